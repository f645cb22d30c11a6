/*
 * Dialog shown after a failed catch, with the score and a play again button whose text counts down
 * each second. showFailure stores the listener, starts the RxJava countdown and shows the dialog,
 * and the dialog dismisses itself when the countdown completes. The close button and the
 * background close it at once, and play again calls onClickPlayAgain before closing. The
 * overridden dismiss stops the timer and reports to the listener.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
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
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 抓取失败的dialog
 *
 */

public class CatchFailureDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.btn_play_again)
    TextView  mBtnPlayAgain;
    @BindView(R.id.tv_score)
    TextView  mTvScore;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    /**
     * Handle on the running countdown; each countDown call replaces it.
     */
    private Disposable         mDisposable;
    private FailureDialogListener mFailureDialogListener;

    @OnClick({R.id.btn_close, R.id.btn_play_again, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the background closes the dialog the same way as the close button.
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_play_again:
                if(mFailureDialogListener != null) {
                    mFailureDialogListener.onClickPlayAgain(this);
                }
                // Cleared before dismiss so that dismiss does not also report onClickCancel.
                mFailureDialogListener = null;

                dismiss();
                break;
        }
    }

    public CatchFailureDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);

        setContentView(R.layout.catch_fail_dialog);
        // Must come after setContentView, which creates the views that ButterKnife looks up.
        ButterKnife.bind(this);
        DialogUtil.adjustDialogLayout(this, true, false);
    }

    /**
     * countdownSecond is the first number shown on the button; the score is set separately through
     * setScore.
     */
    public void showFailure(int countdownSecond, FailureDialogListener failureDialogListener){
        mFailureDialogListener = failureDialogListener;

        countDown(countdownSecond);


        show();
    }
    public void setScore(String score){
        String text;
        // A null or empty score is shown as 0.
        if(TextUtils.isEmpty(score)){
            text = getContext().getString(R.string.benju_plus_fen,"0");
            LogPlus.e("score1",""+score);
        }else{
            LogPlus.e("score2",""+score);
            text = getContext().getString(R.string.benju_plus_fen,score);
        }

        mTvScore.setText(text);

    }

    private void setCountDownText(int second){
        String playAgainText = getContext().getString(R.string.play_yiju_again_x, second);
        mBtnPlayAgain.setText(playAgainText);
    }

    private void countDown(int second){

        setCountDownText(second);

        // intervalRange emits the values 0 to second+1 one second apart, starting at once, then
        // completes; observeOn moves each tick to the main thread so it can touch the button.
        // Example: a second of 3 emits 0 to 4, the text shows 3, 2, 1, 0, -1, then onComplete
        // dismisses.
        Observable.intervalRange(0, second + 2 , 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Stored so that dismiss can stop the ticks.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        int currentSecond = second - aLong.intValue();
                        setCountDownText(currentSecond);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Closing here reports onClickCancel if the listener is still set.
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        // Any dismissal stops the timer and notifies onClickCancel, except after play again, which
        // drops the listener first.
        super.dismiss();

        // Stopping the timer keeps later ticks from updating the button of a closed dialog.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        if(mFailureDialogListener != null){
            mFailureDialogListener.onClickCancel();
        }
    }

    /**
     * onClickPlayAgain comes only from the play again button; onClickCancel comes on any other
     * dismissal while a listener is set.
     */
    public interface FailureDialogListener{
        void onClickPlayAgain(CatchFailureDialog dialog);

        void onClickCancel();
    }
}
