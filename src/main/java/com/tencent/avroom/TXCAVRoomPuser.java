/*
 * Creates a room pusher by passing the context and the constant 2 to its superclass constructor.
 */
package com.tencent.avroom;

import android.content.Context;

public class TXCAVRoomPuser extends com.tencent.liteav.c {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TXCAVRoomPuser(Context context) {
        super(context, 2);

    }
}
