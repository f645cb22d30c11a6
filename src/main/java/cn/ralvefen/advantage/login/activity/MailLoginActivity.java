/*
 * Signs a user in, either with mail and password or through QQ, WeChat or Weibo authorization via
 * the Umeng share SDK, and then opens the next screen. Both paths send a login request on an io
 * thread and use flatMap to chain an IM login on the resulting LoginBean. The result comes back on
 * the main thread, where the token and user info are saved through UserHelper and a language code
 * chosen from the device country is sent to the server. The invite flag and is_code then pick
 * InvitationActivity or MainActivity. A social login takes two listener rounds, authorize and then
 * fetch the profile. A quick double back press logs out and ends the process through mForceExit
 * and onDestroy.
 */
package cn.ralvefen.advantage.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.UmengUtils;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MailLoginActivity extends BaseActivity
{
    @BindView(R.id.mail_number)
    EditText mMail_number;
    @BindView(R.id.regist_tv)
    TextView mRegistTv;
    @BindView(R.id.forget_psd)
    TextView mForgetPsd;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.weiXin_login)
    ImageView mWeiXinLogin;
    /**
     * Set only by exit() on the confirming back press; onDestroy reads it to end the whole process
     * once the activity is torn down.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mail_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so a new instance ends the process only if exit() sets the flag
        // again.
        mForceExit = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mForceExit)
        {
            // Runs after super.onDestroy, so the activity's own teardown completes before the
            // process is ended.
            System.exit(0);
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setDarkTheme();
    }

    @OnClick({R.id.login, R.id.regist_tv, R.id.forget_psd, R.id.qq_login, R.id.weiXin_login, R.id.weibo_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.regist_tv:
                startActivity(RegistActivity.class);
                break;
            case R.id.forget_psd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.qq_login:
                UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.weiXin_login:
                UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.weibo_login:
                UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the authorization screen's result to the Umeng SDK, which needs it to call
        // umAuthListener back with the outcome of doOauthVerify.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared by all three platforms and by both stages of a social login; onComplete tells the
     * stages apart by the action code.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        /**
         * 授权开始的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform)
        {
            LogPlus.e("授权开始");
        }

        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
        {

            // First round: authorization succeeded, so ask the same platform for the user profile
            // with this same listener. That call brings onComplete back with ACTION_GET_PROFILE.
            if (action == UMAuthListener.ACTION_AUTHORIZE)
            {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, umAuthListener);
            } else if (action == UMAuthListener.ACTION_GET_PROFILE)
            {
                // Second round: the profile map supplies openid, avatar, nickname and gender. The
                // platform becomes the type string the server call takes, e.g. SINA becomes
                // "weibo"; any other platform is ignored.
                if (platform == SHARE_MEDIA.WEIXIN)
                {
                    ThirdPartyLoging("weixin", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));

                } else if (platform == SHARE_MEDIA.QQ)
                {
                    ThirdPartyLoging("qq", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));

                } else if (platform == SHARE_MEDIA.SINA)
                {
                    ThirdPartyLoging("weibo", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));
                }
            }
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t)
        {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();

        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权关闭", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Maps the profile gender to a sex code and sends the third-party login. The gender text is
     * compared with the man and woman string resources: a match gives "1" or "2", and anything
     * else, null included, keeps "0".
     */
    private void ThirdPartyLoging(String type, String openid, String profile_image_url, String name, String gender)
    {
        String sex = "0";

        showWaitingDialog(getString(R.string.toast_txt_7), false);
        if (getString(R.string.man).equals(gender))
        {
            sex = "1";
        }

        if (getString(R.string.woman).equals(gender))
        {
            sex = "2";
        }

        showWaitingDialog(getString(R.string.toast_txt_7), true);
        // The server login runs on an io thread, and only when it emits a LoginBean does flatMap
        // start the IM login with it. observeOn brings the final result to the main thread, so
        // dialogs, toasts and activity starts happen there.
        LoginNetWorkHttp.get().rxThirdPartyLogin(type, openid, profile_image_url, name, sex)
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
                        MobclickAgent.onEvent(MailLoginActivity.this, "WeChatLogin");
                        dismissWaitingDialog();
                        UserHelper.get().saveUserInfo(loginBean);
                        showToast(getString(R.string.toast_txt_8));
                        UserHelper.get().saveToken(loginBean.data.token);
                        // The device country picks the language code sent to the server: "CN"
                        // sends "1", and any other country, e.g. "US", sends "2".
                        String country = getResources().getConfiguration().locale.getCountry();
                        switch (country) {
                            case "CN":
                                changeLanguage("1");
                                break;
                            default:
                                changeLanguage("2");
                                break;
                        }

                        // With invites enabled, is_code "0" leads to InvitationActivity and "1" to
                        // MainActivity; any other value starts nothing and this screen stays open.
                        // With invites off, MainActivity always opens.
                        if (UserHelper.get().isInviteEnable())
                        {

                            switch (loginBean.data.is_code)
                            {
                                case "0":
                                    startActivity(InvitationActivity.class);
                                    finish();
                                    break;
                                case "1":
                                    startActivity(MainActivity.class);
                                    finish();
                                    break;
                            }
                        } else
                        {
                            startActivity(MainActivity.class);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(ErrorMsgException e)
                    {
                        showToast(e.getMessage());
                        dismissWaitingDialog();
                    }
                });
    }


    private void login() {
        String mail = mMail_number.getText().toString();
        String password = mEtPassword.getText().toString();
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
                            UmengUtils.onLogin(loginBean.data.id);

                            MobclickAgent.onEvent(MailLoginActivity.this, "MailLogin");
                            dismissWaitingDialog();
                            UserHelper.get().saveToken(loginBean.data.token);
                            UserHelper.get().saveUserInfo(loginBean);
                            String country = getResources().getConfiguration().locale.getCountry();
                            switch (country) {
                                case "CN":
                                    changeLanguage("1");
                                    break;
                                default:
                                    changeLanguage("2");
                                    break;
                            }

                            if (UserHelper.get().isInviteEnable()) {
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
                            } else
                            {
                                startActivity(MainActivity.class);
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(ErrorMsgException e)
                        {
                            dismissWaitingDialog();
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Sends the language code to the server and returns at once. Success is ignored and a failure
     * only shows its message, so navigation never waits on it.
     */
    public void changeLanguage(String type)
    {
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

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled only by exit() and never reaches super.onKeyDown, so a single press does
        // not run the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void exit() {
        // A second back press within 2000 ms of the last hint logs out and finishes with
        // mForceExit set. For example, presses at t and t+1500 exit, while a press at t+2500 shows
        // the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            showToast(getString(R.string.toast_txt_9));
            exitTime = System.currentTimeMillis();
        } else
        {
            UserHelper.get().logout();
            mForceExit = true;
            finish();
        }
    }
}
