/*
 * Registers an account by mail and then signs in with the same mail and password. A get-code tap
 * validates the mail and asks the server for a verification code; on success a 60-second countdown
 * runs on the get-code view. The register tap validates mail, password and code before calling
 * mailRegist. A successful registration calls login(), which chains the mail login and IM login,
 * stores the token and user info, and opens InvitationActivity or MainActivity. The eye icon
 * toggles the password field's visibility through isopen.
 */
package cn.ralvefen.advantage.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.islook)
    ImageView mIslook;
    @BindView(R.id.mail)
    EditText mMail;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.regist)
    Button mRegist;
    /**
     * True when the next eye tap will reveal the password; it starts false, so the first tap masks
     * the field and sets it.
     */
    private boolean isopen = false;
    /**
     * The get-code countdown, cancelled at destroy so it no longer holds the view.
     */
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code request has succeeded, so it can still be null here.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void beforeSetContentView()
    {
        super.beforeSetContentView();
        setDarkTheme();
    }

    @OnClick({R.id.getCode, R.id.islook, R.id.login, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // Same mail rules as login: an empty field gets its own toast, then fewer than 6
                // characters is rejected.
                if (mMail.getText().toString().length() == 0) {
                    showToast(getString(R.string.toast_txt_1));

                } else if (mMail.getText().toString().length() < 6) {
                    showToast(getString(R.string.toast_txt_0));
                } else {
                    String codeMail = mMail.getText().toString();
                    showWaitingDialog(getString(R.string.toast_txt_2),true);
                    LoginNetWorkHttp.get().getCode(codeMail, 1, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean)
                        {
                            // A new countdown of 60000 ms ticking every 1000 ms, i.e. 60
                            // one-second ticks, bound to mGetCode. It is created only after the
                            // server accepted the request.
                            mCountDownTimer = new MyCountDownTimer(mGetCode, 60000, 1000);
                            mCountDownTimer.start();
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e)
                        {
                            dismissWaitingDialog();
                            showToast(e.getMessage());
                        }
                    });
                }

                break;
            case R.id.islook:
                if (isopen) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen = false;
                } else {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen = true;
                }
                break;
            case R.id.login:

                Intent intent = new Intent(this, MailLoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task before MailLoginActivity
                // starts, so it becomes the only screen and back from it does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.regist:


                String mail = mMail.getText().toString();
                String password = mPassword.getText().toString();
                String code = mCode.getText().toString();
                // Checks run in order and stop at the first failure: empty mail, empty password,
                // empty code, then mail under 6 characters. For example, a 5-character mail with
                // all fields filled reaches only the last toast.
                if (mail.isEmpty()) {
                    showToast(getString(R.string.toast_txt_3));
                } else if (password.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                } else if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                } else if (mail.length() < 6) {
                    showToast(getString(R.string.toast_txt_0));
                } else {
                    showWaitingDialog(getString(R.string.toast_txt_6),false);

                    LoginNetWorkHttp.get().mailRegist(mail, password, code, new HttpProtocol.Callback<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean registBean) {
                                dismissWaitingDialog();
                                // The returned bean is not used; login() reads the mail and
                                // password from the fields again to sign the new account in.
                                login();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            dismissWaitingDialog();
                            showToast(e.getMessage());
                        }
                    });
                }

                break;
        }
    }

    /**
     * Repeats the field checks, then logs in on an io thread and runs the IM login on the first
     * result via flatMap, handling the outcome on the main thread. No language code is sent on
     * this path.
     */
    private void login() {
        String mail = mMail.getText().toString();
        String password =mPassword.getText().toString();
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.show(this, getString(R.string.toast_txt_3));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.toast_txt_4));
        } else if (mail.length() < 6) {
            ToastUtil.show(this, getString(R.string.toast_txt_0));
        } else {
            showWaitingDialog(getString(R.string.toast_txt_7), true);
            LoginNetWorkHttp.get().rxMailLogin(mail, password)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                        @Override
                        public ObservableSource<LoginBean> apply(@NonNull LoginBean loginBean) throws Exception {
                            return LoginNetWorkHttp.get().rxImLogin(loginBean);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessFailureAction<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean loginBean)
                        {
                            MobclickAgent.onEvent(RegistActivity.this, "RigistScuessAction");
                            dismissWaitingDialog();
                            UserHelper.get().saveToken(loginBean.data.token);
                            UserHelper.get().saveUserInfo(loginBean);
                            // With invites on, is_code "0" opens InvitationActivity and "1" opens
                            // MainActivity; other values open nothing and leave this screen open.
                            if (UserHelper.get().isInviteEnable()) {
                                LogPlus.e("iscode:"+loginBean.data.is_code);
                                switch (loginBean.data.is_code) {
                                    case "0":
                                        startActivity(InvitationActivity.class);
                                        finish();
                                        break;
                                    case "1":
                                        startActivity(MainActivity.class);
                                        finish();
                                        break;
                                }
                            }else {
                                startActivity(MainActivity.class);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(ErrorMsgException e) {
                            dismissWaitingDialog();
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Sends the language code to the server; success is ignored and a failure only shows its
     * message.
     */
    public void changeLanguage(String type) {
        MineNetWorkHttp.get().changeLangue(type, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean transBean) {

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


}
