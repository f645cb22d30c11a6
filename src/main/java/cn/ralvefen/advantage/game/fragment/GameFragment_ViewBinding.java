/*
 * Finds GameFragment's bound views in its inflated layout and stores each one in the fragment's
 * matching field. It then wires seven of those views to the fragment's single onViewClicked
 * handler. The constructor must run on the UI thread once the layout exists, and unbind reverses
 * all of it by nulling the fragment's fields and detaching the listeners. The seven clickable
 * views are also kept in this object's own fields, because unbind still needs them after it has
 * cleared the fragment's fields. A second unbind call throws, so each instance can be unbound only
 * once.
 */
package cn.ralvefen.advantage.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.widget.AudienceLayout;
import cn.ralvefen.advantage.home.widget.longclick.DirectionView;
import cn.ralvefen.liteavsdk.widget.LiveVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class GameFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, after which the null value marks the bindings as already cleared.
     */
    private GameFragment target;

    /**
     * This field and the six like it below hold the views that get click listeners, so unbind can
     * remove those listeners without reading the fragment's fields, which it has already nulled by
     * then.
     */
    private View view2131755461;

    private View view2131755464;

    private View view2131755500;

    private View view2131755501;

    private View view2131755328;

    private View view2131755486;

    private View view2131755491;

    /**
     * Each required lookup throws IllegalStateException, quoting the field description, when the
     * layout lacks the id. The typed lookups also throw when the view is not of the requested
     * class, so a layout change that drops or retypes one of these views fails here at binding
     * time rather than later in the fragment.
     */
    @UiThread
    public GameFragment_ViewBinding(final GameFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener: the lookup result is
        // cast into the fragment's field and also kept in one of this object's own fields.
        View view;
        target.mVideoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'mVideoView2'", LiveVideoView.class);
        target.mVideoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mVideoView1'", LiveVideoView.class);
        target.mLayoutPlayerVideo = Utils.findRequiredViewAsType(source, R.id.layout_player_video, "field 'mLayoutPlayerVideo'", ViewGroup.class);
        target.mPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_view, "field 'mPlayerVideoView'", LiveVideoView.class);
        target.mPusherVideoView = Utils.findRequiredViewAsType(source, R.id.pusher_video_view, "field 'mPusherVideoView'", LiveVideoView.class);
        // The description names both the field and onViewClicked, so a missing-view error points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.layout_player_info, "field 'mLayoutPlayerInfo' and method 'onViewClicked'");
        target.mLayoutPlayerInfo = Utils.castView(view, R.id.layout_player_info, "field 'mLayoutPlayerInfo'", FrameLayout.class);
        view2131755461 = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled, so a quick double tap reaches the handler once. Each anonymous listener
        // captures target, which is why unbind must detach them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so the handler
                // has to tell them apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'mTvGameStatus'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mAudienceLayout = Utils.findRequiredViewAsType(source, R.id.audience_layout, "field 'mAudienceLayout'", AudienceLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'onViewClicked'");
        target.mBtnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", ImageButton.class);
        view2131755464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
        target.mIvSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
        target.mLayoutWaiting = Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'mLayoutWaiting'", FrameLayout.class);
        target.mLayoutBadSignal = Utils.findRequiredViewAsType(source, R.id.layout_bad_signal, "field 'mLayoutBadSignal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'mBtnMessage' and method 'onViewClicked'");
        target.mBtnMessage = Utils.castView(view, R.id.btn_message, "field 'mBtnMessage'", ImageView.class);
        view2131755500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'mBtnStartGame' and method 'onViewClicked'");
        target.mBtnStartGame = Utils.castView(view, R.id.btn_start_game, "field 'mBtnStartGame'", ViewGroup.class);
        view2131755501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAreaStart = Utils.findRequiredViewAsType(source, R.id.area_start, "field 'mAreaStart'", LinearLayout.class);
        target.mTvWaitingNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_num, "field 'mTvWaitingNum'", TextView.class);
        target.mAreaBook = Utils.findRequiredViewAsType(source, R.id.area_book, "field 'mAreaBook'", LinearLayout.class);
        target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'mTvBook'", TextView.class);
        target.mTvPriceBalance = Utils.findRequiredViewAsType(source, R.id.tv_price_balance, "field 'mTvPriceBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
        // No cast here: the view is stored as found, which requires the fragment's mBtnRecharge
        // field to be typed as a plain View.
        target.mBtnRecharge = view;
        view2131755328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'mLayoutPlaying'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'mBtnRotate' and method 'onViewClicked'");
        target.mBtnRotate = Utils.castView(view, R.id.btn_rotate, "field 'mBtnRotate'", ImageView.class);
        view2131755486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four direction views are bound as fields only; no listener is attached to them here.
        target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", DirectionView.class);
        target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", DirectionView.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", DirectionView.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", DirectionView.class);
        view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
        target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", Button.class);
        view2131755491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the views be collected once the fragment's view is
        // gone, even while the fragment itself lives on. The fields must not be used again until
        // the fragment is bound anew.
        target.mVideoView2 = null;
        target.mVideoView1 = null;
        target.mLayoutPlayerVideo = null;
        target.mPlayerVideoView = null;
        target.mPusherVideoView = null;
        target.mLayoutPlayerInfo = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvGameStatus = null;
        target.mTvNotice = null;
        target.mAudienceLayout = null;
        target.mBtnSwitchCamera = null;
        target.mRvMessage = null;
        target.mTvCountDown = null;
        target.mLayoutCountDown = null;
        target.mIvSignal = null;
        target.mLayoutWaiting = null;
        target.mLayoutBadSignal = null;
        target.mBtnMessage = null;
        target.mBtnStartGame = null;
        target.mAreaStart = null;
        target.mTvWaitingNum = null;
        target.mAreaBook = null;
        target.mTvBook = null;
        target.mTvPriceBalance = null;
        target.mBtnRecharge = null;
        target.mLayoutPlaying = null;
        target.mBtnRotate = null;
        target.mBtnUp = null;
        target.mBtnDown = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mBtnGo = null;
        target.mDanmakuView = null;

        // Removing each listener drops the view's reference, held through the anonymous listener,
        // to the fragment; the field is then cleared too. Both steps rely on the constructor
        // having set all seven fields.
        view2131755461.setOnClickListener(null);
        view2131755461 = null;
        view2131755464.setOnClickListener(null);
        view2131755464 = null;
        view2131755500.setOnClickListener(null);
        view2131755500 = null;
        view2131755501.setOnClickListener(null);
        view2131755501 = null;
        view2131755328.setOnClickListener(null);
        view2131755328 = null;
        view2131755486.setOnClickListener(null);
        view2131755486 = null;
        view2131755491.setOnClickListener(null);
        view2131755491 = null;
    }
}
