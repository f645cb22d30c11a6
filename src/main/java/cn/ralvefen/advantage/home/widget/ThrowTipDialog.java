/*
 * Shows a tip whose text is filled with a required amount, routes the two button clicks to a
 * listener and closes itself after each handled click. showTip sets the text and listener before
 * showing. dismiss clears the listener, so each showTip call must pass a new one to receive
 * callbacks.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

public class ThrowTipDialog extends Dialog {
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.btn_i_know)
    Button mBtnIKnow;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    private ThrowTipDialogListener mThrowTipDialogListener;

    public ThrowTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.throw_tip_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    /**
     * need fills the placeholder of the format string, e.g. need 5 yields that string with 5
     * substituted.
     */
    public void showTip(int need, ThrowTipDialogListener listener) {
        mTvText.setText(getContext().getString(R.string.shuazhua_xuyao_x_wawabi, need));
        mThrowTipDialogListener = listener;
        show();
    }

    /**
     * The parent layout and close icon only dismiss; clicks on tv_text match no case and leave the
     * dialog open.
     */
    @OnClick({R.id.iv_close, R.id.tv_text, R.id.btn_i_know, R.id.btn_recharge, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if (mThrowTipDialogListener != null) {
                    // The listener runs before dismiss because dismiss sets the field to null.
                    mThrowTipDialogListener.onClickRecharge(ThrowTipDialog.this);
                }
                dismiss();
                break;
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_i_know:
                if (mThrowTipDialogListener != null) {
                    mThrowTipDialogListener.onClickIKnow(ThrowTipDialog.this);
                }
                dismiss();
                break;
        }
    }

    public interface ThrowTipDialogListener {
        void onClickRecharge(ThrowTipDialog dialog);

        void onClickIKnow(ThrowTipDialog dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so no callback fires on a later show unless showTip passes
        // a listener again.
        mThrowTipDialogListener = null;
    }
}
