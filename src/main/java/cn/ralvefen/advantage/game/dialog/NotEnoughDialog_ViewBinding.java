/*
 * Binds a NotEnoughDialog's earn, recharge and close controls by id. All three go to the single
 * onViewClicked method through debouncing listeners, and each view is kept so unbind can later
 * remove its listener. unbind runs once: it clears the dialog's fields and the listeners, and a
 * second call throws.
 */
package cn.ralvefen.advantage.game.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds the earn, recharge and close buttons and routes all three to onViewClicked.
 */
public class NotEnoughDialog_ViewBinding implements Unbinder {
    private NotEnoughDialog target;

    private View btnEarnView;

    private View btnRechargeView;

    private View ivCloseView;

    @UiThread
    public NotEnoughDialog_ViewBinding(NotEnoughDialog target) {
        // Takes the dialog window's decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotEnoughDialog_ViewBinding(final NotEnoughDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when btn_earn is missing, rather than
        // returning null.
        view = Utils.findRequiredView(source, R.id.btn_earn, "field 'mBtnEarn' and method 'onViewClicked'");
        // castView checks that the found view is a Button and throws if it is not.
        target.mBtnEarn = Utils.castView(view, R.id.btn_earn, "field 'mBtnEarn'", Button.class);
        btnEarnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
        target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close control is an ImageView, but it takes clicks the same way as the two buttons.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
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
        NotEnoughDialog target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnEarn = null;
        target.mBtnRecharge = null;
        target.mIvClose = null;

        // Each listener is removed before its view reference is dropped, so no view keeps a hold
        // on the dialog.
        btnEarnView.setOnClickListener(null);
        btnEarnView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
