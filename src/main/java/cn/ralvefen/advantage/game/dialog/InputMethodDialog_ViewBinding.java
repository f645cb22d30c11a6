/*
 * Wires InputMethodDialog's four view fields to views found by id, and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class fails when
 * binding.
 */
package cn.ralvefen.advantage.game.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.lankton.flowlayout.FlowLayout;

public class InputMethodDialog_ViewBinding implements Unbinder {
    private InputMethodDialog target;

    @UiThread
    public InputMethodDialog_ViewBinding(InputMethodDialog target) {
        // Without a source view, lookups start from the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputMethodDialog_ViewBinding(InputMethodDialog target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputMethodDialog target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mEtContent = null;
        target.mBtnSend = null;
        target.mInputLayout = null;
    }
}
