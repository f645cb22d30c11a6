/*
 * Callback through which a screen-capture permission request hands back its outcome and, on
 * success, the projection to record with.
 */
package cn.ralvefen.advantage.record.callback;

import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;

public interface RequestRecordCallback {
    /**
     * 请求录屏权限后回调
     *
     * @param mediaProjection 如果回调false，则参数也为null
     */
    void afterRequestRecord(boolean success, @Nullable MediaProjection mediaProjection);

}
