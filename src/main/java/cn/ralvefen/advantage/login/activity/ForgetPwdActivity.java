/*
 * Lets a user reset a password by mail. The get-code button asks the server to send a code to the
 * typed address and, on success, starts a 60-second countdown on that button. The confirm button
 * sends the mail, new password and code, and moves to FinishPwdActivity on success. Input checks
 * show a toast and stop before any request is made. An eye icon toggles whether the new password
 * is masked, and the countdown is cancelled when the screen is destroyed.
 */
package cn.ralvefen.advantage.login.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.widget.MyCountDownTimer;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mail)
    EditText mMail;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.islook)
    ImageView mIslook;
    @BindView(R.id.sure)
    Button mSure;
    /**
     * Chooses the branch taken on the next eye-icon click and is flipped on every click.
     */
    private boolean isopen = false;
    /**
     * The get-code countdown, cancelled at destroy so it no longer holds the view.
     */
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    @Override
    protected void onDestroy() {
        // Null until a code request has succeeded, so a destroy before that skips the cancel.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.sure, R.id.getCode, R.id.islook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                String mail = mMail.getText().toString();
                String password = mNewPassword.getText().toString();
                String code = mCode.getText().toString();
                if (mail.isEmpty()) {
                    showToast(getString(R.string.toast_txt_3));
                    return;
                }
                if (password.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                    return;
                }
                if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                    return;
                }
                if (mail.length() < 6) {
                    showToast(getString(R.string.toast_txt_0));
                    return;
                }
                // This callback only navigates or toasts; unlike the get-code branch, no waiting
                // dialog is shown for this request.
                LoginNetWorkHttp.get().mailForgetPwd(mail, password, code, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        startActivity(FinishPwdActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
            case R.id.getCode:
                if (mMail.getText().toString().length() == 0) {
                    showToast(getString(R.string.toast_txt_1));
                    return;
                }
                if (mMail.getText().toString().length() < 6) {
                    showToast(getString(R.string.toast_txt_0));
                    return;
                }
                String codeMail = mMail.getText().toString();
                showWaitingDialog(getString(R.string.toast_txt_2), true);
                // Both callbacks dismiss the waiting dialog opened just above, so it closes
                // whichever way the request ends.
                LoginNetWorkHttp.get().getCode(codeMail, 2, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean activateMailBean) {
                        // The timer is given mGetCode and runs 60000 ms in total, ticking every
                        // 1000 ms. Each successful request assigns a new timer to the field, and
                        // that is the one onDestroy cancels.
                        mCountDownTimer = new MyCountDownTimer(mGetCode, 60000L, 1000L);
                        mCountDownTimer.start();
                        showToast(activateMailBean.msg);
                        dismissWaitingDialog();

                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                        dismissWaitingDialog();
                    }
                });
                break;
            case R.id.islook:
                // When isopen is true, the password is shown as plain text and the icon is marked
                // selected; otherwise it is masked and deselected. isopen is flipped in both
                // cases.
                if (isopen) {
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen = false;
                } else {
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen = true;
                }
                break;
        }
    }
}
