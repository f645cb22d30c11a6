package cn.ralvefen.commonlibrary.ui.mvp;

import android.support.annotation.StringRes;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * What a presenter may ask of a fragment view; the lifecycle part (bindUntilEvent) lets it tie
 * its streams to the fragment.
 */
public interface BaseRxFragmentView extends LifecycleProvider<FragmentEvent> {
    /**
     * Takes ready text, such as a message from an error; the overload below takes a string
     * resource.
     */
    void showOneToast(String msg);

    void showOneToast(@StringRes int resId);

    void showWaitingDialog(@StringRes int resId, boolean cancelable);

    void dismissWaitingDialog();
}
