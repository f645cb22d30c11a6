package cn.ralvefen.advantage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.activity.BannerDetailActivity;
import cn.ralvefen.advantage.home.bean.HomeHotBean;
import cn.ralvefen.advantage.home.fragment.HomePageFragment;
import cn.ralvefen.advantage.home.widget.SignDialog;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.main.fragment.HomeFragment;
import cn.ralvefen.advantage.main.fragment.MineFragment;
import cn.ralvefen.advantage.main.fragment.RankFragment;
import cn.ralvefen.advantage.mine.activity.AddressListActivity;
import cn.ralvefen.advantage.rank.activity.RankBannerDetailActivity;
import cn.ralvefen.advantage.rank.activity.RankRuleActivity;
import cn.ralvefen.advantage.shop.activity.CateGoodsListActivity;
import cn.ralvefen.advantage.shop.activity.GoodsDetailActivity;
import cn.ralvefen.advantage.shop.bean.TypeListBean;
import cn.ralvefen.advantage.shop.fragment.ShopCategoryFragment;
import cn.ralvefen.advantage.shop.fragment.ShopHomeFragment;
import cn.ralvefen.advantage.utils.helper.UserHelper;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.GameServer;

/** The main screen's tabs and the screens they open, as user 1 (500 coins, 20 points, not signed today). */
public class MainScreenTest extends AppTest {

    @Test
    public void homeShowsBannerLabelPagesGridAndBalance() throws Exception {
        MainActivity main = startMain();
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        idle(500);
        assertEquals("500 充值", text(home, R.id.tv_balance));
        ViewPager pages = (ViewPager) home.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());

        HomePageFragment first = fragment(main.getSupportFragmentManager(), HomePageFragment.class);
        RecyclerView grid = list(first);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("皮卡丘", text(row(grid, 0), R.id.tv_name));
        assertEquals("30", text(row(grid, 0), R.id.tv_price));
        ((AppBarLayout) home.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        refresh(first).startLoadMore();
        waitFor(() -> grid.getAdapter().getItemCount() == 12);

        clickBanner(home, 0);
        WebView web = (WebView) next(main, BannerDetailActivity.class).findViewById(R.id.webView);
        assertEquals("http://www.wawa.example/activity/new-player", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signInAddsTheDaysCoinsAndScore() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到第1天", text(sign.getWindow().getDecorView(), R.id.tv_value));
        assertEquals("100枚", text(sign.getWindow().getDecorView(), R.id.day_7));

        sign.findViewById(R.id.iv_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != sign);
        assertEquals("获得10娃娃币，1积分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_value));
        assertEquals("510", user("1").get("coin").getAsString());
        assertEquals("21", user("1").get("score").getAsString());
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        waitFor(() -> text(home, R.id.tv_balance).equals("510 充值"));
    }

    @Test
    public void signedUserGetsNoSignDialog() throws Exception {
        user("1").addProperty("issign", 1);
        startMain();
        idle(1500);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rankShowsFourBoardsRulesAndBanner() throws Exception {
        addUser("3", "阿强", "900", "3", "100001");
        addUser("4", "阿珍", "100", "40", "100001");
        MainActivity main = startMain();
        click(main, R.id.tab_rank);
        FragmentManager boards = fragment(main.getSupportFragmentManager(), RankFragment.class).getChildFragmentManager();
        // wealth by coins, charm by income, prominence by invited users, crystal by points
        String[][] top = {{"阿强", "900"}, {"阿珍", "7"}, {"小明", "2"}, {"阿珍", "40"}};
        for (int type = 0; type < 4; type++) {
            RecyclerView board = list(board(boards, type + 1));
            waitFor(() -> row(board, 3) != null);
            assertEquals(top[type][0], text(row(board, 0), R.id.item_name));
            assertEquals(top[type][1], text(row(board, 0), R.id.item_num));
        }
        RecyclerView wealth = list(board(boards, 1));
        assertEquals(View.VISIBLE, row(wealth, 2).findViewById(R.id.item_img_flage).getVisibility());
        assertEquals(View.INVISIBLE, row(wealth, 3).findViewById(R.id.item_img_flage).getVisibility());
        assertEquals("4", text(row(wealth, 3), R.id.item_rank));

        View rank = fragment(main.getSupportFragmentManager(), RankFragment.class).getView();
        rank.findViewById(R.id.titleBar).performClick();
        WebView rules = (WebView) next(main, RankRuleActivity.class).findViewById(R.id.webView);
        waitFor(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("排行榜规则"));
        clickBanner(rank, 0);
        WebView banner = (WebView) next(main, RankBannerDetailActivity.class).findViewById(R.id.webView);
        assertEquals("http://img.wawa.example/slide/rank-week.png", shadowOf(banner).getLastLoadedUrl());
    }

    @Test
    public void shopExchangesGoodsForPointsAndCoins() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.tab_shop);
        RecyclerView goods = list(fragment(main.getSupportFragmentManager(), ShopHomeFragment.class));
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("蓝牙耳机", text(row(goods, 0), R.id.tv_name));
        RecyclerView categories = list(fragment(main.getSupportFragmentManager(), ShopCategoryFragment.class));
        waitFor(() -> row(categories, 2) != null);
        assertEquals("美食", text(row(categories, 2), R.id.tv_category));

        row(goods, 0).performClick();
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("蓝牙耳机"));
        assertEquals("10积分+100币", text(detail, R.id.tv_point_coin));
        click(detail, R.id.btn_now);
        assertEquals("请选择收货地址", lastToast());

        pickAddress(detail);
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.tv_address));
        click(detail, R.id.btn_now);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> server.list("waybills").size() == 1);
        waitFor(() -> "兑换成功".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_result)));
        assertEquals("10", user("1").get("score").getAsString());
        assertEquals("400", user("1").get("coin").getAsString());
        JsonObject waybill = server.list("waybills").get(0).getAsJsonObject();
        assertEquals("1", waybill.get("uid").getAsString());
        assertEquals("蓝牙耳机", waybill.getAsJsonArray("goods").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void mineTabShowsProfileAndOpensEachRow() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.tab_mine);
        View mine = fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
        waitFor(() -> text(mine, R.id.name).equals("小明"));
        assertEquals("ID:1", text(mine, R.id.ID));
        assertEquals("余额：500", text(mine, R.id.myCoins));
        assertEquals("0", text(mine, R.id.wawa_count));
        assertEquals(R.mipmap.ic_man, shadowOf(((ImageView) mine.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());

        int[] rows = {R.id.image, R.id.myCoins_item, R.id.myBill, R.id.myChild, R.id.myPresent, R.id.Address,
                R.id.allBills, R.id.myInvitation, R.id.setting, R.id.feedback, R.id.integral, R.id.myEarnigs};
        String[] screens = {"MyInformaticaActivity", "MyCoinsActivity", "MyBillsActivity", "MyChildActivity",
                "MyGiftActivity", "AddressListActivity", "AllWaybillActivity", "InvitationCodeActivity",
                "SystemSettingActivity", "SuggestionFeedbackActivity", "MyIntegralAcitivity", "MyEarningsActivity"};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals("cn.ralvefen.advantage.mine.activity." + screens[i],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- rules and error paths

    @Test
    public void failedPullDownKeepsTheLoadedPages() throws Exception {
        MainActivity main = startMain();
        HomePageFragment first = fragment(main.getSupportFragmentManager(), HomePageFragment.class);
        RecyclerView grid = list(first);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        server.on("index", c -> {
            throw new GameServer.Failure(0, "服务器繁忙");
        });
        refresh(first).startRefresh();
        waitFor(() -> !refresh(first).isRefreshing());
        refresh(first).setEnableLoadmore(true);
        refresh(first).startLoadMore();
        waitFor(() -> !refresh(first).isLoadingMore());
        assertEquals("2", server.calls.get(server.calls.size() - 1).param("page"));
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void exchangeNeedsEnoughPointsAndKeepsAPickedAddressOnCancel() throws Exception {
        login();
        user("1").addProperty("score", "5");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        pickAddress(detail);
        click(detail, R.id.layout_delivery);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.tv_address));

        click(detail, R.id.btn_now);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "积分不足".equals(lastToast()));
        assertEquals("500", user("1").get("coin").getAsString());
        assertEquals(0, server.list("waybills").size());
    }

    @Test
    public void categoryGoodsSortBySalesCoinsAndNewnessBothWays() throws Exception {
        login();
        CateGoodsListActivity list = Robolectric.buildActivity(CateGoodsListActivity.class, CateGoodsListActivity.newIntent(
                RuntimeEnvironment.getApplication(), category("3", "美食"))).setup().get();
        assertEquals("美食", text(list, R.id.tv_type));
        String[] firsts = {"巧克力", "坚果礼盒", "果冻", "果冻", "坚果礼盒"};
        int[] taps = {0, R.id.sort_coin, R.id.sort_coin, R.id.sort_new, R.id.sort_new};
        for (int i = 0; i < taps.length; i++) {
            if (taps[i] != 0) click(list, taps[i]);
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
            String expected = firsts[i];
            waitFor(() -> row(rows, 0) != null && text(row(rows, 0), R.id.tv_name).equals(expected));
        }
    }

    @Test
    public void bannerWithoutLinkShowsItsContent() throws Exception {
        HomeHotBean.DataBean.SlideBean slide = new HomeHotBean.DataBean.SlideBean();
        slide.slide_url = "";
        slide.slide_content = "<p>周末双倍积分</p>";
        WebView web = (WebView) Robolectric.buildActivity(BannerDetailActivity.class, BannerDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), slide)).setup().get().findViewById(R.id.webView);
        assertEquals("<p>周末双倍积分</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    // ---- helpers

    private MainActivity startMain() throws Exception {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs user 1 in the way MailLoginActivity does. */
    private static void login() throws Exception {
        LoginBean bean = LoginNetWorkHttp.get().rxMailLogin("player@example.com", "secret1").blockingFirst();
        AtomicReference<LoginBean> im = new AtomicReference<>();
        LoginNetWorkHttp.get().rxImLogin(bean).subscribe(im::set);
        waitFor(() -> im.get() != null);
        UserHelper.get().saveToken(bean.data.token);
        UserHelper.get().saveUserInfo(bean);
    }

    /** In the address picker started from the goods detail, taps the first address. */
    private static void pickAddress(GoodsDetailActivity detail) throws Exception {
        click(detail, R.id.layout_delivery);
        AddressListActivity picker = next(detail, AddressListActivity.class);
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.rv);
        waitFor(() -> row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.budding_ly).performClick();
        shadowOf(detail).receiveResult(AddressListActivity.selectAddress(detail),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void addUser(String id, String name, String coin, String score, String inputCode) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("user_nicename", name);
        u.addProperty("coin", coin);
        u.addProperty("score", score);
        u.addProperty("income", Integer.parseInt(id) + 3);
        u.addProperty("two_number", "10000" + id);
        u.addProperty("input_code", inputCode);
        server.list("users").add(u);
    }

    private static TypeListBean.DataBean category(String id, String name) {
        TypeListBean.DataBean type = new TypeListBean.DataBean();
        type.id = id;
        type.name = name;
        return type;
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f != null && f.isAdded()) {
                T child = fragment(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    private static Fragment board(FragmentManager fm, int type) {
        for (Fragment f : fm.getFragments()) {
            if (f.getArguments().getInt("type") == type) return f;
        }
        return null;
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    private static TwinklingRefreshLayout refresh(Fragment f) {
        return (TwinklingRefreshLayout) f.getView().findViewById(R.id.refreshLayout);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickBanner(View root, int position) throws Exception {
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > position);
        pager.getChildAt(position).performClick();
    }
}
