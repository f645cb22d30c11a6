package cn.ralvefen.liteavsdk.push;

import android.os.Bundle;

/**
 * Receives pusher callbacks tagged with the item and the URL that was pushed.
 */
public interface TXLivePushListener<T extends PushItem>
{
    /**
     * @param itemPush pusher 对象, 用于获取需要的数据
     * @param pushURL  推流URL
     * @see PushItem
     */
    void onPushEvent(T itemPush, String pushURL, int event, Bundle bundle);

    void onNetStatus(T itemPush, String pushURL, Bundle bundle);
}
