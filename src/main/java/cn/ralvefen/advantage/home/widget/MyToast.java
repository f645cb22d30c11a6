/*
 * Builds a Toast from a custom inflated layout whose text view shows the message, placed at the
 * screen centre. makeText mirrors Toast.makeText, and show forwards to the wrapped Toast.
 */
package cn.ralvefen.advantage.home.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvefen.advantage.R;

public class MyToast {

    private Toast mMyToast;

    public MyToast(Context context, CharSequence text, int duration) {
        View mView = LayoutInflater.from(context).inflate(R.layout.mytoast, null);
        TextView textView = (TextView) mView.findViewById(R.id.text1);
        textView.setText(text);
        mMyToast = new Toast(context);
        mMyToast.setDuration(duration);
        mMyToast.setView(mView);
        // Centred with no offset instead of the default toast position.
        mMyToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Same call shape as Toast.makeText, so callers can swap it in.
     */
    public static MyToast makeText(Context context, CharSequence text, int duration) {
        return new MyToast(context, text, duration);
    }

    public void show() {
        if (mMyToast != null) {
            mMyToast.show();
        }
    }

}
