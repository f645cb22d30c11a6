/*
 * Exercises the main screen's tabs as user 1 against the stub game server: home grid paging and
 * banners, the daily sign-in dialog, the four rank boards, exchanging shop goods and the mine
 * tab's links. Most tests go through tab, which logs in and builds MainActivity on first use in a
 * test, caches it in main, and then finds a fragment anywhere in the nested fragment tree. Lists,
 * fragments and dialogs fill asynchronously, so each check first waits with waitFor on something
 * visible, such as an item count, a row or a text, before it asserts. The later tests cover the
 * rules: sign-in already done, a failing refresh, too few points and category sorting.
 */
package cn.ralvefen.advantage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import cn.ralvefen.advantage.home.fragment.HomePageFragment;
import cn.ralvefen.advantage.home.widget.FuckSuccessDialog;
import cn.ralvefen.advantage.home.widget.SignDialog;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import stubs.server.GameServer;

/** The main screen's tabs and what they open, as user 1 (500 coins, 20 points, not signed today). */
public class MainScreenTest extends AppTest {

    /**
     * Set lazily by tab, so a test that never calls tab builds no main screen; tests that open
     * another screen directly log in themselves.
     */
    private MainActivity main;

    @Test
    public void homeShowsBannerLabelPagesGridAndBalance() throws Exception {
        View home = tab(HomeFragment.class).getView();
        // The balance label joins the coin count with a fixed label, 500 for user 1.
        waitFor(() -> text(home, R.id.tv_balance).equals("500 充值"));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        HomePageFragment first = tab(HomePageFragment.class);
        RecyclerView grid = list(first);
        // The first page holds 10 items; the load-more below must bring the count to 12, so the
        // second page adds 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("皮卡丘", text(row(grid, 0), R.id.tv_name));
        // The header is collapsed first, as a fling up the grid would do, before load-more is
        // started.
        collapse(home);
        refresh(first).startLoadMore();
        waitFor(() -> grid.getAdapter().getItemCount() == 12);

        // Slide 0 has a link, so the detail screen loads that URL; slide 1 has none, so its
        // content goes in through loadDataWithBaseURL.
        clickBanner(home, 0);
        assertEquals("http://www.wawa.example/activity/new-player", web(next(main, BannerDetailActivity.class)).getLastLoadedUrl());
        clickBanner(home, 1); // a slide without a link shows its content
        assertTrue(web(next(main, BannerDetailActivity.class)).getLastLoadDataWithBaseURL().data.contains("周末双倍积分"));
    }

    @Test
    public void signInAddsTheDaysCoinsAndScore() throws Exception {
        View home = tab(HomeFragment.class).getView();
        // User 1 has not signed today, so the sign-in dialog comes up by itself.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        // The dialog shows day 1 of the streak and 100 coins for the seventh day.
        assertEquals("已连续签到第1天", dialogText(R.id.tv_value));
        assertEquals("100枚", dialogText(R.id.day_7));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_sign).performClick();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof SignDialog));
        // After the tap a result dialog replaces it; its 10 coins and 1 point match the server
        // totals, 500 to 510 and 20 to 21.
        assertEquals("获得10娃娃币，1积分", dialogText(R.id.tv_value));
        assertEquals("510", user("1").get("coin").getAsString());
        assertEquals("21", user("1").get("score").getAsString());
        waitFor(() -> text(home, R.id.tv_balance).equals("510 充值"));
    }

    @Test
    public void rankShowsFourBoardsRulesAndBanner() throws Exception {
        // two players who entered user 1's invitation code
        addUser("{id: '3', user_nicename: '阿强', coin: '900', score: '3', income: 6, input_code: '100001'}");
        // addUser also gives each added user a two_number, so these rows look like the stored
        // users.
        addUser("{id: '4', user_nicename: '阿珍', coin: '100', score: '40', income: 7, input_code: '100001'}");
        // The boards are looked up in RankFragment's child manager; then the rank tab is clicked
        // so its screen is the one shown.
        FragmentManager boards = tab(RankFragment.class).getChildFragmentManager();
        click(main, R.id.tab_rank);
        // wealth: coins; charm: income; prominence: users who entered one's code; crystal: points
        String[][] top = {{"阿强", "900"}, {"阿珍", "7"}, {"小明", "2"}, {"阿珍", "40"}};
        for (int type = 1; type <= 4; type++) {
            // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>;
            // position is type - 1, so type 1 is page 0.
            RecyclerView rows = list(boards.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (type - 1)));
            // Waiting for row 3 ensures each board has laid out at least four rows.
            waitFor(() -> row(rows, 3) != null);
            String[] first = top[type - 1];
            assertEquals(first[0], text(row(rows, 0), R.id.item_name));
            assertEquals(first[1], text(row(rows, 0), R.id.item_num));
            // The flag image shows on the first three rows (index 2 is third) and is invisible
            // from the fourth row on, whose rank text is 4.
            assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.item_img_flage).getVisibility());
            assertEquals(View.INVISIBLE, row(rows, 3).findViewById(R.id.item_img_flage).getVisibility());
            assertEquals("4", text(row(rows, 3), R.id.item_rank));
        }

        View rank = tab(RankFragment.class).getView();
        // Tapping the title bar opens the rules page, which loads its text as data and not as a
        // URL.
        rank.findViewById(R.id.titleBar).performClick();
        ShadowWebView rules = web(next(main, RankRuleActivity.class));
        waitFor(() -> rules.getLastLoadDataWithBaseURL() != null);
        assertTrue(rules.getLastLoadDataWithBaseURL().data.contains("排行榜规则"));
        clickBanner(rank, 0);
        // The rank banner opens its image URL in the detail screen.
        assertEquals("http://img.wawa.example/slide/rank-week.png", web(next(main, RankBannerDetailActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void shopExchangesGoodsForPointsAndCoins() throws Exception {
        // The goods list is taken from the fragment before the shop tab is clicked; the wait then
        // checks that 10 goods arrive.
        RecyclerView goods = list(tab(ShopHomeFragment.class));
        click(main, R.id.tab_shop);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("蓝牙耳机", text(row(goods, 0), R.id.tv_name));
        RecyclerView categories = list(tab(ShopCategoryFragment.class));
        waitFor(() -> row(categories, 2) != null);
        assertEquals("美食", text(row(categories, 2), R.id.tv_category));

        row(goods, 0).performClick();
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("蓝牙耳机"));
        // The price joins points and coins; exchanging before an address is picked only gives a
        // toast.
        assertEquals("10积分+100币", text(detail, R.id.tv_point_coin));
        click(detail, R.id.btn_now);
        assertEquals("请选择收货地址", lastToast());

        pickAddress(detail);
        // The waybill count is taken before the exchange, so the new waybill is the entry at that
        // old size.
        int waybills = server.list("waybills").size();
        click(detail, R.id.btn_now);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FuckSuccessDialog);
        assertEquals("兑换成功", dialogText(R.id.tv_result));
        // One exchange costs 10 points and 100 coins: 20 falls to 10 and 500 to 400.
        assertEquals("10", user("1").get("score").getAsString());
        assertEquals("400", user("1").get("coin").getAsString());
        JsonObject waybill = server.list("waybills").get(waybills).getAsJsonObject();
        assertEquals("1", waybill.get("uid").getAsString());
        assertEquals("蓝牙耳机", waybill.getAsJsonArray("goods").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void mineTabShowsProfileAndOpensEachRow() throws Exception {
        View mine = tab(MineFragment.class).getView();
        click(main, R.id.tab_mine);
        waitFor(() -> text(mine, R.id.name).equals("小明"));
        assertEquals("ID:1", text(mine, R.id.ID));
        assertEquals("余额：500", text(mine, R.id.myCoins));
        // The doll count shown must equal the number of server dolls whose uid is 1.
        assertEquals(String.valueOf(server.findAll("dolls", "uid", "1").size()), text(mine, R.id.wawa_count));
        assertEquals(R.mipmap.ic_man, shadowOf(((ImageView) mine.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());

        // rows and screens are parallel arrays: the row at index i must open the screen whose
        // class name starts with the package plus screens[i]. For example, myCoins_item matches
        // MyCoinsActivity.
        int[] rows = {R.id.image, R.id.myCoins_item, R.id.myBill, R.id.myChild, R.id.myPresent, R.id.Address,
                R.id.allBills, R.id.myInvitation, R.id.setting, R.id.feedback, R.id.integral, R.id.myEarnigs};
        String[] screens = {"MyInformatica", "MyCoins", "MyBills", "MyChild", "MyGift", "AddressList", "AllWaybill",
                "InvitationCode", "SystemSetting", "SuggestionFeedback", "MyIntegralAcitivity", "MyEarnings"};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            idle(10); // ButterKnife takes one click per frame
            Intent started = shadowOf(main).getNextStartedActivity();
            // The screen name is the failure message, so a failing row is named in the report.
            assertTrue(screens[i], started.getComponent().getClassName().startsWith("cn.ralvefen.advantage.mine.activity." + screens[i]));
        }
    }

    // ---- rules and error paths

    @Test
    public void signedUserGetsNoSignDialog() throws Exception {
        // With issign set, no dialog of any kind may show within 1.5 s of opening the home tab.
        user("1").addProperty("issign", 1);
        tab(HomeFragment.class);
        idle(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedPullDownKeepsTheLoadedPages() throws Exception {
        HomePageFragment first = tab(HomePageFragment.class);
        waitFor(() -> list(first).getAdapter().getItemCount() == 10);
        // From here on, every index request fails with code 0 and a busy message.
        server.on("index", c -> {
            throw new GameServer.Failure(0, "服务器繁忙");
        });
        refresh(first).startRefresh();
        waitFor(() -> !refresh(first).isRefreshing());
        // The failed pull-down asked for page 1 and the failed load-more for page 2. The grid
        // keeps its 10 items, so neither failure cleared or appended anything.
        assertEquals("1", lastPage());
        collapse(tab(HomeFragment.class).getView());
        refresh(first).startLoadMore();
        waitFor(() -> !refresh(first).isLoadingMore());
        assertEquals("2", lastPage());
        assertEquals(10, list(first).getAdapter().getItemCount());
    }

    @Test
    public void exchangeNeedsEnoughPointsAndKeepsAPickedAddressOnCancel() throws Exception {
        loginAs("player@example.com", "secret1");
        // Score 5 is below the 10 points the goods cost.
        user("1").addProperty("score", "5");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        pickAddress(detail);
        // Opening the picker again and cancelling it must keep the address chosen before.
        click(detail, R.id.layout_delivery);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.tv_address));

        int waybills = server.list("waybills").size();
        click(detail, R.id.btn_now);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The refusal leaves coins at 500 and adds no waybill.
        waitFor(() -> "积分不足".equals(lastToast()));
        assertEquals("500", user("1").get("coin").getAsString());
        assertEquals(waybills, server.list("waybills").size());
    }

    @Test
    public void categoryGoodsSortBySalesCoinsAndNewnessBothWays() throws Exception {
        loginAs("player@example.com", "secret1");
        TypeListBean.DataBean food = new TypeListBean.DataBean();
        food.id = "3";
        food.name = "美食";
        CateGoodsListActivity list = Robolectric.buildActivity(CateGoodsListActivity.class,
                CateGoodsListActivity.newIntent(RuntimeEnvironment.getApplication(), food)).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Tap 0 means no tap, so the first step checks the default order; tapping the same sort
        // twice must reverse it. firsts[i] is the expected first item after step i.
        int[] taps = {0, R.id.sort_coin, R.id.sort_coin, R.id.sort_new, R.id.sort_new};
        String[] firsts = {"巧克力", "坚果礼盒", "果冻", "果冻", "坚果礼盒"};
        for (int i = 0; i < taps.length; i++) {
            if (taps[i] != 0) click(list, taps[i]);
            String first = firsts[i];
            // first is copied into a local so the lambda captures an effectively final value.
            waitFor(() -> row(rows, 0) != null && text(row(rows, 0), R.id.tv_name).equals(first));
        }
    }

    // ---- helpers

    /** A fragment of the main screen (opened on first use, logged in as user 1), searched in depth. */
    private <T extends Fragment> T tab(Class<T> type) throws Exception {
        if (main == null) {
            loginAs("player@example.com", "secret1");
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Fragments are attached asynchronously, so the tree is searched until the type appears,
        // then searched once more for the return value.
        waitFor(() -> find(main.getSupportFragmentManager(), type) != null);
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first search in manager order that returns the first match. A null fragment list
        // counts as empty, null entries are skipped, and only added fragments are descended into.
        for (Fragment f : fm.getFragments() == null ? Collections.<Fragment>emptyList() : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f != null && f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** In the address picker started from the goods detail, taps the first address. */
    private static void pickAddress(GoodsDetailActivity detail) throws Exception {
        click(detail, R.id.layout_delivery);
        AddressListActivity picker = next(detail, AddressListActivity.class);
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.rv);
        waitFor(() -> row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.budding_ly).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the detail screen with the request intent from
        // selectAddress.
        shadowOf(detail).receiveResult(AddressListActivity.selectAddress(detail),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省深圳市南山区科技园1号", text(detail, R.id.tv_address));
    }

    private void addUser(String json) {
        JsonObject u = JsonParser.parseString(json).getAsJsonObject();
        // two_number is "10000" followed by the id; for id "4" that gives "100004".
        u.addProperty("two_number", "10000" + u.get("id").getAsString());
        server.list("users").add(u);
    }

    /** The page asked for by the last request of a home grid. */
    private String lastPage() {
        String page = null;
        // Keeps the page parameter of the last index call in the log; gives null when no such call
        // was made.
        for (GameServer.Call c : server.calls) if (c.api().equals("index")) page = c.param("page");
        return page;
    }

    /** Scrolls the home header away, as a fling up the grid does. */
    private static void collapse(View home) throws Exception {
        ((AppBarLayout) home.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        // setExpanded with animate false collapses at once; the idle lets the layout settle.
        idle(100);
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    private static TwinklingRefreshLayout refresh(Fragment f) {
        return (TwinklingRefreshLayout) f.getView().findViewById(R.id.refreshLayout);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when that position has no laid-out view yet, which the waitFor loops rely on.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private static void clickBanner(View root, int slide) throws Exception {
        // The banner's first child is the pager that holds the slides; the wait makes sure the
        // wanted slide exists before it is clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > slide);
        pager.getChildAt(slide).performClick();
    }
}
