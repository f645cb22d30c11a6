/*
 * Drives a verification-code button as a countdown. The timer starts itself on construction. Each
 * tick locks the text view, writes the whole seconds left and switches to the pressed background.
 * When the timer finishes, it restores the fixed label, clickability and the normal background.
 */
package cn.ralvefen.advantage.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.ralvefen.advantage.R;

public class MyCountDownTimer extends CountDownTimer {

    private TextView mTextView;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Constructing the timer starts it, so callers need no separate start call.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clicks stay blocked for the whole countdown and are re-enabled only in onFinish.
        mTextView.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "");
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.getcode_button);

    }
}
