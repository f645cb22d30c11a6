/*
 * Builds form parameters for login, registration, verification codes, password reset and account
 * requests, and posts them through the inherited rxPost or post helpers, naming the bean class the
 * response is read into. The rx methods return an Observable for chaining, so a caller can follow
 * a login with rxImLogin on the resulting LoginBean; the others report through a
 * HttpProtocol.Callback. Calls that need a session read the token from UserHelper at call time.
 */
package cn.ralvefen.advantage.login;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.http.WrapHttpProtocol;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.login.bean.WelcomeLoginBean;
import cn.ralvefen.advantage.txim.manager.TXLoginMgr;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

public class LoginNetWorkHttp extends WrapHttpProtocol {

    public static LoginNetWorkHttp get() {
        // The holder class is initialised on the first call, which the JVM performs once and
        // thread-safely, so every caller gets the same instance.
        return InstanceHolder.sProtocol;
    }

    /**
     * Same service as rxPhoneLogin, but this one also sends sys=1; both send user_login and
     * user_pass.
     */
    public Observable<LoginBean> rxMailLogin(String account, String password) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", account);
        Params.put("user_pass", password);
        Params.put("sys", 1);
        return rxPost("https://server.example/api/public/?service=Login.userLogin", Params, LoginBean.class);
    }

    public Observable<LoginBean> rxPhoneLogin(String account, String password) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", account);
        Params.put("user_pass", password);
        return rxPost("https://server.example/api/public/?service=Login.userLogin", Params, LoginBean.class);
    }

    /**
     * Identical to rxThirdPartyLogin with type fixed to "phone".
     */
    public Observable<LoginBean> rxWechatLogin(String openid, String avatar, String nicename, String sex) {
        HttpParams Params = new HttpParams();
        Params.put("type", "phone");
        Params.put("openid", openid);
        Params.put("nicename", nicename);
        Params.put("avatar", avatar);
        Params.put("sex", sex);
        Params.put("sys", 1);
        return rxPost("https://server.example/api/public/?service=Login.userLoginByThird", Params, LoginBean.class);
    }

    /**
     * Sends the caller's type, openid and profile fields to the userLoginByThird service, with
     * sys=1.
     */
    public Observable<LoginBean> rxThirdPartyLogin(String type, String openid, String avatar, String nicename, String sex) {
        HttpParams Params = new HttpParams();
        Params.put("type", type);
        Params.put("openid", openid);
        Params.put("nicename", nicename);
        Params.put("avatar", avatar);
        Params.put("sex", sex);
        Params.put("sys", 1);
        return rxPost("https://server.example/api/public/?service=Login.userLoginByThird", Params, LoginBean.class);
    }

    /**
     * Signs in to the instant messaging service with the tim_uid and tim_sig of a login result and
     * passes the bean along; the returned Observable comes from TXLoginMgr. loginBean.data must be
     * non-null, since it is dereferenced here.
     */
    public Observable<LoginBean> rxImLogin(LoginBean loginBean) {
        LoginBean.DataBean data = loginBean.data;
        LogPlus.w("userId=" + data.id);
        return TXLoginMgr.getInstance().rxImLogin(loginBean.data.tim_uid, loginBean.data.tim_sig, loginBean);
    }

    public void getCode(String mail, int type, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("email", mail);
        // type picks the action: 1 sends register, 2 sends forget_password, and any other value
        // sends the email with no action parameter.
        switch (type) {
            case 1:
                Params.put("action", "register");
                break;
            case 2:
                Params.put("action", "forget_password");
                break;
        }
        post("https://server.example/api/mail/send", Params, BaseBean.class, callback);
    }

    /**
     * Registration and forgotten-password phone codes use separate services, getCod and
     * getForgetCode, and both take only the mobile number.
     */
    public void getPhoneRegistCode(String mobile, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("mobile", mobile);
        post("https://server.example/api/public/?service=Login.getCod", Params, BaseBean.class, callback);
    }

    public void getPhoneForgetPwdCode(String mobile, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("mobile", mobile);
        post("https://server.example/api/public/?service=Login.getForgetCode", Params, BaseBean.class, callback);
    }

    /**
     * The four register and reset methods send the same three fields and differ only in service;
     * the register calls read a LoginBean, the reset calls only a BaseBean.
     */
    public void mailRegist(String user_login, String user_pass, String code, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", user_login);
        Params.put("user_pass", user_pass);
        Params.put("code", code);
        post("https://server.example/api/public/?service=Login.userReg", Params, LoginBean.class, callback);
    }

    public void phoneRegist(String user_login, String user_pass, String code, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", user_login);
        Params.put("user_pass", user_pass);
        Params.put("code", code);
        post("https://server.example/api/public/?service=Login.userMobileReg", Params, LoginBean.class, callback);
    }

    public void mailForgetPwd(String user_login, String user_pass, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", user_login);
        Params.put("user_pass", user_pass);
        Params.put("code", code);
        post("https://server.example/api/public/?service=Login.userFindPass", Params, BaseBean.class, callback);
    }

    public void phoneForgetPwd(String user_login, String user_pass, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("user_login", user_login);
        Params.put("user_pass", user_pass);
        Params.put("code", code);
        post("https://server.example/api/public/?service=Login.userMobileFindPass", Params, BaseBean.class, callback);
    }

    /**
     * Sends no token, so it can run before anyone logs in.
     */
    public void getEmailStatus(HttpProtocol.Callback<WelcomeLoginBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "email_status");
        post("https://server.example/api/set/api", Params, WelcomeLoginBean.class, callback);
    }

    public Observable<BaseBean> rxOnline() {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "online");
        // The token is read when the request is built, so a later login or logout does not change
        // a request already made.
        Params.put("token", UserHelper.get().getToken());
        return rxPost("https://server.example/api/usercode/api", Params, BaseBean.class);
    }

    /**
     * Redeems code under the convert_code action with the current token, on the same endpoint as
     * rxOnline.
     */
    public void exchangeTwoNumber(String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "convert_code");
        Params.put("token", UserHelper.get().getToken());
        Params.put("code", code);
        post("https://server.example/api/usercode/api", Params, BaseBean.class, callback);
    }

    /**
     * The static field is created only when InstanceHolder is first used, which happens on the
     * first get().
     */
    private static class InstanceHolder {
        private static final LoginNetWorkHttp sProtocol = new LoginNetWorkHttp();
    }
}
