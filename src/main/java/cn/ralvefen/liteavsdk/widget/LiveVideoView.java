package cn.ralvefen.liteavsdk.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.ralvefen.liteavsdk.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video area for one live stream: the TXCloudVideoView that a player or pusher renders into, with
 * a loading indicator above it. The view itself is the root that the items show and hide.
 */
public class LiveVideoView extends FrameLayout implements TXCloudVideoWrapper {
    private TXCloudVideoView mVideoView;
    private View mLoadingView;

    public LiveVideoView(Context context) {
        // Every constructor ends in the three-argument one, so the inflation below always runs.
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attached to this frame, so the video and the loading view are children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_live_video, this, true);
        // The layout's video_view must be a TXCloudVideoView, or the cast throws. Both ids must
        // exist for the @NonNull getters to hold.
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mLoadingView = findViewById(R.id.loading_view);
    }

    @NonNull
    @Override
    public View rootView() {
        // The frame itself, so hiding it hides both the video and the loading indicator.
        return this;
    }

    @NonNull
    @Override
    public TXCloudVideoView videoView() {
        return mVideoView;
    }

    @NonNull
    @Override
    public View loadingView() {
        return mLoadingView;
    }
}
