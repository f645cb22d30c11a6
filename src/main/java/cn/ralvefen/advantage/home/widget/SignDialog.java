/*
 * Shows a sign-in dialog. showResult writes a value line from the bean's day count and seven day
 * labels from its coin list, then shows the dialog. Tapping the sign image calls the listener's
 * onSure and then dismisses, but only when a listener has been set.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.SignBan;

public class SignDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.day_1)
    TextView mDay1;
    @BindView(R.id.day_2)
    TextView mDay2;
    @BindView(R.id.day_3)
    TextView mDay3;
    @BindView(R.id.day_4)
    TextView mDay4;
    @BindView(R.id.day_5)
    TextView mDay5;
    @BindView(R.id.day_6)
    TextView mDay6;
    @BindView(R.id.day_7)
    TextView mDay7;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    /**
     * Set through setOnSingListener. Without it, the sign image does nothing.
     */
    private onSingListener mListener;
    @BindView(R.id.tv_value)
    TextView mTvValue;

    public SignDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_sign);
        ButterKnife.bind(this);
    }

    public void showResult(SignBan.DataBean bean) {
        // sign_days + 1 is the format argument, so a bean with sign_days 2 shows 3.
        mTvValue.setText(mContext.getResources().getString(R.string.sign_4,bean.sign_days+1));
        // Needs at least seven list entries. With fewer, List.get throws before show runs.
        mDay1.setText(bean.list.get(0).coin + "枚");
        mDay2.setText(bean.list.get(1).coin + "枚");
        mDay3.setText(bean.list.get(2).coin + "枚");
        mDay4.setText(bean.list.get(3).coin + "枚");
        mDay5.setText(bean.list.get(4).coin + "枚");
        mDay6.setText(bean.list.get(5).coin + "枚");
        mDay7.setText(bean.list.get(6).coin + "枚");
        show();
    }

    @OnClick(R.id.iv_sign)
    public void onViewClicked() {
        // Without a listener, taps do nothing and the dialog stays open. With one, onSure runs
        // before the dialog dismisses.
        if (mListener != null) {
            mListener.onSure();
            dismiss();
        }
    }

    public void setOnSingListener(onSingListener listener) {
        this.mListener = listener;
    }

    public interface onSingListener {
        void onSure();
    }
}
