/*
 * Shows a result dialog with a text line, an image loaded through GlideUtil, and a code shown both
 * as text and as a QR bitmap. It also has a play-again button that counts down seconds before the
 * dialog closes itself. showResult fills the views, stores the listener, starts an RxJava interval
 * timer and shows the dialog. setScore fills the score line separately. The timer's Disposable and
 * the listener are shared by the timer callbacks, the click handler and dismiss, and every exit
 * goes through dismiss.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.widget.QRCode;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CatchSuccessDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.tv_my_code)
    TextView mTvMyCode;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.btn_share)
    TextView mBtnShare;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    /**
     * Subscription of the running countdown. It is set in onSubscribe and disposed when a new
     * countdown starts or when the dialog is dismissed.
     */
    private Disposable mDisposable;
    /**
     * Set by showResult and read by both the click handler and dismiss.
     */
    private SuccessDialogListener mSuccessDialogListener;

    public CatchSuccessDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.catch_suceess_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    public void showResult(String result, String imgUrl, String myCode, int second, SuccessDialogListener listener) {
        mTvResult.setText(result);
        // String.valueOf on a null code yields the text "null", and that text also goes into the
        // QR code below.
        mTvMyCode.setText(String.valueOf(myCode));
        GlideUtil.loadImg(getContext(), imgUrl, mImgShow);
        // The QR bitmap is built synchronously on the calling thread from the same code text shown
        // in the label.
        Bitmap qRCode = QRCode.createQRCode(String.valueOf(myCode));
        mIvQrCode.setImageBitmap(qRCode);
        // The listener is stored before the timer starts, so a timeout dismissal already reaches
        // it.
        this.mSuccessDialogListener = listener;

        countDown(second);
        show();
    }

    private void setCountDownText(int second) {
        String text = this.getContext().getString(R.string.play_yiju_again_x, second);
        mBtnPlayAgain.setText(text);
    }

    /**
     * A null or empty score is shown as "0" in the same format string. This only touches the score
     * view, so it works before or after showResult.
     */
    public void setScore(String score) {
        String text;
        if (TextUtils.isEmpty(score)) {
            text = this.getContext().getString(R.string.benju_plus_fen, "0");
        } else {
            text = this.getContext().getString(R.string.benju_plus_fen, score);
        }
        mTvScore.setText(text);
    }

    private void countDown(final int second) {
        // Dropping any earlier timer stops a second showResult from leaving two timers that would
        // each dismiss the dialog.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // The label is set at once, because ticks reach onNext asynchronously through the
        // main-thread scheduler.
        setCountDownText(second);
        // Emits second + 2 values, the first at once and then one per second. For second = 5 the
        // values run 0 to 6 and the label counts down from 5. Completion, and with it dismissal,
        // comes about 6 seconds after start.
        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // Converts elapsed ticks to remaining seconds, so tick 2 with second 5
                        // shows 3.
                        setCountDownText(second - aLong.intValue());

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Timeout path: dismiss then calls onClickCancel if a listener is still
                        // set.
                        dismiss();
                    }
                });
    }


    /**
     * Every exit path ends here: the close button, the background, share, play again and timeout.
     * The timer is disposed; onClickCancel runs for close, background, share and timeout (play
     * again drops the listener first, so the game it starts is not cancelled).
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Needed for early exits, so the pending onComplete cannot call dismiss again later.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mSuccessDialogListener != null) {
            mSuccessDialogListener.onClickCancel();
        }
    }

    /**
     * Clicks on ids with no matching case in the switch below are ignored.
     */
    @OnClick({R.id.btn_close, R.id.img_show, R.id.tv_result, R.id.tv_score, R.id.iv_qr_code, R.id.btn_share,
            R.id.btn_play_again, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the background layout closes the dialog the same way as the close button.
            case R.id.layout_parent:
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_share:
                if (mSuccessDialogListener != null) {
                    mSuccessDialogListener.onClickShare(this);
                }
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mSuccessDialogListener != null) {
                    mSuccessDialogListener.onClickPlayAgain(this);
                }
                mSuccessDialogListener = null;
                dismiss();
                break;
        }
    }

    /**
     * Share and play-again receive the dialog itself; onClickCancel follows share (it calls
     * dismiss()) but not play again.
     */
    public interface SuccessDialogListener {

        /**
         * Also called on timeout, since onComplete goes through dismiss.
         */
        void onClickCancel();

        void onClickShare(CatchSuccessDialog dialog);

        void onClickPlayAgain(CatchSuccessDialog dialog);
    }

}
