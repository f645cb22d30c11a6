package cn.ralvefen.advantage.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.main.fragment.MineFragment;
import cn.ralvefen.advantage.mine.activity.*;
import cn.ralvefen.advantage.mine.fragment.*;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Dolls, addresses, waybills, gifts, invitation, earnings, game records, as user 1 (小明, 500 coins). */
public class MineTwoTest extends AppTest {

    private MainActivity main;

    @Test
    public void dollTabsPageAndOpenADoll() throws Exception {
        for (int i = 0; i < 5; i++) {
            // Five copies of doll 1 with ids 90 to 94, which brings the totals to 11, 9 of them in
            // storage.
            JsonObject copy = doll("1").deepCopy();
            copy.addProperty("id", "9" + i);
            copy.addProperty("ctime", "1600000000");
            server.list("dolls").add(copy);
        }
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        waitFor(() -> "共11个 寄存中9个".equals(text(dolls, R.id.tv_total) + " " + text(dolls, R.id.tv_ztotal)));
        AllChildFragment all = fragment(dolls, AllChildFragment.class);
        RecyclerView rows = rows(all.getView(), R.id.rv, 1);
        // Pages hold 10, so the 11th row only comes with load more.
        assertEquals(10, rows.getAdapter().getItemCount());
        all.refreshLayout.startLoadMore();
        // Moves the looper clock 600 ms on so delayed work from the load more runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        tap(row(rows, 0).findViewById(R.id.img));
        MyChildDetailActivity detail = next(dolls, MyChildDetailActivity.class);
        waitFor(() -> "小黄鸭|寄存中|赠送人：小红".equals(text(detail, R.id.name) + "|" + text(detail, R.id.status) + "|" + text(detail, R.id.source)));
    }

    @Test
    public void sendDollsToAnAddressAndExchangeDollsForCoins() throws Exception {
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        click(dolls, R.id.send_btn);
        // Waits for the picking dialog before confirming with nothing picked.
        dialogList();
        tap(positive());
        assertEquals("请选择要寄送的娃娃", lastToast());
        click(dolls, R.id.send_btn);
        tap(row(dialogList(), 0).findViewById(R.id.item_add));
        tap(positive());
        SendWawaAddressActivity send = next(dolls, SendWawaAddressActivity.class);
        tap(row(rows(send, R.id.rv_address, 1), 0).findViewById(R.id.budding_ly));
        click(send, R.id.sure);
        waitFor(send::isFinishing);
        // The new waybill at index 1 has status 1 and one 皮卡丘; doll 1 turns status 1.
        assertEquals("1|皮卡丘|1|1", get(waybill(1), "status") + "|" + goods(1) + "|" + get(doll("1"), "status"));

        click(dolls, R.id.exchange_coin_btn);
        RecyclerView coins = dialogList();
        tap(find(ShadowDialog.getLatestDialog(), R.id.sure_send));
        assertEquals("请选择要兑换的娃娃", lastToast());
        // Two taps pick two of row 1's dolls, which the exchange turns into 500 + 40 = 540 coins.
        tap(row(coins, 1).findViewById(R.id.item_add));
        tap(row(coins, 1).findViewById(R.id.item_add));
        tap(find(ShadowDialog.getLatestDialog(), R.id.sure_send));
        waitFor(() -> "540".equals(get(user("1"), "coin")));
        // Dolls 3 and 4 both turn status 3.
        assertEquals("3|3", get(doll("3"), "status") + "|" + get(doll("4"), "status"));
        waitFor(() -> "寄存中1个".equals(text(dolls, R.id.tv_ztotal)));
    }

    @Test
    public void reusedRowsShowTheirOwnPriceAndPickedCount() throws Exception {
        for (int i = 0; i < 18; i++) {
            JsonObject copy = doll("1").deepCopy();
            copy.addProperty("id", "8" + i);
            copy.addProperty("wawa_id", "8" + i);
            // Rows without an icon are rebound into views that had one; the exchange mark must
            // still show.
            if (i < 4) { // the 4 newest, without an icon
                copy.remove("gifticon");
                copy.addProperty("ctime", "1800000000");
            }
            server.list("dolls").add(copy);
        }
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        RecyclerView grid = rows(fragment(dolls, AllChildFragment.class).getView(), R.id.rv, 1);
        // Scrolls far enough that rows leaving the top are reused below.
        scrollDown(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.exchange_coin).getVisibility());
        }
        for (int button : new int[]{R.id.send_btn, R.id.exchange_coin_btn}) {
            click(dolls, button);
            RecyclerView list = dialogList();
            // Every row shown at first is picked once. After scrolling, reused rows at later
            // positions must show 0, not a stale 1.
            int picked = list.getChildCount();
            for (int i = 0; i < picked; i++) tap(list.getChildAt(i).findViewById(R.id.item_add));
            scrollDown(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) < picked ? "1" : "0", text(row, R.id.item_cnumble));
            }
            // Closed before the next button opens its own dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void listsWhoseFirstPageFailedFillOnTheNextPull() throws Exception {
        // Extra dolls with status 1 and 4 give those tabs rows to show.
        for (String status : new String[]{"1", "4"}) {
            JsonObject copy = doll("1").deepCopy();
            copy.addProperty("id", "9" + status);
            copy.addProperty("status", status);
            server.list("dolls").add(copy);
        }
        startMine();
        int toasts = ShadowToast.shownToastCount();
        server.stop(); // no network
        tap(mine().findViewById(R.id.myChild));
        MyChildActivity dolls = next(main, MyChildActivity.class);
        tap(mine().findViewById(R.id.myPresent));
        MyGiftActivity gifts = next(main, MyGiftActivity.class);
        // At least 9, since more failures may still be toasting.
        waitFor(() -> ShadowToast.shownToastCount() >= toasts + 9); // each screen's first requests failed
        server.start();
        // A copy, since refreshing may change the manager's list. Tabs never created have no view.
        for (Fragment tab : dolls.getSupportFragmentManager().getFragments().toArray(new Fragment[0])) {
            if (tab.getView() == null) continue;
            ((TwinklingRefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).startRefresh();
            rows(tab.getView(), R.id.rv, 1);
        }
        MyGiftFragment shown = fragment(gifts, MyGiftFragment.class);
        shown.mTrflayout.startLoadMore();
        rows(shown.getView(), R.id.rv, 2);
        // The load more has finished rather than stayed spinning.
        assertFalse(shown.mTrflayout.isLoadingMore());
    }

    @Test
    public void addressBookAddWithChecksEditDeleteAndPick() throws Exception {
        startMine();
        tap(mine().findViewById(R.id.Address));
        // Built from the started intent so the test can pause and resume it later.
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((TitleBar) find(list.get(), R.id.titleBar)).rightImage.performClick();
        AddNewAddressActivity add = next(list.get(), AddNewAddressActivity.class);
        // Refusals in order: no name, no phone, a 10-digit phone, no area.
        String[] refusals = {"请输入收货人姓名", "请输入手机号码", "请输入手机号码", "请选择所在地区"};
        String[] inputs = {"小芳", "1390000000", "13900000000"};
        for (int i = 0; i < 4; i++) {
            click(add, R.id.btn_sure);
            assertEquals(refusals[i], lastToast());
            // Name first, then the short phone, then the full 11-digit one.
            if (i < 3) type(add, i == 0 ? R.id.name : R.id.phoen, inputs[i]);
        }
        click(add, R.id.address_ly);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] lists = {R.id.lv_province, R.id.lv_city, R.id.lv_district};
        int[] picks = {2, 1, 2};
        for (int i = 0; i < 3; i++) ((ListView) find(picker, lists[i])).performItemClick(null, picks[i], 0);
        tap(find(picker, R.id.sure));
        assertEquals("广东省深圳市南山区", text(add, R.id.address1));
        click(add, R.id.btn_sure);
        assertEquals("请输入详细地址", lastToast());
        type(add, R.id.address, "科技园2号");
        click(add, R.id.btn_sure);
        waitFor(add::isFinishing);
        // Resuming reloads the list, which now has the new address.
        list.pause().resume();
        RecyclerView rows = rows(list.get(), R.id.rv, 2);
        assertEquals("小芳 13900000000", text(row(rows, 1), R.id.item_name));

        tap(row(rows, 1).findViewById(R.id.img_modify));
        AddNewAddressActivity edit = next(list.get(), AddNewAddressActivity.class);
        type(edit, R.id.name, "小芳芳");
        click(edit, R.id.btn_sure);
        waitFor(edit::isFinishing);
        // Editing the name leaves the saved area as it was.
        assertEquals("小芳芳|广东省深圳市南山区", get(server.find("addresses", "addr_id", "2"), "username", "addr"));
        tap(row(rows, 1).findViewById(R.id.delect_btn));
        waitFor(() -> "删除成功".equals(lastToast()) && rows.getAdapter().getItemCount() == 1);
        assertNull(server.find("addresses", "addr_id", "2"));

        // The selectAddress intent opens the list in picking mode, so a tap sets a result.
        AddressListActivity picking = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.selectAddress(main)).setup().get();
        tap(row(rows(picking, R.id.rv, 1), 0).findViewById(R.id.budding_ly));
        assertEquals("广东省深圳市南山区科技园1号", AddressListActivity.parseData(shadowOf(picking).getResultIntent()).formatAddress());
    }

    @Test
    public void waybillsShowStatusAndCourierAndConfirmReceipt() throws Exception {
        AllWaybillActivity bills = openFromMine(R.id.allBills, AllWaybillActivity.class);
        RecyclerView rows = rows(bills, R.id.rv, 1);
        View row = row(rows, 0);
        assertEquals("已发货|快递单号：  SF1234567890 顺丰速运|熊本熊X1", text(row, R.id.item_status) + "|"
                + text(row, R.id.item_bill_num) + "|" + text(row, R.id.name) + text(row, R.id.nums));
        tap(row.findViewById(R.id.sure));
        tap(positive());
        waitFor(() -> "已确认".equals(text(row(rows, 0), R.id.item_status)));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btn_ly).getVisibility());
        // Confirming sets waybill 0 to status 3 and doll 5 to status 5.
        assertEquals("3|5", get(waybill(0), "status") + "|" + get(doll("5"), "status"));
    }

    @Test
    public void exchangeGiftsDetailsRecordsAndNotes() throws Exception {
        MyGiftActivity gifts = openFromMine(R.id.myPresent, MyGiftActivity.class);
        ((TitleBar) find(gifts, R.id.titleBar)).rightText.performClick();
        ExchangeGitActivity shop = next(gifts, ExchangeGitActivity.class);
        // Moves the looper clock on so the delayed gift list load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView rows = rows(shop, R.id.rv, 3);

        tap(row(rows, 0).findViewById(R.id.item_details));
        GiftDetailsActivity details = next(shop, GiftDetailsActivity.class);
        waitFor(() -> "毛绒抱枕|需2个娃娃兑换".equals(text(details, R.id.name) + "|" + text(details, R.id.tv_need)));
        assertEquals("小红", text(row(rows(fragment(details, ExchangeGiftFragment.class).getView(), R.id.rv, 2), 0), R.id.item_name));

        tap(row(rows, 0).findViewById(R.id.item_exchange));
        RecyclerView body = dialogList();
        // The gift needs 2 dolls: one pick is refused, and the second tap on row 0 picks another.
        for (String toast : new String[]{"还需选择1个娃娃", "兑换成功"}) {
            tap(row(body, 0).findViewById(R.id.item_add));
            tap(find(ShadowDialog.getLatestDialog(), R.id.sure_exchange));
            waitFor(() -> toast.equals(lastToast()));
        }
        // Dolls 1 and 2 turn status 3, the gift's quantity drops to 9, and a third my gift is
        // stored.
        assertEquals("3|3|9|3", get(doll("1"), "status") + "|" + get(doll("2"), "status") + "|"
                + get(server.find("gifts", "id", "1"), "quantity") + "|" + server.list("my_gifts").size());

        ((TitleBar) find(shop, R.id.titleBar)).rightText.performClick();
        View note = row(rows(next(shop, ExchangeNotesActivity.class), R.id.rv, 2), 0);
        // The note ends with a newline.
        assertEquals("毛绒抱枕X1|皮卡丘*2\n", text(note, R.id.item_name) + "|" + text(note, R.id.add_ly));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void myGiftsByStatusAndDeliveryToAnAddress() throws Exception {
        MyGiftActivity gifts = openFromMine(R.id.myPresent, MyGiftActivity.class);
        RecyclerView rows = rows(fragment(gifts, MyGiftFragment.class).getView(), R.id.rv, 2);
        assertEquals("寄存中|已发货", text(row(rows, 0), R.id.tv_status) + "|" + text(row(rows, 1), R.id.tv_status));
        assertFits(row(rows, 0));
        assertFits(find(gifts, R.id.magic_indicator));
        tap(row(rows, 0).findViewById(R.id.ll_bottom));
        assertEquals("1", text(gifts, R.id.select_num));
        click(gifts, R.id.tv_send);
        DeliveryAddressActivity delivery = next(gifts, DeliveryAddressActivity.class);
        RecyclerView addresses = rows(delivery, R.id.rv_address, 1);
        click(delivery, R.id.sure);
        assertEquals("请选择收货地址", lastToast());
        tap(row(addresses, 0).findViewById(R.id.budding_ly));
        click(delivery, R.id.sure);
        waitFor(delivery::isFinishing);
        // Sending the gift to an address sets its type to 2, and waybill 1 holds one 毛绒抱枕.
        assertEquals("2|毛绒抱枕|1", get(server.find("my_gifts", "id", "1"), "type") + "|" + goods(1));
    }

    @Test
    public void myGiftsRefreshTheShownTabOnReturnAfterARecreation() throws Exception {
        loginAs("player@example.com", "secret1");
        // Recreated first, so the tabs come back from saved state before the return below.
        ActivityController<MyGiftActivity> gifts = Robolectric.buildActivity(MyGiftActivity.class).setup().recreate();
        rows(fragment(gifts.get(), MyGiftFragment.class).getView(), R.id.rv, 2);
        ((TitleBar) find(gifts.get(), R.id.titleBar)).rightText.performClick();
        // giftList calls made so far; returning to the screen must add one.
        long lists = server.calls.stream().filter(c -> "giftList".equals(c.api())).count();
        gifts.pause().stop().restart().start().resume();
        waitFor(() -> server.calls.stream().filter(c -> "giftList".equals(c.api())).count() > lists);
    }

    @Test
    public void invitationCodeQrExchangeOnceAndShare() throws Exception {
        // With is_code "0" the exchange row shows.
        user("1").addProperty("is_code", "0");
        InvitationCodeActivity invite = openFromMine(R.id.myInvitation, InvitationCodeActivity.class);
        waitFor(() -> text(invite, R.id.msg).startsWith("好友填写你的邀请码"));
        assertEquals("100001|" + View.VISIBLE, text(invite, R.id.tv_code) + "|" + find(invite, R.id.exchange_item).getVisibility());
        assertNotNull(((ImageView) find(invite, R.id.img_share)).getDrawable());
        click(invite, R.id.pengyou_share);
        assertTrue(ShareAction.getLastShare().getWeb().toUrl().endsWith("qr_code.html?code=100001"));

        // The first pass on the opened screen succeeds and finishes it. The second, on a fresh
        // screen, is refused.
        for (InvitationCodeActivity screen : new InvitationCodeActivity[]{invite, null}) {
            InvitationCodeActivity shown = screen != null ? screen : Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
            type(shown, R.id.et_code, "100002");
            click(shown, R.id.exchange_btn);
            waitFor(() -> screen != null ? shown.isFinishing() : "已填写过邀请码".equals(lastToast()));
        }
        // Only the first code is kept.
        assertEquals("100002", get(user("1"), "input_code"));
    }

    @Test
    public void inputInvitationRowTakesAnotherUsersCode() throws Exception {
        InputInvitationCodeActivity input = openFromMine(R.id.inputInvitation, InputInvitationCodeActivity.class);
        click(input, R.id.btn_exchange);
        assertEquals("请输入邀请码", lastToast());
        type(input, R.id.et_code, "100001"); // my own
        click(input, R.id.btn_exchange);
        waitFor(() -> "邀请码无效".equals(lastToast()));
        type(input, R.id.et_code, "100002");
        click(input, R.id.btn_exchange);
        waitFor(input::isFinishing);
        assertEquals("100002", get(user("1"), "input_code"));
    }

    @Test
    public void earningsListsAndWithdrawal() throws Exception {
        MyEarningsActivity earnings = openFromMine(R.id.myEarnigs, MyEarningsActivity.class);
        waitFor(() -> "23.70".equals(text(earnings, R.id.tv_my_earnings)));
        assertEquals("5.00|20.50|3.20", text(earnings, R.id.tv_today_earnings) + "|" + text(earnings, R.id.tv_one_value)
                + "|" + text(earnings, R.id.tv_two_value));
        click(earnings, R.id.one_ly);
        View first = row(rows(fragment(next(earnings, MyDistributionActivity.class), MyDistributionFragment.class).getView(), R.id.rv, 2), 0);
        assertEquals("小红|¥8.00", text(first, R.id.item_name) + "|" + text(first, R.id.item_moneys));
        ((TitleBar) find(earnings, R.id.titleBar)).rightText.performClick();
        MyDistributionActivity history = next(earnings, MyDistributionActivity.class);
        assertEquals("¥5.00", text(row(rows(fragment(history, WithDrawalFragment.class).getView(), R.id.rv, 1), 0), R.id.item_moneys));

        click(earnings, R.id.draw_btn);
        Dialog draw = ShadowDialog.getLatestDialog();
        type(draw, R.id.et_account, "zfb_xiaoming");
        type(draw, R.id.et_name, "小明");
        type(draw, R.id.et_phone, "13800000000");
        // The same dialog is reopened, so account, name and phone stay typed. 100 is over the
        // balance, 10 is accepted.
        for (String money : new String[]{"100", "10"}) {
            click(earnings, R.id.draw_btn);
            // Row 1 picks the payment way stored as type 2.
            tap(row(rows(draw, R.id.recyclerView, 2), 1));
            type(draw, R.id.et_moneys, money);
            tap(find(draw, R.id.sure));
            waitFor(() -> (money.equals("10") ? "提现申请已提交" : "可提现金额不足").equals(lastToast()));
        }
        // Index 1 is the withdrawal just made.
        assertEquals("2|10.00|zfb_xiaoming", get(server.list("withdrawals").get(1).getAsJsonObject(), "type", "money", "account"));
    }

    @Test
    public void gameRecordDetailReplayAndAppealOnce() throws Exception {
        loginAs("player@example.com", "secret1");
        // A video lets the play button start the player.
        server.find("room_games", "id", "4").addProperty("video", "http://video.example/games/4.mp4");
        // Nothing in the app opens the game records (no route is added): the screen is started directly.
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        View row = row(rows(records, R.id.rv, 1), 0);
        assertEquals("小黄鸭|抓取成功", text(row, R.id.name) + "|" + text(row, R.id.take_type));
        tap(row);
        GameDetailActivity detail = next(records, GameDetailActivity.class);
        waitFor(() -> "4".equals(text(detail, R.id.game_number)));
        click(detail, R.id.play_video);
        assertEquals(PlayVodActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail, R.id.apply);
        ApplyActivity apply = next(detail, ApplyActivity.class);
        // The first appeal finishes its screen; a second one for the same record is refused.
        for (ApplyActivity screen : new ApplyActivity[]{apply, null}) {
            ApplyActivity shown = screen != null ? screen : Robolectric.buildActivity(ApplyActivity.class, new Intent().putExtra("hid", "4")).setup().get();
            click(shown, R.id.apply);
            assertEquals("请选择申诉原因", lastToast());
            tap(row(rows(shown, R.id.rv_appeal, 3), 1).findViewById(R.id.img_check));
            click(shown, R.id.apply);
            waitFor(() -> screen != null ? shown.isFinishing() : "该记录已申诉".equals(lastToast()));
        }
        // One appeal for record 4, with type 2 from row 1.
        assertEquals("4|2|1", get(server.list("appeals").get(0).getAsJsonObject(), "hid", "appeal_type") + "|" + server.list("appeals").size());
    }

    // ---- helpers

    private void startMine() throws Exception {
        user("1").addProperty("issign", 1); // no sign-in dialog over the dialogs these tests read
        loginAs("player@example.com", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> mine() != null);
    }

    private View mine() {
        MineFragment fragment = fragment(main, MineFragment.class);
        return fragment == null ? null : fragment.getView();
    }

    private <T extends Activity> T openFromMine(int row, Class<T> screen) throws Exception {
        startMine();
        tap(mine().findViewById(row));
        return next(main, screen);
    }

    private JsonObject doll(String id) {
        return server.find("dolls", "id", id);
    }

    private JsonObject waybill(int index) {
        return server.list("waybills").get(index).getAsJsonObject();
    }

    private String goods(int index) {
        return get(waybill(index).getAsJsonArray("goods").get(0).getAsJsonObject(), "name", "num");
    }

    /** Fields of a store record, joined with "|". */
    private static String get(JsonObject record, String... fields) {
        StringBuilder out = new StringBuilder();
        // A separator goes before every field but the first. Each field must be present, or get()
        // fails.
        for (String field : fields) out.append(out.length() > 0 ? "|" : "").append(record.get(field).getAsString());
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragments, not their children.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static View find(Object root, int id) {
        // Activities and dialogs are searched through their own findViewById; anything else is
        // cast to View.
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    /** The list of a screen, dialog or view, once it shows at least n rows. */
    private static RecyclerView rows(Object root, int id, int n) throws Exception {
        RecyclerView list = (RecyclerView) find(root, id);
        // n rows means position n - 1 is laid out.
        waitFor(() -> row(list, n - 1) != null);
        return list;
    }

    private static View positive() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The list of the dialog shown last, once it has rows. */
    private static RecyclerView dialogList() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed dialog counts as none, so the wait goes on until a new one shows.
            list[0] = dialog == null || !dialog.isShowing() ? null : firstList((ViewGroup) dialog.getWindow().getDecorView());
            return list[0] != null && row(list[0], 0) != null;
        });
        return list[0];
    }

    private static RecyclerView firstList(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            RecyclerView found = child instanceof RecyclerView ? (RecyclerView) child
                    : child instanceof ViewGroup ? firstList((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Each text under the view shows whole on one line. */
    private static void assertFits(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            float width = text.getPaint().measureText(text.getText().toString());
            // The room for text is the view's width less its total paddings, compound drawables
            // included.
            assertTrue(text.getText() + " is cut", width <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertFits(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Scrolls the list down step by step, as a finger does, so rows leaving the top are reused below. */
    private static void scrollDown(RecyclerView list) {
        // 40 steps of 100 px, 4000 px in all.
        for (int i = 0; i < 40; i++) list.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }
}
