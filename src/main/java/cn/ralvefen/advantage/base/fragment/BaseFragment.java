/*
 * Fragment counterpart of the screen base class. It keeps the host activity from onAttach,
 * inflates getLayoutId in onCreateView and binds ButterKnife to that view. Its toast,
 * waiting-dialog and launch helpers all use the stored host. The waiting dialog is created lazily,
 * reused, and dismissed in onDestroyView.
 */
package cn.ralvefen.advantage.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.ui.mvp.BaseRxFragmentView;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 所有 Fragment 的基类：加载布局并绑定 ButterKnife，提供提示、等待对话框和跳转的便捷方法
 */
public abstract class BaseFragment extends RxFragment implements BaseRxFragmentView {

    /**
     * Set in onAttach, so the helpers that use it work only once the fragment is attached; the
     * cast expects the context to be an Activity.
     */
    protected Activity mActivity;
    private WaitingDialog mWaitingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds the fragment's fields against the new view, so @BindView fields can be used once
        // onCreateView returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog together with the view, because the fragment object itself can live on
        // without a view.
        dismissWaitingDialog();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    public void showToast(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    @Override
    public void showOneToast(String msg) {
        ToastUtil.showOne(mActivity, msg);
    }

    @Override
    public void showOneToast(@StringRes int resId) {
        ToastUtil.showOne(mActivity, resId);
    }

    @Override
    public void showWaitingDialog(@StringRes int resId, boolean cancelable) {
        // Built on the host activity on first use and reused afterwards, so each fragment has at
        // most one waiting dialog.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(mActivity);
        }
        mWaitingDialog.setMessage(getString(resId));
        mWaitingDialog.setCancelable(cancelable);
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }
}
