package cn.ralvefen.advantage.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.main.fragment.MineFragment;
import cn.ralvefen.advantage.mine.activity.*;
import cn.ralvefen.advantage.mine.fragment.AllChildFragment;
import cn.ralvefen.advantage.mine.fragment.ExchangeGiftFragment;
import cn.ralvefen.advantage.mine.fragment.MyGiftFragment;
import cn.ralvefen.advantage.mine.fragment.MyDistributionFragment;
import cn.ralvefen.advantage.mine.fragment.WithDrawalFragment;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issue 8: dolls, addresses, waybills, gifts, invitation, earnings, game records, as user 1 (小明, 500 coins). */
public class MineTwoTest extends AppTest {

    private MainActivity main;
    private View mine;

    @Test
    public void dollTabsPageAndOpenADoll() throws Exception {
        for (int i = 0; i < 5; i++) addDoll("9" + i, "1600000000");
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        waitFor(() -> "共11个".equals(text(dolls, R.id.tv_total)));
        assertEquals("寄存中9个", text(dolls, R.id.tv_ztotal));
        AllChildFragment all = fragment(dolls, AllChildFragment.class);
        RecyclerView rows = (RecyclerView) all.getView().findViewById(R.id.rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        all.refreshLayout.startLoadMore();
        later();
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        tap(row(rows, 0).findViewById(R.id.img));
        MyChildDetailActivity detail = next(dolls, MyChildDetailActivity.class);
        waitFor(() -> "赠送人：小红".equals(text(detail, R.id.source)));
        assertEquals("小黄鸭|寄存中", text(detail, R.id.name) + "|" + text(detail, R.id.status));
    }

    @Test
    public void sendDollsToAnAddressAndExchangeDollsForCoins() throws Exception {
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        waitFor(() -> "寄存中4个".equals(text(dolls, R.id.tv_ztotal)));
        click(dolls, R.id.send_btn);
        RecyclerView choose = waitForList();
        tap(row(choose, 0).findViewById(R.id.item_add));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        SendWawaAddressActivity send = next(dolls, SendWawaAddressActivity.class);
        RecyclerView addresses = (RecyclerView) send.findViewById(R.id.rv_address);
        waitFor(() -> row(addresses, 0) != null);
        tap(row(addresses, 0).findViewById(R.id.budding_ly));
        click(send, R.id.sure);
        waitFor(() -> send.isFinishing());
        JsonObject waybill = server.list("waybills").get(1).getAsJsonObject();
        assertEquals("1|皮卡丘|1", waybill.get("status").getAsString() + "|" + goods(waybill));
        assertEquals("1", doll("1").get("status").getAsString());

        click(dolls, R.id.exchange_coin_btn);
        RecyclerView coins = waitForList();
        tap(row(coins, 1).findViewById(R.id.item_add));
        tap(row(coins, 1).findViewById(R.id.item_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_send));
        waitFor(() -> "540".equals(user("1").get("coin").getAsString()));
        assertEquals("3|3", doll("3").get("status").getAsString() + "|" + doll("4").get("status").getAsString());
        later();
        waitFor(() -> "寄存中1个".equals(text(dolls, R.id.tv_ztotal)));
    }

    @Test
    public void choosingNoDollIsRefused() throws Exception {
        MyChildActivity dolls = openFromMine(R.id.myChild, MyChildActivity.class);
        click(dolls, R.id.exchange_coin_btn);
        waitForList();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_send));
        assertEquals("请选择要兑换的娃娃", lastToast());
        click(dolls, R.id.send_btn);
        waitForList();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请选择要寄送的娃娃", lastToast());
        assertNull(shadowOf(dolls).getNextStartedActivity());
        assertEquals("500|1", user("1").get("coin").getAsString() + "|" + server.list("waybills").size());
    }

    @Test
    public void addressBookAddWithChecksEditDeleteAndPick() throws Exception {
        startMine();
        tap(mine.findViewById(R.id.Address));
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((TitleBar) list.get().findViewById(R.id.titleBar)).rightImage.performClick();
        AddNewAddressActivity add = next(list.get(), AddNewAddressActivity.class);
        click(add, R.id.btn_sure);
        assertEquals("请输入收货人姓名", lastToast());
        ((EditText) add.findViewById(R.id.name)).setText("小芳");
        click(add, R.id.btn_sure);
        assertEquals("请输入手机号码", lastToast());
        ((EditText) add.findViewById(R.id.phoen)).setText("1390000000");
        click(add, R.id.btn_sure);
        assertEquals("请输入手机号码", lastToast());
        ((EditText) add.findViewById(R.id.phoen)).setText("13900000000");
        click(add, R.id.btn_sure);
        assertEquals("请选择所在地区", lastToast());
        click(add, R.id.address_ly);
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.lv_province, 2);
        pick(picker, R.id.lv_city, 1);
        pick(picker, R.id.lv_district, 2);
        tap(picker.findViewById(R.id.sure));
        assertEquals("广东省深圳市南山区", text(add, R.id.address1));
        click(add, R.id.btn_sure);
        assertEquals("请输入详细地址", lastToast());
        ((EditText) add.findViewById(R.id.address)).setText("科技园2号");
        click(add, R.id.btn_sure);
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", lastToast());
        list.pause().resume();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.rv);
        waitFor(() -> row(rows, 1) != null);
        assertEquals("小芳 13900000000", text(row(rows, 1), R.id.item_name));

        tap(row(rows, 1).findViewById(R.id.img_modify));
        AddNewAddressActivity edit = next(list.get(), AddNewAddressActivity.class);
        assertEquals("编辑地址|广东省深圳市南山区", ((TitleBar) edit.findViewById(R.id.titleBar)).titleText.getText() + "|" + text(edit, R.id.address1));
        ((EditText) edit.findViewById(R.id.name)).setText("小芳芳");
        click(edit, R.id.btn_sure);
        waitFor(() -> edit.isFinishing());
        assertEquals("小芳芳", server.find("addresses", "addr_id", "2").get("username").getAsString());
        list.pause().resume();
        waitFor(() -> "小芳芳 13900000000".equals(text(row(rows, 1), R.id.item_name)));
        tap(row(rows, 1).findViewById(R.id.delect_btn));
        waitFor(() -> "删除成功".equals(lastToast()) && rows.getAdapter().getItemCount() == 1);
        assertEquals(1, server.list("addresses").size());

        AddressListActivity picking = Robolectric.buildActivity(AddressListActivity.class, AddressListActivity.selectAddress(main)).setup().get();
        RecyclerView pickRows = (RecyclerView) picking.findViewById(R.id.rv);
        waitFor(() -> row(pickRows, 0) != null);
        tap(row(pickRows, 0));
        AddListBean.DataBean picked = AddressListActivity.parseData(shadowOf(picking).getResultIntent());
        assertEquals("1|广东省深圳市南山区科技园1号", picked.addr_id + "|" + picked.formatAddress());
    }

    @Test
    public void waybillsShowStatusAndCourierAndConfirmReceipt() throws Exception {
        AllWaybillActivity bills = openFromMine(R.id.allBills, AllWaybillActivity.class);
        RecyclerView rows = (RecyclerView) bills.findViewById(R.id.rv);
        waitFor(() -> row(rows, 0) != null);
        assertEquals("已发货|快递单号：  SF1234567890 顺丰速运|熊本熊X1", text(row(rows, 0), R.id.item_status) + "|"
                + text(row(rows, 0), R.id.item_bill_num) + "|" + text(row(rows, 0), R.id.name) + text(row(rows, 0), R.id.nums));
        tap(row(rows, 0).findViewById(R.id.sure));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "已确认".equals(text(row(rows, 0), R.id.item_status)));
        assertEquals("3|5", server.list("waybills").get(0).getAsJsonObject().get("status").getAsString()
                + "|" + doll("5").get("status").getAsString());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btn_ly).getVisibility());
    }

    @Test
    public void exchangeGiftsDetailsRecordsAndNotes() throws Exception {
        MyGiftActivity gifts = openFromMine(R.id.myPresent, MyGiftActivity.class);
        ((TitleBar) gifts.findViewById(R.id.titleBar)).rightText.performClick();
        ExchangeGitActivity shop = next(gifts, ExchangeGitActivity.class);
        later();
        RecyclerView rows = (RecyclerView) shop.findViewById(R.id.rv);
        waitFor(() -> row(rows, 2) != null);
        assertEquals("毛绒抱枕|需2个娃娃兑换", text(row(rows, 0), R.id.item_title) + "|" + text(row(rows, 0), R.id.item_numble));

        tap(row(rows, 0).findViewById(R.id.item_details));
        GiftDetailsActivity details = next(shop, GiftDetailsActivity.class);
        waitFor(() -> "毛绒抱枕".equals(text(details, R.id.name)));
        RecyclerView records = (RecyclerView) fragment(details, ExchangeGiftFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> row(records, 1) != null);
        assertEquals("小红", text(row(records, 0), R.id.item_name));

        tap(row(rows, 0).findViewById(R.id.item_exchange));
        RecyclerView body = waitForList();
        tap(row(body, 0).findViewById(R.id.item_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_exchange));
        assertEquals("还需选择1个娃娃", lastToast());
        tap(row(body, 0).findViewById(R.id.item_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_exchange));
        waitFor(() -> "兑换成功".equals(lastToast()));
        assertEquals("3|3|9|3", doll("1").get("status").getAsString() + "|" + doll("2").get("status").getAsString()
                + "|" + server.find("gifts", "id", "1").get("quantity").getAsString() + "|" + server.list("my_gifts").size());

        ((TitleBar) shop.findViewById(R.id.titleBar)).rightText.performClick();
        ExchangeNotesActivity notes = next(shop, ExchangeNotesActivity.class);
        RecyclerView noteRows = (RecyclerView) notes.findViewById(R.id.rv);
        waitFor(() -> row(noteRows, 1) != null);
        assertEquals("毛绒抱枕X1|皮卡丘*2\n", text(row(noteRows, 0), R.id.item_name) + "|" + text(row(noteRows, 0), R.id.add_ly));
    }

    @Test
    public void myGiftsByStatusAndDeliveryToAnAddress() throws Exception {
        MyGiftActivity gifts = openFromMine(R.id.myPresent, MyGiftActivity.class);
        RecyclerView rows = (RecyclerView) fragment(gifts, MyGiftFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> row(rows, 1) != null);
        assertEquals("毛绒抱枕 寄存中|蓝牙音箱 已发货", text(row(rows, 0), R.id.item_name) + " " + text(row(rows, 0), R.id.tv_status)
                + "|" + text(row(rows, 1), R.id.item_name) + " " + text(row(rows, 1), R.id.tv_status));
        tap(row(rows, 0).findViewById(R.id.ll_bottom));
        assertEquals("1", text(gifts, R.id.select_num));
        click(gifts, R.id.tv_send);
        DeliveryAddressActivity delivery = next(gifts, DeliveryAddressActivity.class);
        RecyclerView addresses = (RecyclerView) delivery.findViewById(R.id.rv_address);
        waitFor(() -> row(addresses, 0) != null);
        click(delivery, R.id.sure);
        assertEquals("请选择收货地址", lastToast());
        tap(row(addresses, 0).findViewById(R.id.budding_ly));
        click(delivery, R.id.sure);
        waitFor(() -> delivery.isFinishing());
        assertEquals("2|毛绒抱枕|1", server.find("my_gifts", "id", "1").get("type").getAsString() + "|"
                + goods(server.list("waybills").get(1).getAsJsonObject()));
    }

    @Test
    public void invitationCodeQrExchangeOnceAndShare() throws Exception {
        user("1").addProperty("is_code", "0");
        user("1").addProperty("user_activation_key", "100001");
        InvitationCodeActivity invite = openFromMine(R.id.myInvitation, InvitationCodeActivity.class);
        waitFor(() -> text(invite, R.id.msg).startsWith("好友填写你的邀请码"));
        assertEquals("100001", text(invite, R.id.tv_code));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.exchange_item).getVisibility());
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) invite.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(content, content.endsWith("qr_code.html?code=100001"));

        click(invite, R.id.pengyou_share);
        assertEquals(content, ShareAction.getLastShare().getWeb().toUrl());
        ((EditText) invite.findViewById(R.id.et_code)).setText("100002");
        click(invite, R.id.exchange_btn);
        waitFor(() -> invite.isFinishing());
        assertEquals("100002", user("1").get("input_code").getAsString());

        InvitationCodeActivity again = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_code)).setText("100002");
        click(again, R.id.exchange_btn);
        waitFor(() -> "已填写过邀请码".equals(lastToast()));
    }

    @Test
    public void earningsListsAndWithdrawal() throws Exception {
        MyEarningsActivity earnings = openFromMine(R.id.myEarnigs, MyEarningsActivity.class);
        waitFor(() -> "23.70".equals(text(earnings, R.id.tv_my_earnings)));
        assertEquals("5.00|20.50|3.20", text(earnings, R.id.tv_today_earnings) + "|" + text(earnings, R.id.tv_one_value)
                + "|" + text(earnings, R.id.tv_two_value));

        click(earnings, R.id.one_ly);
        MyDistributionActivity levels = next(earnings, MyDistributionActivity.class);
        RecyclerView first = (RecyclerView) fragment(levels, MyDistributionFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> row(first, 1) != null);
        assertEquals("小红|¥8.00", text(row(first, 0), R.id.item_name) + "|" + text(row(first, 0), R.id.item_moneys));
        ((TitleBar) earnings.findViewById(R.id.titleBar)).rightText.performClick();
        MyDistributionActivity history = next(earnings, MyDistributionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((android.support.v4.view.ViewPager) history.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView drawn = (RecyclerView) fragment(history, WithDrawalFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> row(drawn, 0) != null);
        assertEquals("¥5.00", text(row(drawn, 0), R.id.item_moneys));

        click(earnings, R.id.draw_btn);
        Dialog draw = ShadowDialog.getLatestDialog();
        tap(draw.findViewById(R.id.sure));
        assertEquals("请选择提现方式", lastToast());
        RecyclerView types = (RecyclerView) draw.findViewById(R.id.recyclerView);
        waitFor(() -> row(types, 0) != null);
        tap(row(types, 1));
        String[] values = {"100", "zfb_xiaoming", "小明", "13800000000"};
        int[] fields = {R.id.et_moneys, R.id.et_account, R.id.et_name, R.id.et_phone};
        for (int i = 0; i < 4; i++) ((EditText) draw.findViewById(fields[i])).setText(values[i]);
        tap(draw.findViewById(R.id.sure));
        waitFor(() -> "可提现金额不足".equals(lastToast()));
        click(earnings, R.id.draw_btn);
        tap(row(types, 1));
        ((EditText) draw.findViewById(R.id.et_moneys)).setText("10");
        tap(draw.findViewById(R.id.sure));
        waitFor(() -> "提现申请已提交".equals(lastToast()));
        JsonObject record = server.list("withdrawals").get(1).getAsJsonObject();
        assertEquals("2|10.00|zfb_xiaoming", record.get("type").getAsString() + "|" + record.get("money").getAsString()
                + "|" + record.get("account").getAsString());
    }

    @Test
    public void gameRecordDetailReplayAndAppeal() throws Exception {
        loginAs("player@example.com", "secret1");
        server.find("room_games", "id", "4").addProperty("video", "http://video.example/games/4.mp4");
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.rv);
        waitFor(() -> row(rows, 0) != null);
        assertEquals("小黄鸭|抓取成功", text(row(rows, 0), R.id.name) + "|" + text(row(rows, 0), R.id.take_type));
        tap(row(rows, 0));
        GameDetailActivity detail = next(records, GameDetailActivity.class);
        waitFor(() -> "4".equals(text(detail, R.id.game_number)));
        click(detail, R.id.play_video);
        assertEquals(PlayVodActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail, R.id.apply);
        ApplyActivity apply = next(detail, ApplyActivity.class);
        click(apply, R.id.apply);
        assertEquals("请选择申诉原因", lastToast());
        RecyclerView reasons = (RecyclerView) apply.findViewById(R.id.rv_appeal);
        waitFor(() -> row(reasons, 2) != null);
        tap(row(reasons, 1).findViewById(R.id.img_check));
        click(apply, R.id.apply);
        waitFor(() -> apply.isFinishing());
        assertEquals("4|2", server.list("appeals").get(0).getAsJsonObject().get("hid").getAsString() + "|"
                + server.list("appeals").get(0).getAsJsonObject().get("appeal_type").getAsString());

        ApplyActivity second = Robolectric.buildActivity(ApplyActivity.class, new Intent().putExtra("hid", "4")).setup().get();
        RecyclerView again = (RecyclerView) second.findViewById(R.id.rv_appeal);
        waitFor(() -> row(again, 0) != null);
        tap(row(again, 0).findViewById(R.id.img_check));
        click(second, R.id.apply);
        waitFor(() -> "该记录已申诉".equals(lastToast()));
    }

    // ---- helpers

    private void startMine() throws Exception {
        loginAs("player@example.com", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment(main, MineFragment.class) != null && fragment(main, MineFragment.class).getView() != null);
        mine = fragment(main, MineFragment.class).getView();
    }

    private <T extends Activity> T openFromMine(int row, Class<T> screen) throws Exception {
        startMine();
        tap(mine.findViewById(row));
        return next(main, screen);
    }

    private JsonObject doll(String id) {
        return server.find("dolls", "id", id);
    }

    private void addDoll(String id, String ctime) {
        JsonObject copy = doll("1").deepCopy();
        copy.addProperty("id", id);
        copy.addProperty("ctime", ctime);
        server.list("dolls").add(copy);
    }

    private static String goods(JsonObject waybill) {
        JsonObject line = waybill.getAsJsonArray("goods").get(0).getAsJsonObject();
        return line.get("name").getAsString() + "|" + line.get("num").getAsString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Lets the screens' 500 ms refresh delays pass. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The list of the dialog shown last, once it has rows. */
    private static RecyclerView waitForList() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            list[0] = dialog == null || !dialog.isShowing() ? null : firstList((ViewGroup) dialog.getWindow().getDecorView());
            return list[0] != null && row(list[0], 0) != null;
        });
        return list[0];
    }

    private static RecyclerView firstList(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof RecyclerView && child.isShown()) return (RecyclerView) child;
            RecyclerView inner = child instanceof ViewGroup ? firstList((ViewGroup) child) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static void pick(Dialog dialog, int listId, int position) {
        ListView list = (ListView) dialog.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
