/*
 * Gives every screen one setup order in onCreate: the pre-layout hook, then the layout from
 * getLayoutID, then ButterKnife binding. It also adds shared toast, waiting-dialog and
 * screen-launch helpers. The waiting dialog is created lazily and reused, and onDestroy dismisses
 * it before the screen goes away. Subclasses supply the layout id and may style the window in
 * beforeSetContentView.
 */
package cn.ralvefen.advantage.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.ui.mvp.BaseActivityView;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 所有页面的基类：设置布局并绑定 ButterKnife，提供提示、等待对话框和跳转的便捷方法
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseActivityView {

    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One dialog per screen: a second show only updates it, so one dismiss always closes it.
     */
    private WaitingDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so a subclass can change the window, such as its theme or
        // status bar, before the layout is inflated.
        beforeSetContentView();
        setContentView(getLayoutID());
        // Binding needs the inflated layout, so it has to follow setContentView; @BindView fields
        // stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the screen it
        // belongs to.
        dismissWaitingDialog();
        super.onDestroy();
    }

    protected abstract int getLayoutID();

    /**
     * 在 setContentView 之前调用，用于设置主题、状态栏等
     */
    protected void beforeSetContentView() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtil.show(this, resId);
    }

    public void showOneToast(String msg) {
        ToastUtil.showOne(this, msg);
    }

    @Override
    public void showOneToast(@StringRes int resId) {
        ToastUtil.showOne(this, resId);
    }

    public void showWaitingDialog(String msg, boolean cancelable) {
        // Built on first use only; later calls reuse the same dialog and just update its message
        // and cancelability.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(this);
        }
        mWaitingDialog.setMessage(msg);
        mWaitingDialog.setCancelable(cancelable);
        // Skips show when the dialog is already visible, so repeated calls never stack a second
        // dialog.
        if (!mWaitingDialog.isShowing()) {
            mWaitingDialog.show();
        }
    }

    @Override
    public void showWaitingDialog(@StringRes int resId, boolean cancelable) {
        showWaitingDialog(getString(resId), cancelable);
    }

    @Override
    public void dismissWaitingDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * 状态栏使用深色图标（浅色背景的页面）
     */
    protected void setDarkTheme() {
        // The light status bar flag exists only from API 23 (M); on older versions the call is
        // skipped and the icons keep their default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    protected void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
