/*
 * Builds form-parameter POST requests for home, room, audience, donation, settings and ranking
 * endpoints, and passes each one to the inherited post or rxPost along with the bean class the
 * response is parsed into. Every request method except homeHot sends an api_name, which selects
 * the operation on one of a few shared paths. Each of these methods also sends the current token,
 * read from UserHelper at call time. Callback methods return nothing and report through the given
 * HttpProtocol.Callback; rxWawaLabel returns an Observable instead. All callers share the one
 * instance returned by get().
 */
package cn.ralvefen.advantage.home;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.http.WrapHttpProtocol;
import cn.ralvefen.advantage.home.bean.AudienceDetailBean;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.advantage.home.bean.AudienceWawaBean;
import cn.ralvefen.advantage.home.bean.CansendBean;
import cn.ralvefen.advantage.home.bean.GetKeywordBean;
import cn.ralvefen.advantage.home.bean.GetQuickBean;
import cn.ralvefen.advantage.home.bean.HomeHotBean;
import cn.ralvefen.advantage.home.bean.IndexListBean;
import cn.ralvefen.advantage.home.bean.NewNoticeBean;
import cn.ralvefen.advantage.home.bean.RoomListBean;
import cn.ralvefen.advantage.home.bean.ServiceSwitchBean;
import cn.ralvefen.advantage.home.bean.WawaLabelBean;
import cn.ralvefen.advantage.mine.bean.PersonServiceBean;
import cn.ralvefen.advantage.rank.bean.RankBoardBean;
import cn.ralvefen.advantage.rank.bean.RankExtendBean;
import cn.ralvefen.advantage.rank.bean.RankIncomeBean;
import cn.ralvefen.advantage.rank.bean.RankRuleBean;
import cn.ralvefen.advantage.rank.bean.RankScoreBean;
import cn.ralvefen.advantage.rank.bean.RankTopPicBean;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

public class CommonProto extends WrapHttpProtocol {

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private CommonProto() {
        super();
    }

    /**
     * The holder class is initialized on the first call, so the instance is built then. JVM class
     * initialization runs at most once, even if several threads call this at the same time.
     */
    public static CommonProto get() {
        return CommonProto.InstanceHolder.sProtocol;
    }

    public void indexList(String label_id, int page, int size, HttpProtocol.Callback<IndexListBean> callback) {
        // label_id, page and size are sent unchanged, with no range or null checks here, so the
        // paging base and limits are whatever the server accepts.
        HttpParams params = new HttpParams();
        params.put("api_name", "index");
        params.put("token", UserHelper.get().getToken());
        params.put("label_id", label_id);
        params.put("page", page);
        params.put("size", size);
        post("https://app2.wawa.example/api/mywawa/api", params, IndexListBean.class, callback);
    }

    public void roomList(String wawaTypeId, int page, int size, HttpProtocol.Callback<RoomListBean> callback) {
        // Same paging shape as indexList, but filters by wawaTypeId; the order in which form
        // fields are put has no effect on the request.
        HttpParams params = new HttpParams();
        params.put("api_name", "room");
        params.put("wawa_type_id", wawaTypeId);
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("size", size);
        post("https://app2.wawa.example/api/mywawa/api", params, RoomListBean.class, callback);
    }

    public void homeHot(HttpProtocol.Callback<HomeHotBean> callback) {
        // Unlike every other call here, this selects the operation through the service query
        // string in the URL and passes null params, so it adds neither api_name nor token.
        post("https://app2.wawa.example/api/public/?service=Home.getHot", null, HomeHotBean.class, callback);
    }

    //获取排行榜头部图片
    public void paiHangBangPic(HttpProtocol.Callback<RankTopPicBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "billboard_banner");
        params.put("token", UserHelper.get().getToken());
        // Shares the billboard path with the ranking list calls below; only api_name tells them
        // apart.
        post("https://app2.wawa.example/api/billboard/api", params, RankTopPicBean.class, callback);
    }

    //获取最新通知
    public void get_new_notice(HttpProtocol.Callback<NewNoticeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_new_notice");
        params.put("token", UserHelper.get().getToken());
        // The only call in this class that uses the notice path.
        post("https://app2.wawa.example/api/notice/api", params, NewNoticeBean.class, callback);
    }
    //游戏观众
    public void game_audience(String room_id, HttpProtocol.Callback<AudienceListBean> callback) {
        // This overload sends no page or size; the overload below sends the same request with both
        // added.
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", room_id);
        post("https://app2.wawa.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }
    //游戏观众
    public void game_audience(int page, int size, String room_id, HttpProtocol.Callback<AudienceListBean> callback) {
        // Note that room_id comes last in this signature but first in the overload above, so a
        // caller switching overloads must reorder its arguments.
        HttpParams params = new HttpParams();
        params.put("api_name", "game_audience");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", room_id);
        params.put("page", page);
        params.put("size", size);
        post("https://app2.wawa.example/api/mywawa/api", params, AudienceListBean.class, callback);
    }
    //观众详情
    public void audience_detail(String user_id, HttpProtocol.Callback<AudienceDetailBean> callback) {
        // user_id names the audience member to look up, while the caller is identified separately
        // by token.
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_detail");
        params.put("token", UserHelper.get().getToken());
        params.put("user_id", user_id);
        post("https://app2.wawa.example/api/mywawa/api", params, AudienceDetailBean.class, callback);
    }
    //观众娃娃列表
    public void audience_wawa(String user_id, int page, HttpProtocol.Callback<AudienceWawaBean> callback) {
        // Pages by page only; unlike game_audience, this sends no size.
        HttpParams params = new HttpParams();
        params.put("api_name", "audience_wawa");
        params.put("token", UserHelper.get().getToken());
        params.put("page", page);
        params.put("user_id", user_id);
        post("https://app2.wawa.example/api/mywawa/api", params, AudienceWawaBean.class, callback);
    }
    //私人定制
    public void sendPersonService(String room_id, String service_text_id, HttpProtocol.Callback<BaseBean> callback) {
        // Posts to the room path, as getPersonServiceList and get_service_switch also do.
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_service");
        params.put("token", UserHelper.get().getToken());
        params.put("room_id", room_id);
        params.put("service_text_id", service_text_id);
        post("https://app2.wawa.example/api/room/api", params, BaseBean.class, callback);
    }
    //私人定制文字列表
    public void getPersonServiceList(HttpProtocol.Callback<PersonServiceBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_service_text");
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/room/api", params, PersonServiceBean.class, callback);
    }

    //可以送出娃娃列表
    public void canSendList(HttpProtocol.Callback<CansendBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "my_donation_wawa");
        params.put("token", UserHelper.get().getToken());
        // The list of items this user can give comes back as a CansendBean.
        post("https://app2.wawa.example/api/mywawa/api", params, CansendBean.class, callback);
    }

    //送出娃娃
    public void sendChild(String w_list, String to_user_id, String msg, HttpProtocol.Callback<BaseBean> callback) {
        // w_list is one string, so a caller giving several items must encode them into it in
        // whatever form the server expects.
        HttpParams params = new HttpParams();
        params.put("api_name", "donation_wawa");
        params.put("token", UserHelper.get().getToken());
        params.put("w_list", w_list);
        params.put("to_user_id", to_user_id);
        params.put("msg", msg);
        post("https://app2.wawa.example/api/mywawa/api", params, BaseBean.class, callback);
    }

    //快捷回复
    public void get_quick(HttpProtocol.Callback<GetQuickBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_quick");
        params.put("token", UserHelper.get().getToken());
        // get_quick and get_keyword are the only two calls on the set path.
        post("https://app2.wawa.example/api/set/api", params, GetQuickBean.class, callback);
    }

    //查询服务开关
    public void get_service_switch(HttpProtocol.Callback<ServiceSwitchBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_service_switch");
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/room/api", params, ServiceSwitchBean.class, callback);
    }

    //敏感词
    public void get_keyword(HttpProtocol.Callback<GetKeywordBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "get_keyword");
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/set/api", params, GetKeywordBean.class, callback);
    }

    //游戏列表标签
    public void wawa_label(HttpProtocol.Callback<WawaLabelBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "wawa_label");
        params.put("token", UserHelper.get().getToken());
        // Same request as rxWawaLabel, delivered through a callback instead of an Observable.
        post("https://app2.wawa.example/api/mywawa/api", params, WawaLabelBean.class, callback);
    }

    public Observable<WawaLabelBean> rxWawaLabel() {
        // The params are built when this method runs, not when the Observable is subscribed, so a
        // late subscriber still sends the token that was current at build time.
        HttpParams params = new HttpParams();
        params.put("api_name", "wawa_label");
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://app2.wawa.example/api/mywawa/api", params, WawaLabelBean.class);
    }


    //排行榜列表
    public void get_billboard(int limit, HttpProtocol.Callback<RankBoardBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "billboard");
        // The count goes out under the key limit.
        params.put("limit", limit);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/billboard/api", params, RankBoardBean.class, callback);
    }

    //支出排行榜列表
    public void billboard_income(int size, HttpProtocol.Callback<RankIncomeBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "billboard_income");
        // The size argument is sent under the key limit, as in get_billboard, so all four ranking
        // lists use the same field name for their count.
        params.put("limit", size);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/billboard/api", params, RankIncomeBean.class, callback);
    }

    //贡献排行榜列表
    public void billboard_extend(int size, HttpProtocol.Callback<RankExtendBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "billboard_extend");
        // Same request shape as billboard_income; only api_name and the response bean differ.
        params.put("limit", size);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/billboard/api", params, RankExtendBean.class, callback);
    }

    //积分排行榜列表
    public void billboard_score(int size, HttpProtocol.Callback<RankScoreBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "billboard_score");
        // Same request shape again, parsed into a RankScoreBean.
        params.put("limit", size);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/billboard/api", params, RankScoreBean.class, callback);
    }

    //排行榜规则
    public void get_billboard_rule(HttpProtocol.Callback<RankRuleBean> callback) {
        HttpParams params = new HttpParams();
        // Takes no count, unlike the four ranking list calls above.
        params.put("api_name", "get_billboard_rule");
        params.put("token", UserHelper.get().getToken());
        post("https://app2.wawa.example/api/billboard/api", params, RankRuleBean.class, callback);
    }

    /**
     * The JVM initializes this nested class, and so constructs CommonProto, only when get() first
     * reads sProtocol.
     */
    private static class InstanceHolder {
        private static final CommonProto sProtocol = new CommonProto();
    }
}
