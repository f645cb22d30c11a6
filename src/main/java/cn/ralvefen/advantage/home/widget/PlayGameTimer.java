/*
 * Counts down on a text view that it starts at construction. On each tick it writes a fixed label
 * followed by the whole seconds left in parentheses. When time runs out, it hands control to
 * FinishTimeListener.finish.
 */
package cn.ralvefen.advantage.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.ralvefen.advantage.home.infc.FinishTimeListener;

public class PlayGameTimer extends CountDownTimer {

    private TextView mTextView;

    /**
     * Must be set before the countdown ends, because onFinish calls it without checking for null.
     */
    private FinishTimeListener listener;

    public PlayGameTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Construction starts the countdown at once.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining seconds are truncated, so 4,999 ms left shows (4).
        mTextView.setText("再玩一局" + "(" + String.valueOf(millisUntilFinished / 1000) + ")");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        listener.finish();
    }

    public void setListener(FinishTimeListener listener) {
        this.listener = listener;
    }
}
