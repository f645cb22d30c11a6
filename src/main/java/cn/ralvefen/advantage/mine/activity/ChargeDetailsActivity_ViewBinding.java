/*
 * Butter Knife binding for ChargeDetailsActivity. It looks up the title bar and six detail text
 * views by id and stores each in the activity's fields, and unbind sets them back to null. The
 * lookups must succeed before the activity's initData writes to these views.
 * findRequiredViewAsType fails if an id is missing from the layout or its view has another type.
 * The target field is cleared on unbind, which makes a second unbind throw.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ChargeDetailsActivity_ViewBinding implements Unbinder {
    private ChargeDetailsActivity target;

    @UiThread
    public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target) {
        // With no source view given, the lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeDetailsActivity_ViewBinding(ChargeDetailsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mChargeMoney = Utils.findRequiredViewAsType(source, R.id.charge_money, "field 'mChargeMoney'", TextView.class);
        target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
        target.mProduct = Utils.findRequiredViewAsType(source, R.id.product, "field 'mProduct'", TextView.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeDetailsActivity target = this.target;
        // A null target means unbind has already run, so calling it twice throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set back to null, so the activity no longer holds references to the views
        // after unbinding.
        target.mTitleBar = null;
        target.mChargeMoney = null;
        target.mPayStatus = null;
        target.mPayType = null;
        target.mProduct = null;
        target.mOrderNumber = null;
        target.mTime = null;
    }
}
