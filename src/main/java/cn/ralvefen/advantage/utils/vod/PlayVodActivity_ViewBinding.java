/*
 * Connects a PlayVodActivity to its layout. It stores the video view, the two time labels, the
 * seek bar, the control row and the play and share buttons in the activity's fields. Clicks on the
 * play, share and back buttons all go to the activity's onViewClicked. The three clickable views
 * are also kept here so that unbind can detach their listeners. unbind nulls the activity fields
 * and these references, and a second call throws IllegalStateException.
 */
package cn.ralvefen.advantage.utils.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds the video view and the playback controls, and routes the play, share and back buttons to
 * onViewClicked.
 */
public class PlayVodActivity_ViewBinding implements Unbinder {
    private PlayVodActivity target;

    private View btnPlayView;

    private View btnShareView;

    private View btnBackView;

    /**
     * Binds against the window's decor view, so each id is searched in the whole activity layout.
     */
    @UiThread
    public PlayVodActivity_ViewBinding(PlayVodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVodActivity_ViewBinding(final PlayVodActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        // The button is first found as a plain View because it needs both a typed field and a
        // click listener. castView then checks that it is an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onViewClicked'");
        target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
        btnPlayView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once. The clicked view is passed on because all three buttons
        // share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageButton.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", LinearLayout.class);
        // The back button has no field in the activity, only the handler, so it is kept only in
        // btnBackView.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mTvCurrentTime = null;
        target.mTvDuration = null;
        target.mBtnPlay = null;
        target.mSeekBar = null;
        target.mBtnShare = null;
        target.mLayoutControl = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it.
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
