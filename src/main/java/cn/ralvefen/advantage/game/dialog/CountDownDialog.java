/*
 * Shows a modal countdown before a game starts and tells one listener whether the player cancelled
 * or started. showCountDown stores the listener and starts an RxJava timer that updates the label
 * once a second and calls onStart when it completes. Pressing "start now" calls onStart early.
 * dismiss disposes the timer and drops the listener, so whichever path runs first is the only one
 * reported.
 */
package cn.ralvefen.advantage.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 游戏开始倒计时
 */
public class CountDownDialog extends Dialog {

    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_start_now)
    Button mBtnStartNow;

    private Disposable mDisposable;
    CountDownListener mCountDownListener;

    public CountDownDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_count_down);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_start_now})
    public void onViewClicked(View view) {
        // Each button reports to the listener before calling dismiss, because dismiss clears
        // mCountDownListener.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (mCountDownListener != null) {
                    mCountDownListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.btn_start_now:
                if (mCountDownListener != null) {
                    mCountDownListener.onStart(this);
                }
                dismiss();
                break;
        }
    }

    /**
     * The listener must be stored before countDown starts, since completion reads it.
     */
    public void showCountDown(final int second, CountDownListener listener) {
        mCountDownListener = listener;
        show();
        countDown(second);
    }

    private void countDown(final int second) {
        mTvCountDown.setText(String.valueOf(second));
        // Emits second + 2 values, 0 through second + 1: the first at once, the rest one second
        // apart. For second = 3 that is five ticks, and completion follows the last tick about
        // four seconds after showing.
        Observable.intervalRange(0, second + 2, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // The label shows second minus the tick index, so tick 0 shows the
                        // starting value again.
                        mTvCountDown.setText(String.valueOf(second - aLong.intValue()));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion counts as starting the game, the same as pressing the
                        // start-now button.
                        if (mCountDownListener != null) {
                            mCountDownListener.onStart(CountDownDialog.this);
                        }
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing stops further ticks, so a cancelled or early-started dialog never reaches
        // onComplete.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mCountDownListener = null;
    }

    public interface CountDownListener {
        void onCancel(CountDownDialog dialog);

        void onStart(CountDownDialog dialog);
    }
}
