/*
 * Runs a third-party login on a welcome screen: after the user accepts the agreement checkbox, a
 * WeChat tap starts Umeng OAuth, whose listener first authorizes and then fetches the profile. The
 * profile fields go to ThirdPartyLoging, which chains a server login into an IM login off the main
 * thread. On success it stores the user and token and opens either the invitation screen or the
 * main screen. A double back press within two seconds finishes the activity, and onDestroy then
 * ends the process through the shared mForceExit flag.
 */
package cn.ralvefen.advantage.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.activity.WebViewActivity;
import cn.ralvefen.advantage.utils.UmengUtils;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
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

public class WelcomeLoginActivity extends BaseActivity {

    @BindView(R.id.login_qq)
    ImageView mLoginQq;
    @BindView(R.id.login_wechat)
    ImageView mLoginWechat;
    @BindView(R.id.login_weibo)
    ImageView mLoginWeibo;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Key for the extra read by WebViewActivity; the agreement link sends B under it.
     */
    public static String WEB_FLAG = "web_flag";
    public static String A = "A";
    public static String B = "B";

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows the hint, because the current epoch time is far more than 2000
     * past 0.
     */
    private long exittime = 0;
    /**
     * Set only by a second back press inside the exit window; onDestroy checks it to decide
     * whether to kill the process.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on each creation so a new instance never inherits a pending forced exit.
        mForceExit = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // finish() alone would leave the process alive, so a confirmed double back also terminates
        // it once the activity is torn down.
        if (mForceExit) {
            System.exit(0);
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();

        setTranslucentStatus(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK receives the authorization result that the platform app returns through
        // this activity; without forwarding it, umAuthListener would not be called back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type is the platform tag chosen in umAuthListener and gender is the profile's text value,
     * which is mapped to a numeric sex code before the request.
     */
    private void ThirdPartyLoging(String type, String openid, String profile_image_url, String name, String gender) {

        // The default "0" remains when gender matches neither localized string, including when it
        // is null, because equals(null) returns false.
        String sex = "0";
        showWaitingDialog(getString(R.string.toast_txt_7), false);

        if (getString(R.string.man).equals(gender)) sex = "1";
        if (getString(R.string.woman).equals(gender)) sex = "2";

        showWaitingDialog(getString(R.string.toast_txt_7), true);

        // The first request runs on the io scheduler, and flatMap feeds its LoginBean into the IM
        // login, so the IM login only starts after the server login succeeds. observeOn moves both
        // callbacks to the main thread so they can touch the UI.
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
                    public void onSuccess(LoginBean loginBean) {
                        MobclickAgent.onEvent(WelcomeLoginActivity.this, "WeChatLogin");
                        UmengUtils.onLogin(loginBean.data.id);
                        dismissWaitingDialog();
                        showToast(getString(R.string.toast_txt_8));

                        // User info and token are saved before navigating, so the next screen can
                        // read them.
                        UserHelper.get().saveUserInfo(loginBean);
                        UserHelper.get().saveToken(loginBean.data.token);

                        if (UserHelper.get().isInviteEnable()) {
                            // is_code "0" sends the user to the invitation screen and "1" to the
                            // main screen. Any other value matches neither case, so the activity
                            // stays open with the dialog already dismissed.
                            switch (loginBean.data.is_code) {
                                case "0"://还需要邀请码登录
                                    startActivity(InvitationActivity.class);
                                    finish();
                                    break;
                                case "1"://登录成功
                                    startActivity(MainActivity.class);
                                    finish();
                                    break;
                            }

                        } else {
                            startActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        // The dialog is dismissed so the user can retry from this screen.
                        showToast(e.getMessage());
                        dismissWaitingDialog();
                    }
                });
    }

    @OnClick({R.id.login_wechat, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Only the WeChat icon and the agreement text are routed here by the click binding.
        switch (view.getId()) {
            case R.id.login_wechat:
                // Authorization never starts until the agreement box is ticked; umAuthListener
                // then receives the result.
                if (!mCheckbox.isChecked()) {
                    ToastUtil.show(this, "请同意协议!");
                } else {
                    UMShareAPI.get(getActivity()).doOauthVerify(this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, umAuthListener);
                }
                break;

            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WEB_FLAG, B);
                startActivity(intent);
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, and super is skipped, so the default back handling does not close the
        // screen; exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a first press at t=10000 shows the hint and records 10000. A second press at
        // 11500 gives 1500, which is not over 2000, so the force-exit path runs. A press at 12500
        // instead gives 2500, so the hint shows again and the window restarts.
        if ((System.currentTimeMillis() - exittime) > 2000) {
            showToast(getString(R.string.toast_txt_9));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }
    }

    /**
     * Shared across both OAuth steps: the same listener first receives the authorization result,
     * then the profile result it requested itself.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogPlus.e("授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The authorize step returns no usable profile, so it immediately requests the
            // platform profile with this same listener, which brings control back here with
            // ACTION_GET_PROFILE.
            if (action == UMAuthListener.ACTION_AUTHORIZE) {//授权
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, umAuthListener);
            } else if (action == UMAuthListener.ACTION_GET_PROFILE) {//登录
                for (Map.Entry<String, String> entry : (data.entrySet())) {
                    // values may hold access tokens, so only the keys are logged
                    LogPlus.e("第三方数据 = Key = " + entry.getKey());
                }

                // Each supported platform maps to the tag sent to the server, using the same
                // profile keys. A platform outside these three triggers no login.
                if (platform == SHARE_MEDIA.WEIXIN)//微信
                {
                    ThirdPartyLoging("weixin", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));
                } else if (platform == SHARE_MEDIA.QQ)//QQ登录
                {
                    ThirdPartyLoging("qq", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));
                } else if (platform == SHARE_MEDIA.SINA)//微博登录
                {
                    ThirdPartyLoging("weibo", data.get("openid"), data.get("profile_image_url"), data.get("screen_name"), data.get("gender"));
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // No waiting dialog has been shown yet at this point, so a toast is the only feedback.
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

}
