/*
 * Builds a dialog with no title from the cl_waiting_dialog layout. Its message line can be changed
 * with setMessage.
 */
package cn.ralvefen.commonlibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import cn.ralvefen.advantage.R;

/**
 * Modal "please wait" dialog: a spinner with a message below it.
 */
public class WaitingDialog extends Dialog {
    private final TextView mTvMessage;

    public WaitingDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cl_waiting_dialog);
        setCanceledOnTouchOutside(false);
        mTvMessage = (TextView) findViewById(R.id.cl_tv_message);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }
}
