/*
 * Builds form-parameter requests for the user's account, coin, gift, address, message, settings
 * and income screens, and hands each one to the inherited post together with a response bean class
 * and the caller's callback. One shared instance comes from get(), and the class keeps no state
 * between calls: every method builds a fresh HttpParams and, when it sends a token, reads it from
 * UserHelper at that moment. Each request names its operation either by an api_name value or by a
 * service query on one of a small set of endpoints, so methods on the same endpoint differ only in
 * that name and their fields. No method here inspects a reply; results reach the caller only
 * through the callback.
 */
package cn.ralvefen.advantage.mine.network;

import android.text.TextUtils;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.http.WrapHttpProtocol;
import cn.ralvefen.advantage.home.bean.PaypalBean;
import cn.ralvefen.advantage.home.bean.SignBan;
import cn.ralvefen.advantage.home.bean.SignSuccess;
import cn.ralvefen.advantage.home.bean.WxPaybean;
import cn.ralvefen.advantage.home.bean.ZfbPaybean;
import cn.ralvefen.advantage.mine.bean.AddAddBean;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.mine.bean.AllWayBillBean;
import cn.ralvefen.advantage.mine.bean.AppealListBean;
import cn.ralvefen.advantage.mine.bean.BodyNumListBean;
import cn.ralvefen.advantage.mine.bean.ChargeDetailsBean;
import cn.ralvefen.advantage.mine.bean.ChargeMoneyBean;
import cn.ralvefen.advantage.mine.bean.ChargeRecordBean;
import cn.ralvefen.advantage.mine.bean.CompanyInfoBean;
import cn.ralvefen.advantage.mine.bean.ConvertListBean;
import cn.ralvefen.advantage.mine.bean.ConvertNumBean;
import cn.ralvefen.advantage.mine.bean.DeleteAddBean;
import cn.ralvefen.advantage.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.advantage.mine.bean.DistributionBean;
import cn.ralvefen.advantage.mine.bean.DrawTypBean;
import cn.ralvefen.advantage.mine.bean.GameRecordDetailBean;
import cn.ralvefen.advantage.mine.bean.GameRecordListBean;
import cn.ralvefen.advantage.mine.bean.GetConvertListBean;
import cn.ralvefen.advantage.mine.bean.GetFaqBean;
import cn.ralvefen.advantage.mine.bean.GetGiftListBean;
import cn.ralvefen.advantage.mine.bean.GetHeadingBean;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.bean.GetKonwBean;
import cn.ralvefen.advantage.mine.bean.GiftConvertBean;
import cn.ralvefen.advantage.mine.bean.GiftDetailsBean;
import cn.ralvefen.advantage.mine.bean.IncomeDetailBean;
import cn.ralvefen.advantage.mine.bean.InfoBean;
import cn.ralvefen.advantage.mine.bean.KnowBean;
import cn.ralvefen.advantage.mine.bean.MailGiftBean;
import cn.ralvefen.advantage.mine.bean.MessageCenterBean;
import cn.ralvefen.advantage.mine.bean.MessageCentreDetailsBean;
import cn.ralvefen.advantage.mine.bean.MyBillBean;
import cn.ralvefen.advantage.mine.bean.MyChildDetailBean;
import cn.ralvefen.advantage.mine.bean.MyChildItemBean;
import cn.ralvefen.advantage.mine.bean.MyChildTopBean;
import cn.ralvefen.advantage.mine.bean.MyCodeBean;
import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.advantage.mine.bean.SameGfitListBean;
import cn.ralvefen.advantage.mine.bean.SendChildBean;
import cn.ralvefen.advantage.mine.bean.UserAgreementBean;
import cn.ralvefen.advantage.mine.bean.UserCodeBean;
import cn.ralvefen.advantage.mine.bean.VersionBean;
import cn.ralvefen.advantage.mine.bean.WithDrawalBean;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Declares no fields of its own, so two screens calling these methods at once share nothing but
 * the single instance and the token store read through UserHelper.
 */
public class MineNetWorkHttp extends WrapHttpProtocol {


    /**
     * Lazy holder: the JVM initializes this nested class on the first read of sProtocol, which
     * happens in the first get() call, and class initialization runs once, so concurrent first
     * calls still receive the same instance.
     */
    private static class InstanceHolder {
        private static final MineNetWorkHttp sProtocol = new MineNetWorkHttp();
    }

    /**
     * Touching InstanceHolder here is what triggers creation; before the first call no instance
     * exists.
     */
    public static MineNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }


    /**
     * 获取充值套餐
     *
     * @param callback
     */
    public void getChargerMoneyList(HttpProtocol.Callback<ChargeMoneyBean> callback) {
        // Only the operation name and the current token are sent; the list of top-up packages
        // comes back mapped to ChargeMoneyBean.
        HttpParams Params = new HttpParams();
        Params.put("api_name", "gold");
        Params.put("token", UserHelper.get().getToken());
        // The Record endpoint is also used by the history, gift, conversion, payment-type and
        // recharge methods below, and the server tells those requests apart only by their api_name
        // values.
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, ChargeMoneyBean.class, callback);
    }

    /**
     * 获取充值记录表
     *
     * @param callback
     */
    public void getChargerRecordList(int page, int size, HttpProtocol.Callback<ChargeRecordBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recordList");
        Params.put("token", UserHelper.get().getToken());
        // page and size go out unchanged; nothing here checks their range, so zero or negative
        // values reach the server as given.
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, ChargeRecordBean.class, callback);
    }

    /**
     * 获取充值详情
     *
     * @param callback
     */
    public void getChargerRecordDetail(String o_id, HttpProtocol.Callback<ChargeDetailsBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recordDetails");
        Params.put("token", UserHelper.get().getToken());
        // o_id is passed through untouched and is the only field besides the token and operation
        // name that picks which record is returned.
        Params.put("o_id", o_id);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, ChargeDetailsBean.class, callback);
    }

    /**
     * 获取赛贝斯
     *
     * @param callback
     */
    public void getChildBills(int page, int size, HttpProtocol.Callback<MyBillBean> callback) {
        // Uses the bodyBill operation on the Record endpoint, unlike the other child-related
        // methods below, which go to the mywawa endpoint.
        HttpParams Params = new HttpParams();
        Params.put("api_name", "bodyBill");
        Params.put("token", UserHelper.get().getToken());
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, MyBillBean.class, callback);
    }

    /**
     * 获取我的娃娃头部
     *
     * @param callback
     */
    public void getChildTop(HttpProtocol.Callback<MyChildTopBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_info");
        Params.put("token", UserHelper.get().getToken());
        // get_info here targets the mywawa endpoint and maps to MyChildTopBean; it is a different
        // request from getInfo(String), which calls the public User.getBaseInfo service.
        post("https://api.service.example/api/mywawa/api", Params, MyChildTopBean.class, callback);
    }

    /**
     * 获取我的娃娃列表
     *
     * @param callback
     */
    public void getChildList(String status, int page, int size, HttpProtocol.Callback<MyChildItemBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "my");
        Params.put("token", UserHelper.get().getToken());
        // status is a free string sent as given, so the filter values it accepts are set by the
        // server and not checked here.
        Params.put("status", status);
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/api/mywawa/api", Params, MyChildItemBean.class, callback);
    }

    /**
     * 获取娃娃详情
     *
     * @param callback
     */
    public void getChildDetail(String wawa_id, HttpProtocol.Callback<MyChildDetailBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "wawa_detail");
        Params.put("token", UserHelper.get().getToken());
        // wawa_id alone selects the item; the token ties the lookup to the signed-in user.
        Params.put("wawa_id", wawa_id);
        post("https://api.service.example/api/mywawa/api", Params, MyChildDetailBean.class, callback);
    }


    /**
     * 获取二维码
     *
     * @param callback
     */
    public void getTwoNumber(HttpProtocol.Callback<UserCodeBean> callback) {
        // Same endpoint and response class as getTwoNumberMsg; only this call carries a token, so
        // its result depends on who is logged in.
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_code");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/usercode/api", Params, UserCodeBean.class, callback);
    }

    /**
     * 获取二维码配置
     *
     * @param callback
     */
    public void getTwoNumberMsg(HttpProtocol.Callback<UserCodeBean> callback) {
        // No token is sent, so this request works the same whether or not a user is logged in.
        HttpParams Params = new HttpParams();
        Params.put("api_name", "get_code_config");
        post("https://api.service.example/api/usercode/api", Params, UserCodeBean.class, callback);
    }

    /**
     * 兑换二维码
     *
     * @param callback
     */
    public void exchangeCode(String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        // The code string is forwarded as typed; the reply is a plain BaseBean, so success or
        // failure shows only in its common fields.
        Params.put("api_name", "convert_code");
        Params.put("token", UserHelper.get().getToken());
        Params.put("code", code);
        post("https://api.service.example/api/usercode/api", Params, BaseBean.class, callback);
    }

    /**
     * 修改资料字段
     *
     * @param callback
     */
    public void updateFields(String fields, HttpProtocol.Callback<BaseBean> callback) {
        // fields must already be a serialized string built by the caller; unlike setSex and
        // setNickname this method sends no uid.
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("fields", fields);
        post("https://api.service.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 修改性别
     *
     * @param callback
     */
    public void setSex(int sex, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        // Building the JSON through Gson keeps the value correctly typed, for example sex 1
        // becomes the fields string {"sex":1} with the number unquoted.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sex", sex);
        Params.put("fields", jsonObject.toString());
        post("https://api.service.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 修改昵称
     *
     * @param callback
     */
    public void setNickname(String nickname, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        // Gson escapes the nickname, so a name containing quotes or backslashes still yields valid
        // JSON, for example abc gives {"user_nicename":"abc"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_nicename", nickname);
        Params.put("fields", jsonObject.toString());
        post("https://api.service.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

    /**
     * 上传头像
     *
     * @param callback
     */
    public void uploadAvatar(File heading, HttpProtocol.Callback<GetHeadingBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("uid", UserHelper.get().getId());
        // Putting a File into OkGo's HttpParams stores it among the file parameters, so it is sent
        // as a file part instead of a text field.
        Params.put("file", heading);
        post("https://api.service.example/api/public/?service=user.updateAvatar", Params, GetHeadingBean.class,
                callback);
    }

    /**
     * 获取消息列表
     *
     * @param callback
     */
    public void getMyMessageList(int page, int pagesize, HttpProtocol.Callback<MessageCenterBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_notice_list");
        Params.put("page", page);
        // This endpoint uses the key pagesize, not size as the Record and mywawa paging calls do;
        // the two spellings must not be swapped.
        Params.put("pagesize", pagesize);
        post("https://api.service.example/api/notice/api", Params, MessageCenterBean.class, callback);
    }

    /**
     * 获取消息详情
     *
     * @param callback
     */
    public void getMyMessageDetail(String id, HttpProtocol.Callback<MessageCentreDetailsBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_notice_info");
        Params.put("id", id);
        post("https://api.service.example/api/notice/api", Params, MessageCentreDetailsBean.class, callback);
    }


    /**
     * 意见反馈
     *
     * @param callback
     */
    public void commentIdea(String content, String contact, String version, int appversion, String model, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "feedback");
        Params.put("content", content);
        Params.put("contact", contact);
        // The version string and the integer appversion are sent as separate fields, so callers
        // supply both forms of the app version.
        Params.put("version", version);
        Params.put("appversion", appversion);
        Params.put("model", model);
        post("https://api.service.example/api/feedback/api", Params, BaseBean.class, callback);
    }


    /**
     * 游戏记录
     *
     * @param callback
     */
    public void getgamerecordlist(int page, int size, HttpProtocol.Callback<GameRecordListBean> callback) {
        // Paged history of play sessions from the mywawa endpoint; each entry's hid is what
        // getgamerecorddetail and gamerecordapply expect.
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "game_history");
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/api/mywawa/api", Params, GameRecordListBean.class, callback);
    }

    /**
     * 游戏记录详情
     *
     * @param callback
     */
    public void getgamerecorddetail(String hid, HttpProtocol.Callback<GameRecordDetailBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "game_detail");
        // hid is the session id taken from a getgamerecordlist entry.
        Params.put("hid", hid);
        post("https://api.service.example/api/mywawa/api", Params, GameRecordDetailBean.class, callback);
    }

    /**
     * 申请申诉
     *
     * @param callback
     */
    public void gamerecordapply(String hid, String cause, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "add_appeal");
        Params.put("hid", hid);
        // The cause argument goes out under the key appeal_type, so the value the caller passes
        // must be one of the server's appeal types.
        Params.put("appeal_type", cause);
        post("https://api.service.example/api/mywawa/api", Params, BaseBean.class, callback);
    }


    /**
     * 获取个人信息
     *
     * @param callback
     */
    public void getInfo(String uid, HttpProtocol.Callback<GetInfoBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        // uid comes from the caller and can name any user, while the token always belongs to the
        // current user, which allows looking up another user's profile.
        Params.put("uid", uid);
        post("https://api.service.example/api/public/?service=User.getBaseInfo", Params, GetInfoBean.class, callback);
    }

    /**
     * 获取金币须知
     *
     * @param callback
     */
    public void getMoneyKnow(HttpProtocol.Callback<GetKonwBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        // Reads the coin notes from the set endpoint, which also serves the FAQ, agreement,
        // company, about and notice texts below.
        Params.put("api_name", "get_income");
        post("https://api.service.example/api/set/api", Params, GetKonwBean.class, callback);
    }

    /**
     * 获取运单列表
     *
     * @param callback
     */
    public void getAllWayBillList(int page, int pagesize, HttpProtocol.Callback<AllWayBillBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "waybill_list");
        Params.put("page", page);
        // Like getMyMessageList this endpoint pages with pagesize rather than size.
        Params.put("pagesize", pagesize);
        post("https://api.service.example/api/waybill/api", Params, AllWayBillBean.class, callback);
    }

    /**
     * 获取所有可以兑换金币的娃娃
     *
     * @param callback
     */
    public void getWawaList(int type, HttpProtocol.Callback<DialogExchangeGiftBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        Params.put("api_name", "get_wawa_list");
        // type is sent as an integer filter that chooses which items come back for the exchange
        // dialog.
        Params.put("type", type);
        post("https://api.service.example/api/mywawa/api", Params, DialogExchangeGiftBean.class, callback);
    }

    /**
     * 兑换金币
     *
     * @param wawaNumber
     * @param callback
     */
    public void exchangecoins(String wawaNumber, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "set_coin");
        // wawaNumber is sent under w_list exactly as the caller formatted it; any joining of
        // several ids into one string happens before this call.
        params.put("w_list", wawaNumber);
        post("https://api.service.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 获取地址列表
     *
     * @param callback
     */
    public void getAddList(HttpProtocol.Callback<AddListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        // Returns every saved address in one reply; no paging fields are sent.
        params.put("api_name", "addr_list");
        post("https://api.service.example/api/addr/api", params, AddListBean.class, callback);
    }

    /**
     * 传参添加地址
     *
     * @param callback
     */
    public void addAddress(String username, String mobile, String addr, String addr_info, HttpProtocol.Callback<AddAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_add");
        // The four address fields are forwarded without validation, so empty or malformed values
        // are only rejected, if at all, by the server.
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("addr", addr);
        params.put("addr_info", addr_info);
        post("https://api.service.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 传参修改地址
     *
     * @param callback
     */
    public void changeAddress(String addr_id, String username, String mobile, String addr, String addr_info, HttpProtocol.Callback<AddAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_update");
        // Same fields as addAddress plus addr_id, with a different api_name; both reply with
        // AddAddBean.
        params.put("addr_id", addr_id);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("addr", addr);
        params.put("addr_info", addr_info);
        post("https://api.service.example/api/addr/api", params, AddAddBean.class, callback);
    }

    /**
     * 删除地址
     *
     * @param callback
     */
    public void deleteAddress(String addr_id, HttpProtocol.Callback<DeleteAddBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "addr_del");
        // addr_id must come from an entry returned by getAddList.
        params.put("addr_id", addr_id);
        post("https://api.service.example/api/addr/api", params, DeleteAddBean.class, callback);
    }

    /**
     * 设置语言
     *
     * @param trans
     * @param callback
     */
    public void setTrans(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "trans");
        // trans must be non-null: getStirng is called before the request, so null throws here and
        // no request is sent.
        params.put("type", trans.getStirng());
        post("https://api.service.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * Sends the same trans operation as setTrans but takes the raw string, so values other than
     * "1" and "2" are passed through unchecked.
     */
    public void changeLangue(String trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "trans");
        params.put("type", trans);
        post("https://api.service.example/api/set/api", params, BaseBean.class, callback);
    }


    /**
     * 设置背景音乐
     *
     * @param trans
     * @param callback
     */
    public void setBgmusic(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "bgmusic");
        // Reuses the Trans enum purely as the two-value string "1" or "2"; what each value means
        // is decided by the bgmusic operation on the server.
        params.put("type", trans.getStirng());
        post("https://api.service.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * 设置音效
     *
     * @param trans
     * @param callback
     */
    public void setYX(Trans trans, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "yx");
        params.put("type", trans.getStirng());
        // Logs the value sent before posting; the request itself is identical in shape to
        // setBgmusic apart from api_name.
        LogPlus.e("setYX trans.getStirng() = " + trans.getStirng());
        post("https://api.service.example/api/set/api", params, BaseBean.class, callback);
    }

    /**
     * Two-value switch shared by setTrans, setBgmusic and setYX: ONE maps to "1" and TWO to "2",
     * and only that string is ever sent.
     */
    public enum Trans {
        ONE("1"), TWO("2");

        /**
         * Assigned once in the constructor and never changed afterwards.
         */
        private String stirng;

        Trans(String s) {
            stirng = s;
        }

        public String getStirng() {
            return stirng;
        }
    }

    /**
     * 获取FAQ
     *
     * @param callback
     */
    public void getFaq(HttpProtocol.Callback<GetFaqBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "get_faq");
        // Reads the FAQ from the set endpoint; token is sent even though the reply is not
        // user-specific in any field set here.
        post("https://api.service.example/api/set/api", params, GetFaqBean.class, callback);
    }

    /**
     * 获取用户协议
     *
     * @param callback
     */
    public void getAgreement(HttpProtocol.Callback<UserAgreementBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        params.put("api_name", "get_user_agreement");
        post("https://api.service.example/api/set/api", params, UserAgreementBean.class, callback);
    }

    /**
     * 获取积分
     *
     * @param callback
     */
    public void getConvertNum(HttpProtocol.Callback<ConvertNumBean> callback) {
        HttpParams params = new HttpParams();
        params.put("token", UserHelper.get().getToken());
        // Returns the user's point balance from the Record endpoint.
        params.put("api_name", "convertNum");
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, ConvertNumBean.class, callback);
    }

    /**
     * 获取礼品列表
     *
     * @param callback
     */
    public void getConvertList(String type, String page, String size, HttpProtocol.Callback<ConvertListBean> callback) {
        // Overload with a type argument sends giftList; the two-argument overload further down
        // sends convertList, so picking the wrong arity calls a different operation.
        HttpParams params = new HttpParams();
        params.put("api_name", "giftList");
        params.put("token", UserHelper.get().getToken());
        params.put("type", type);
        // page and size are strings here, not ints, and are sent exactly as the caller wrote them.
        params.put("page", page);
        params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, ConvertListBean.class, callback);
    }

    /**
     * 邮寄礼品
     *
     * @param callback
     */
    public void getConvertMailGift(String address_id, String gift_id, String remark, HttpProtocol.Callback<MailGiftBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "mailGift");
        params.put("token", UserHelper.get().getToken());
        // This operation names the address key address_id, while SendWawaAdress uses addr_id for
        // the same kind of id.
        params.put("address_id", address_id);
        params.put("gift_id", gift_id);
        params.put("remark", remark);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, MailGiftBean.class, callback);
    }

    /**
     * 获取礼品列表
     *
     * @param callback
     */
    public void giftConverList(int page, int size, HttpProtocol.Callback<GetGiftListBean> callback) {
        HttpParams params = new HttpParams();
        // Paged with int page and size, unlike getConvertList, which takes strings.
        params.put("api_name", "giftConverList");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, GetGiftListBean.class, callback);
    }

    /**
     * 获取兑换记录
     *
     * @param callback
     */
    public void getConvertList(String page, String size, HttpProtocol.Callback<GetConvertListBean> callback) {
        HttpParams params = new HttpParams();
        // Two-argument overload: returns conversion history with GetConvertListBean rather than
        // the gift catalogue.
        params.put("api_name", "convertList");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, GetConvertListBean.class, callback);
    }

    /**
     * 获取礼品详情
     *
     * @param callback
     */
    public void getGiftDetails(String gift_id, HttpProtocol.Callback<GiftDetailsBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftDetails");
        params.put("token", UserHelper.get().getToken());
        // gift_id selects one catalogue item; the reply is GiftDetailsBean.
        params.put("gift_id", gift_id);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, GiftDetailsBean.class, callback);
    }

    /**
     * 获取相似礼品列表
     *
     * @param callback
     */
    public void getSameGfitList(String gift_id, String page, String size, HttpProtocol.Callback<SameGfitListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "sameGfitList");
        params.put("token", UserHelper.get().getToken());
        // Pages related gifts for the given gift_id, with page and size passed as strings.
        params.put("gift_id", gift_id);
        params.put("page", page);
        params.put("size", size);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, SameGfitListBean.class, callback);
    }

    /**
     * 赛貝斯
     *
     * @param callback
     */
    public void getBodyNum(String gift_id, HttpProtocol.Callback<BodyNumListBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "bodyNum");
        params.put("token", UserHelper.get().getToken());
        // gift_id decides which holdings are listed; their ids and counts feed giftConvert's
        // body_id and body_num.
        params.put("gift_id", gift_id);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, BodyNumListBean.class, callback);
    }

    /**
     * 礼品兑换
     *
     * @param callback
     */
    public void giftConvert(String gift_id, String body_id, String body_num, HttpProtocol.Callback<GiftConvertBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConvert");
        params.put("token", UserHelper.get().getToken());
        // Sends body_id and body_num alongside gift_id; exchangeGift uses the same giftConvert
        // operation but sends its count under w_list instead.
        params.put("body_id", body_id);
        params.put("gift_id", gift_id);
        params.put("body_num", body_num);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, GiftConvertBean.class, callback);
    }

    /**
     * 发送娃娃地址
     *
     * @param callback
     */
    public void SendWawaAdress(String w_list, String addr_id, String remark, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "set_mail");
        params.put("token", UserHelper.get().getToken());
        // addr_id, remark and the item list w_list are all forwarded as given; the reply is a
        // plain BaseBean.
        params.put("addr_id", addr_id);
        params.put("remark", remark);
        params.put("w_list", w_list);
        post("https://api.service.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    /**
     * 发送娃娃
     *
     * @param callback
     */
    public void sendChild(String w_list, HttpProtocol.Callback<SendChildBean> callback) {
        HttpParams params = new HttpParams();
        // Unlike SendWawaAdress this mail operation carries only the item list, with no address or
        // remark, and replies with SendChildBean.
        params.put("api_name", "mail");
        params.put("token", UserHelper.get().getToken());
        params.put("w_list", w_list);
        post("https://api.service.example/api/mywawa/api", params, SendChildBean.class, callback);
    }

    /**
     * 确认收货
     *
     * @param callback
     */
    public void sureGet(String waybillno, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "confirm");
        params.put("token", UserHelper.get().getToken());
        // waybillno identifies one shipment from getAllWayBillList; the server confirms receipt of
        // that shipment only.
        params.put("waybillno", waybillno);
        post("https://api.service.example/api/waybill/api", params, BaseBean.class, callback);
    }

    /**
     * 兑换礼品
     *
     * @param callback
     */
    public void exchangeGift(String gift_id, String num, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "giftConvert");
        params.put("token", UserHelper.get().getToken());
        params.put("gift_id", gift_id);
        // Same api_name as giftConvert, but num is sent under w_list and no body_id or body_num is
        // included, so the server receives a different field set for the same operation.
        params.put("w_list", num);
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", params, BaseBean.class, callback);
    }




    /**
     * 微信支付
     *
     * @param pay_id
     * @param callback
     */
    public void WXcharge(String pay_id, HttpProtocol.Callback<WxPaybean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        // pay_id is sent as coin_id, the id of the top-up package chosen from getChargerMoneyList.
        Params.put("coin_id", pay_id);
        // WXcharge, ZFBcharge and paypalRecharge build identical requests except for this type
        // value ("1", "2" or "3") and the bean class the reply maps to.
        Params.put("type", "1");
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, WxPaybean.class, callback);
    }


    /**
     * 支付宝支付
     *
     * @param pay_id
     * @param callback
     */
    public void ZFBcharge(String pay_id, HttpProtocol.Callback<ZfbPaybean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        Params.put("coin_id", pay_id);
        // type "2" is what makes this request differ from WXcharge; the reply maps to ZfbPaybean.
        Params.put("type", "2");
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, ZfbPaybean.class, callback);
    }


    /**
     * 贝宝
     *
     * @param pay_id
     * @param callback
     */
    public void paypalRecharge(String pay_id, HttpProtocol.Callback<PaypalBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "recharge");
        Params.put("token", UserHelper.get().getToken());
        Params.put("coin_id", pay_id);
        // type "3" selects this variant; the reply maps to PaypalBean.
        Params.put("type", "3");
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, PaypalBean.class, callback);
    }


    /**
     * 获取公司信息
     *
     * @param callback
     */
    public void getCompanyInfo(HttpProtocol.Callback<CompanyInfoBean> callback) {
        HttpParams Params = new HttpParams();
        // Company name text comes from the set endpoint alongside the other static texts.
        Params.put("api_name", "get_company_name");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/set/api", Params, CompanyInfoBean.class, callback);
    }

    /**
     * 关于我们
     *
     * @param callback
     */
    public void getInfo(HttpProtocol.Callback<InfoBean> callback) {
        HttpParams Params = new HttpParams();
        // No-argument overload: fetches the about_us text into InfoBean, unrelated to
        // getInfo(String), which fetches a user profile.
        Params.put("api_name", "about_us");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/set/api", Params, InfoBean.class, callback);
    }

    /**
     * 须知
     *
     * @param callback
     */
    public void getKnow(HttpProtocol.Callback<KnowBean> callback) {
        HttpParams Params = new HttpParams();
        // get_know on the set endpoint, separate from getMoneyKnow's get_income text.
        Params.put("api_name", "get_know");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/set/api", Params, KnowBean.class, callback);
    }

    /**
     * 获取支付方式
     *
     * @param callback
     */
    public void getPayList(HttpProtocol.Callback<PayBean> callback) {
        HttpParams Params = new HttpParams();
        // Lists the available payment types; the chosen entry decides which of the three recharge
        // methods a caller uses.
        Params.put("api_name", "get_paytype_list");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/index.php?g=Api&m=Record&a=api", Params, PayBean.class, callback);
    }


    /**
     * 获取申诉列表
     *
     * @param callback
     */
    public void getAppealList(HttpProtocol.Callback<AppealListBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("token", UserHelper.get().getToken());
        // Returns all of the user's appeals in one reply; no paging fields are sent.
        Params.put("api_name", "appeal_list");
        post("https://api.service.example/api/mywawa/api", Params, AppealListBean.class, callback);
    }


    /**
     * 获取版本信息
     *
     * @param callback
     */
    public void getVersion(HttpProtocol.Callback<VersionBean> callback) {
        HttpParams Params = new HttpParams();
        // Sent without a token, so the version check works before login.
        Params.put("api_name", "get_version");
        post("https://api.service.example/api/usercode/api", Params, VersionBean.class, callback);
    }

    /**
     * 获取我的收益数据－上方
     *
     * @param callback
     */
    public void getIncomeInfo(HttpProtocol.Callback<IncomeDetailBean> callback) {
        HttpParams Params = new HttpParams();
        // Summary figures for the income screen; the paged detail comes from getAgentincomeInfo.
        Params.put("api_name", "get_income_info");
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/income/api", Params, IncomeDetailBean.class, callback);
    }

    /**
     * 获取我的收益－更多
     *
     * @param callback
     */
    public void getAgentincomeInfo(int page, int size, int type, HttpProtocol.Callback<DistributionBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "agentincome_info");
        Params.put("token", UserHelper.get().getToken());
        // type picks which income list is returned, and page and size page through it.
        Params.put("type", type);
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/api/income/api", Params, DistributionBean.class, callback);

    }

    /**
     * 获取提现记录
     *
     * @param callback
     */
    public void getWithdrawal(int page, int size, HttpProtocol.Callback<WithDrawalBean> callback) {
        HttpParams Params = new HttpParams();
        // Paged list of past withdrawal requests, read from the same income endpoint as
        // applyWithdrawal.
        Params.put("api_name", "withdrawal_record");
        Params.put("token", UserHelper.get().getToken());
        Params.put("page", page);
        Params.put("size", size);
        post("https://api.service.example/api/income/api", Params, WithDrawalBean.class, callback);

    }

    /**
     * 提现申请
     *
     * @param callback
     */
    public void applyWithdrawal(DrawTypBean bean, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams Params = new HttpParams();
        Params.put("api_name", "withdrawal");
        // bean.item must be non-null or this line throws before any request is built; its id is
        // sent as the withdrawal type.
        Params.put("type", bean.item.id);
        // Amount, account, name and phone are copied straight from the bean with no checks, so
        // their format is entirely up to the caller.
        Params.put("money", bean.moneys);
        Params.put("account", bean.account);
        Params.put("username", bean.name);
        Params.put("mobile", bean.phone);
        Params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/income/api", Params, BaseBean.class, callback);

    }

    /**
     * 获取兑换码记录
     *
     * @param callback
     */
    public void getMyCode(int page, int size, HttpProtocol.Callback<MyCodeBean> callback) {
        HttpParams params = new HttpParams();
        // Uses the scoreconvert endpoint, not the usercode endpoint that exchangeCode posts to.
        params.put("api_name", "score_convert_record");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("https://api.service.example/api/scoreconvert/api", params, MyCodeBean.class, callback);
    }

    /**
     * 获取签到规则
     *
     * @param callback
     */
    public void getSignRules(HttpProtocol.Callback<SignBan> callback) {
        HttpParams params = new HttpParams();
        // Rules for the sign-in reward, mapped into SignBan.
        params.put("api_name", "get_sign_rules");
        params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/sign/api", params, SignBan.class, callback);
    }

    /**
     * 签到
     *
     * @param callback
     */
    public void getSign(HttpProtocol.Callback<SignSuccess> callback) {
        HttpParams params = new HttpParams();
        // Each call sends a new sign request; nothing here stops repeated calls, so any
        // once-per-day limit is enforced by the server.
        params.put("api_name", "sign");
        params.put("token", UserHelper.get().getToken());
        post("https://api.service.example/api/sign/api", params, SignSuccess.class, callback);
    }

    /**
     * 上报友盟推送token，未登录或token为空时不请求
     *
     * @param callback
     */
    public void setUmengPushToken(String umengPushToken, HttpProtocol.Callback<BaseBean> callback) {
        // Token and id are read once into locals so the emptiness check and the request use the
        // same values.
        String userToken = UserHelper.get().getToken();
        String uid = UserHelper.get().getId();
        // TextUtils.isEmpty is true for null or an empty string, so any missing value ends the
        // call here; the callback is never invoked on this path.
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(umengPushToken)) {
            return;
        }
        HttpParams Params = new HttpParams();
        Params.put("token", userToken);
        Params.put("uid", uid);
        JsonObject jsonObject = new JsonObject();
        // The push token is wrapped the same way as setSex, for example a token abc becomes the
        // fields string {"androidtoken":"abc"}.
        jsonObject.addProperty("androidtoken", umengPushToken);
        Params.put("fields", jsonObject.toString());
        // Goes to the same updateFields service as setSex and setNickname, so only the key inside
        // fields distinguishes this update.
        post("https://api.service.example/api/public/?service=user.updateFields", Params, BaseBean.class, callback);
    }

}
