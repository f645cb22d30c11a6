package cn.ralvefen.commonlibrary.ui.mvp;

import android.app.Activity;
import android.support.annotation.StringRes;

/**
 * What a presenter may ask of the screen (activity) it drives.
 */
public interface BaseActivityView {
    Activity getActivity();

    void showOneToast(@StringRes int resId);

    void showWaitingDialog(@StringRes int resId, boolean cancelable);

    /**
     * Pairs with showWaitingDialog; call it on error paths too so the dialog does not stay up.
     */
    void dismissWaitingDialog();
}
