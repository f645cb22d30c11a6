/*
 * Shows a two-button confirm dialog and reports the pressed button to the listener given to show.
 * The constructor inflates and binds the layout, so the message and label setters can run before
 * show. Neither button closes the dialog here; the listener gets the dialog so it can dismiss it
 * itself.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

public class SimpleDialog extends Dialog {
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Package-private; set by show(listener) and kept until the next show, so later clicks reach
     * the last listener given.
     */
    SimpleDialogListener mSimpleDialogListener;

    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_simple);
        DialogUtil.adjustDialogLayout(SimpleDialog.this, true, false);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout; the setters would hit null fields without it.
        ButterKnife.bind(SimpleDialog.this);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setMessage(@StringRes int stringResId) {
        mTvMessage.setText(stringResId);
    }

    /**
     * A null or empty string keeps the layout's current label, so one button can be relabelled
     * alone, e.g. setButtonText("Delete", null) changes only the OK button.
     */
    public void setButtonText(String okText, String cancelText) {
        if (!TextUtils.isEmpty(okText)) {
            mBtnOk.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            mBtnCancel.setText(cancelText);
        }
    }

    /**
     * Zero means no resource and leaves that button's label unchanged, matching the empty-string
     * rule of the String overload.
     */
    public void setButtonText(int okTextRes, int cancelTextRes) {
        if (okTextRes != 0) {
            mBtnOk.setText(okTextRes);
        }
        if (cancelTextRes != 0) {
            mBtnCancel.setText(cancelTextRes);
        }
    }

    public void show(SimpleDialogListener listener) {
        mSimpleDialogListener = listener;
        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // With no listener a click does nothing, and the dialog stays open.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (mSimpleDialogListener != null) {
                    mSimpleDialogListener.onCancel(SimpleDialog.this);
                }
                break;
            case R.id.btn_ok:
                if (mSimpleDialogListener != null) {
                    mSimpleDialogListener.onOk(SimpleDialog.this);
                }
                break;
        }
    }

    public interface SimpleDialogListener {
        void onOk(SimpleDialog dialog);

        void onCancel(SimpleDialog dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
