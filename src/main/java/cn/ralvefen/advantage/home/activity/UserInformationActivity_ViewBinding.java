/*
 * ButterKnife view binding for UserInformationActivity. The constructor assigns every bound view
 * to the activity's fields. It also connects the send-gift button's click to onViewClicked through
 * a debouncing listener. unbind nulls the fields, removes that listener and can run only once.
 */
package cn.ralvefen.advantage.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second call is detected.
     */
    private UserInformationActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View btnSendGiftView;

    @UiThread
    public UserInformationActivity_ViewBinding(UserInformationActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of the wrong type. The quoted
        // field name appears in the error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvZtotal = Utils.findRequiredViewAsType(source, R.id.tv_ztotal, "field 'mTvZtotal'", TextView.class);
        target.mTvGtotal = Utils.findRequiredViewAsType(source, R.id.tv_gtotal, "field 'mTvGtotal'", TextView.class);
        // The button is found and cast in two steps, because the same view is both a field and a
        // click source. The error text names both uses.
        view = Utils.findRequiredView(source, R.id.btn_send_gift, "field 'mBtnSendGift' and method 'onViewClicked'");
        target.mBtnSendGift = Utils.castView(view, R.id.btn_send_gift, "field 'mBtnSendGift'", TextView.class);
        btnSendGiftView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // start two sendable-list requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener holds the activity until unbind clears the listener.
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInformationActivity target = this.target;
        // A second unbind fails here, because the target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mTvId = null;
        target.mTvTotal = null;
        target.mTvZtotal = null;
        target.mTvGtotal = null;
        target.mBtnSendGift = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener breaks the view's reference to the activity through the anonymous
        // class.
        btnSendGiftView.setOnClickListener(null);
        btnSendGiftView = null;
    }
}
