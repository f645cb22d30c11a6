/*
 * Supplies the root, video and loading views that a live item reads once, when it is constructed.
 */
package cn.ralvefen.liteavsdk.widget;

import android.support.annotation.NonNull;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface TXCloudVideoWrapper
{
    @NonNull
    View rootView();

    @NonNull
    TXCloudVideoView videoView();

    @NonNull
    View loadingView();
}
