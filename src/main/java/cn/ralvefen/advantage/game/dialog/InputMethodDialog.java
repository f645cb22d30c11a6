/*
 * Shows a text box with a send button and optional tappable tags above the soft keyboard, and
 * hands the chosen text to one OnTextSendListener. show opens the keyboard after a short delay and
 * registers ImeSizeListener. That listener dismisses the dialog when the visible window grows back
 * by a large amount, treating this as the keyboard closing. Sending text or tapping a tag calls
 * the listener, hides the keyboard, then dismisses 50 ms later. dismiss always clears the typed
 * text.
 */
package cn.ralvefen.advantage.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.lankton.flowlayout.FlowLayout;

import java.util.List;

/**
 * 输入法对话框
 */
public class InputMethodDialog extends Dialog {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.input_layout)
    RelativeLayout mInputLayout;

    private final InputMethodManager mImm;
    private final Handler mHandler = new Handler();
    private ImeSizeListener mImeSizeListener;
    private OnTextSendListener mOnTextSendListener;

    public InputMethodDialog(@NonNull Context context) {
        super(context, R.style.InputDialogStyle);
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window resizes to stay above the keyboard instead of being covered by it; see
        // setSoftInputModeAdjustResize.
        setSoftInputModeAdjustResize(true);
        setContentView(R.layout.dialog_input_method);
        DialogUtil.adjustDialogLayout(this, true, true);

        ButterKnife.bind(this);
        mFlowLayout.relayoutToCompress();

        mImeSizeListener = new ImeSizeListener();
        // Taps on the outer input layout close the dialog.
        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input of only whitespace counts as empty and just shows
                // a toast.
                String msg = mEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    if (mOnTextSendListener != null) {
                        mOnTextSendListener.onTextSend(msg);
                    }
                    delayDismiss();
                } else {
                    ToastUtil.showOne(getContext(), R.string.content_no_empty);
                }
            }
        });
        // The tag row starts hidden until setTags receives a non-empty list.
        setTags(null);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        // Resetting the previous bottom means the first layout pass after showing only records a
        // baseline and cannot dismiss.
        mImeSizeListener.mPrevBottom = 0;
        mInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(mImeSizeListener);
        super.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requested after 50 ms rather than at once, which gives the newly shown window
                // time to attach the EditText.
                mImm.showSoftInput(mEtContent, 0);
            }
        }, 50);
    }

    @Override
    public void dismiss() {
        // Cleared on every dismissal, so the next show starts with an empty box.
        mEtContent.setText(null);
        super.dismiss();
    }

    public void delayDismiss() {
        // The keyboard is hidden first and the dialog closes 50 ms later.
        hideInputMethod();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 50);
    }

    private void hideInputMethod() {
        mImm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
    }

    /**
     * Accepts any list and uses each element's toString. Elements whose text is empty get no view,
     * and old tags are removed before new ones are added.
     */
    public void setTags(List tags) {
        if (tags == null || tags.size() == 0) {
            mFlowLayout.setVisibility(View.GONE);
            return;
        }
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i).toString();
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView textView = (TextView) LayoutInflater.from(mFlowLayout.getContext()).inflate(R.layout.item_tags, mFlowLayout, false);
            textView.setText(tag);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTextSendListener != null) {
                        mOnTextSendListener.onTextSend(tag);
                    }
                    delayDismiss();
                }
            });
            mFlowLayout.addView(textView);
        }
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 监听输入法显示或隐藏的回调
     */
    private class ImeSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Zero means no baseline yet. maxSize keeps the largest visible bottom seen, normally the
         * height with the keyboard closed.
         */
        int mPrevBottom = 0;
        int maxSize;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int bottom = r.bottom;
            maxSize = bottom > maxSize ? bottom : maxSize;
            LogPlus.e("maxsize=" + maxSize + ",bottom=" + bottom + ",prev=" + mPrevBottom);
            // Only growth counts, and only when it is more than a quarter of maxSize. With maxSize
            // 1920, a jump from 1100 to 1920 (820 > 480) dismisses the dialog, while a 100-pixel
            // change is ignored.
            if (mPrevBottom != 0 && bottom > mPrevBottom) { // 原来弹出来的，现在收回去了
                int diff = Math.abs(mPrevBottom - bottom);
                if (diff > maxSize * 0.25f) {
                    dismiss();
                }
            }
            mPrevBottom = bottom;
        }
    }

    public interface OnTextSendListener {
        void onTextSend(String text);
    }

    private void setSoftInputModeAdjustResize(boolean adjust) {
        if (adjust) {
            // STATE_HIDDEN keeps the keyboard closed when the window first gets focus. show opens
            // the keyboard explicitly.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }
}
