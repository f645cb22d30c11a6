/*
 * Tests the screens behind the mine tab as user 1 against the stub game server. startMine logs in,
 * builds MainActivity and waits until the MineFragment view shows the user's name. open taps a
 * row, and opened records the intent the main screen started for a result. back can later return a
 * cancelled result for that intent, and the mine tab must then show updated data. Dialogs are
 * found by type among every shown dialog, since another dialog may come up. tap idles the main
 * looper so a click's effects are applied before the next check, and resetPicker clears the queued
 * picker images after each test.
 */
package cn.ralvefen.advantage.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.widget.SimpleDialog;
import cn.ralvefen.advantage.login.activity.WelcomeLoginActivity;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.main.fragment.MineFragment;
import cn.ralvefen.advantage.mine.activity.*;
import cn.ralvefen.advantage.mine.widget.*;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The mine tab's screens, as user 1 (小明, 500 coins, 20 points, 2 unread messages). */
public class MineOneTest extends AppTest {

    /**
     * Set by startMine; back and opened depend on it.
     */
    private MainActivity main;
    /**
     * Root view of MineFragment, null until startMine finds it.
     */
    private View mine;
    /**
     * Last intent the main screen started for a result, kept so back can return a result for it.
     */
    private ShadowActivity.IntentForResult opened;

    @Test
    public void editProfileNameSexAndAvatar() throws Exception {
        startMine();
        MyInformaticaActivity info = open(R.id.nameorid, MyInformaticaActivity.class);
        // The wait lets the profile load, with sex shown as male, before it is edited.
        waitFor(() -> "男".equals(text(info, R.id.sex)));
        click(info, R.id.name_item);
        ((EditText) dialog(AlertDialog.class).findViewById(R.id.intput_et)).setText(" 大明 ");
        tap(dialog(AlertDialog.class).findViewById(R.id.sure_bt));
        waitFor(() -> "大明".equals(text(info, R.id.name)));
        click(info, R.id.sex_item);
        // The middle item of the sex dialog sets female, stored as "2" on the server.
        tap(dialog(MyInformationDialog.class).findViewById(R.id.middle_item));
        waitFor(() -> "女".equals(text(info, R.id.sex)));
        assertEquals("2", user("1").get("sex").getAsString());

        ImageItem photo = new ImageItem();
        photo.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            // Writes a 1600 x 1200 JPEG at quality 100 to the cache, then queues it as the
            // picker's result.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ImagePicker.setResultImages(Collections.singletonList(photo));
        click(info, R.id.head_item);
        ((ListView) dialog(SelectDialog.class).findViewById(R.id.lv_select)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The grid activity is only created, and its result code and intent are handed back to the
        // profile screen by hand.
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).create().get();
        shadowOf(info).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitFor(() -> "设置成功".equals(lastToast()) && !server.list("uploads").isEmpty());
        int size = server.list("uploads").get(0).getAsJsonObject().get("size").getAsInt();
        // The upload must be between 1 byte and 200 KiB (204800 bytes), and the new avatar path
        // must contain /upload/avatar/1_.
        assertTrue(size > 0 && size <= 200 * 1024 && user("1").get("avatar").getAsString().contains("/upload/avatar/1_"));

        back();
        // Going back, the mine tab must show the edited name.
        waitFor(() -> "大明".equals(text(mine, R.id.name)));
    }

    @Test
    public void rechargeNeedsPackageAndMethodThenEndsUnpaid() throws Exception {
        startMine();
        MyCoinsActivity coins = open(R.id.myCoins_item, MyCoinsActivity.class);
        RecyclerView charge = list(coins, R.id.rv_charge);
        RecyclerView pay = list(coins, R.id.rv_pay);
        waitFor(() -> row(charge, 2) != null && row(pay, 2) != null);
        // Values are joined with | so one assertion compares the balance and the second package's
        // label.
        assertEquals("500|300+30币", text(coins, R.id.tv_coin) + "|" + text(row(charge, 1), R.id.coins));
        click(coins, R.id.btn_pay);
        assertEquals("请选择充值套餐", lastToast());
        tap(row(charge, 1));
        click(coins, R.id.btn_pay);
        assertEquals("请选择支付方式", lastToast());
        // Two failed attempts still leave the server's two charge records, so no order was
        // created.
        assertEquals(2, server.list("charge_records").size());

        tap(row(pay, 0));
        click(coins, R.id.btn_pay);
        waitFor(() -> "订单未支付".equals(lastToast()));
        JsonObject order = server.list("charge_records").get(2).getAsJsonObject();
        // The new order, at index 2, has money 30, type 1 and status 0, and the balance stays at
        // 500 on the server and on screen.
        assertEquals("30 1 0", order.get("money").getAsString() + " " + order.get("type").getAsString() + " "
                + order.get("status").getAsString());
        assertEquals("500|500", user("1").get("coin").getAsString() + "|" + text(coins, R.id.tv_coin));
    }

    @Test
    public void chargeRecordsAndDetail() throws Exception {
        startMine();
        MyCoinsActivity coins = open(R.id.myCoins_item, MyCoinsActivity.class);
        // The title bar's right text opens the charge records.
        tap(((TitleBar) coins.findViewById(R.id.titleBar)).rightText);
        ChargeRecordActivity records = next(coins, ChargeRecordActivity.class);
        RecyclerView rows = list(records, R.id.recyclerView);
        waitFor(() -> row(rows, 1) != null);
        assertEquals("充值失败|充值成功", text(row(rows, 0), R.id.result) + "|" + text(row(rows, 1), R.id.result));

        tap(row(rows, 1));
        ChargeDetailsActivity detail = next(records, ChargeDetailsActivity.class);
        waitFor(() -> !text(detail, R.id.time).isEmpty());
        assertEquals("-6元|充值成功|微信支付|充值60娃娃币|CZ17000000001", text(detail, R.id.charge_money) + "|"
                + text(detail, R.id.pay_status) + "|" + text(detail, R.id.pay_type) + "|"
                + text(detail, R.id.product) + "|" + text(detail, R.id.order_number));
        // The expected time is formatted in the JVM's default zone from the same epoch value, so
        // it matches in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700000000000L)), text(detail, R.id.time));
    }

    @Test
    public void billsPageByTen() throws Exception {
        startMine();
        // The mine tab shows 12 bills; the first page holds 10, the next load brings 12 and a
        // further load finds no more.
        assertEquals("12", text(mine, R.id.bill_number));
        MyBillsActivity bills = open(R.id.myBill, MyBillsActivity.class);
        RecyclerView rows = list(bills, R.id.recyclerView);
        waitFor(() -> row(rows, 2) != null);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("500 抓娃娃 -20", text(bills, R.id.tv_coin) + " " + text(row(rows, 0), R.id.bill_type) + " "
                + text(row(rows, 0), R.id.money));
        // Row 2 is a top-up of 60 with 10 given as a bonus.
        assertEquals("+60 赠送+10", text(row(rows, 2), R.id.money) + " " + text(row(rows, 2), R.id.give));

        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) bills.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        refresh.startLoadMore();
        waitFor(() -> "没有更多数据了".equals(lastToast()));
    }

    @Test
    public void readingAMessageMarksItReadAndLowersTheBadge() throws Exception {
        startMine();
        // The badge starts at 2 unread messages.
        waitFor(() -> "2".equals(text(mine, R.id.message_num)));
        ((TitleBar) mine.findViewById(R.id.titleBar)).rightImage.performClick();
        MyMessageActivity messages = opened(MyMessageActivity.class);
        RecyclerView rows = list(messages, R.id.recyclerView);
        waitFor(() -> row(rows, 2) != null);
        assertEquals("活动通知", text(row(rows, 0), R.id.type));
        // Row 2 is already read, so its unread marker is gone.
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.is_read_green).getVisibility());

        tap(row(rows, 0));
        assertTrue(page(next(messages, MessageCentreDetailsActivity.class)).contains("周末充值额外赠送"));
        // Opening row 0 marks message 3 read on the server and hides that row's marker.
        assertEquals("1", server.find("messages", "id", "3").get("isread").getAsString());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.is_read_green).getVisibility());
        back();
        // After going back, the badge drops to 1.
        waitFor(() -> "1".equals(text(mine, R.id.message_num)));
    }

    @Test
    public void feedbackNeedsContentAndContact() throws Exception {
        startMine();
        SuggestionFeedbackActivity feedback = open(R.id.feedback, SuggestionFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("太难抓");
        click(feedback, R.id.btn_commit);
        // Content without a contact only gives a toast; with a phone number the screen finishes
        // and the server stores both fields.
        assertEquals("请填写反馈内容和联系方式", lastToast());

        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        click(feedback, R.id.btn_commit);
        waitFor(feedback::isFinishing);
        assertEquals("反馈已提交，谢谢", lastToast());
        JsonObject sent = server.find("feedbacks", "uid", "1");
        assertEquals("太难抓 13800000000", sent.get("content").getAsString() + " " + sent.get("contact").getAsString());
    }

    @Test
    public void pointsTotalAndRecords() throws Exception {
        startMine();
        MyIntegralAcitivity points = open(R.id.integral, MyIntegralAcitivity.class);
        RecyclerView rows = list(points, R.id.rv);
        waitFor(() -> row(rows, 2) != null);
        // Joined into one string: the total of 20, then the title and amount of rows 0 and 2.
        assertEquals("20 兑换商品 -5 签到奖励 +10", text(points, R.id.integral_num) + " " + text(row(rows, 0), R.id.item_title)
                + " " + text(row(rows, 0), R.id.item_money) + " " + text(row(rows, 2), R.id.item_title) + " "
                + text(row(rows, 2), R.id.item_money));
    }

    @Test
    public void aboutUsShowsCompanyContactsPagesAndDials() throws Exception {
        startMine();
        SystemSettingActivity settings = open(R.id.setting, SystemSettingActivity.class);
        click(settings, R.id.about_ly);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // Both the phone number and the company line must load before the pages are opened.
        waitFor(() -> "400-800-1234".equals(text(about, R.id.tv_phone)) && "抓娃娃科技有限公司".equals(text(about, R.id.adress)));

        click(about, R.id.question_ly);
        assertTrue(page(next(about, WebViewActivity.class)).contains("常见问题"));
        click(about, R.id.agreement_ly);
        assertTrue(page(next(about, WebViewActivity.class)).contains("用户协议"));

        click(about, R.id.contact_ly);
        Dialog dial = dialog(SimpleDialog.class);
        assertEquals("400-800-1234", ((TextView) dial.findViewById(R.id.tv_message)).getText().toString());
        tap(dial.findViewById(R.id.btn_ok));
        Intent intent = shadowOf(about).getNextStartedActivity();
        // Confirming the dial dialog starts ACTION_DIAL with a tel: URI of the shown number.
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", intent.getAction() + " " + intent.getData());
    }

    @Test
    public void settingsSaveSwitchesAndLogOut() throws Exception {
        startMine();
        SystemSettingActivity settings = open(R.id.setting, SystemSettingActivity.class);
        // Both sounds start enabled; clicking each checkbox must store "2" in user_setting and
        // turn the local flag off.
        assertTrue(UserHelper.get().isBgmEnable() && UserHelper.get().isSoundEnable());
        click(settings, R.id.cb_bgmusic);
        click(settings, R.id.cb_yx);
        JsonObject saved = user("1").getAsJsonObject("user_setting");
        waitFor(() -> "2".equals(saved.get("bgmusic").getAsString()) && "2".equals(saved.get("yx").getAsString()));
        waitFor(() -> !UserHelper.get().isBgmEnable() && !UserHelper.get().isSoundEnable());

        click(settings, R.id.btn_logout);
        next(settings, WelcomeLoginActivity.class);
        // Logging out opens the welcome screen and leaves the saved token empty.
        assertEquals("", UserHelper.get().getToken());
    }

    // ---- rules and error paths

    @Test
    public void versionCheckOffersOnlyANewerVersion() throws Exception {
        loginAs("player@example.com", "secret1");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.version_ly);
        waitFor(() -> dialog(UpdateDialog.class) != null);
        Dialog update = dialog(UpdateDialog.class);
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        tap(update.findViewById(R.id.img_btn_update));
        // The update button opens the APK download URL.
        assertEquals("http://api.service.example/download/app-release.apk",
                shadowOf(settings).getNextStartedActivity().getData().toString());

        // With apk_ver set to 0 the server version is not newer, so only the latest-version toast
        // follows.
        server.db.getAsJsonObject("mine_config").getAsJsonObject("version").addProperty("apk_ver", 0);
        click(settings, R.id.version_ly);
        waitFor(() -> "已是最新版本".equals(lastToast()));
    }

    @Test
    public void apiRequestsWithTheTokenGoOverHttps() throws Exception {
        List<HttpUrl> urls = new CopyOnWriteArrayList<>();
        OkHttpClient.Builder client = server.client().newBuilder();
        // The interceptor is put at index 0 and records every request URL. The list is a
        // CopyOnWriteArrayList so it can be read here while the loop adds to it.
        client.interceptors().add(0, chain -> {
            urls.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        OkGo.getInstance().setOkHttpClient(client.build());
        startMine();
        for (HttpUrl url : urls) {
            // The URL is the failure message, so a request that is not HTTPS is named.
            assertEquals(url.toString(), "https", url.scheme());
        }
    }

    // ---- helpers

    /** User 1 on the mine tab. */
    private void startMine() throws Exception {
        loginAs("player@example.com", "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each poll walks the main screen's fragments and keeps the MineFragment view once it is
        // attached.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) mine = f.getView();
            }
            return mine != null;
        });
        waitFor(() -> "小明".equals(text(mine, R.id.name)));
    }

    @After
    public void resetPicker() {
        ImagePicker.setResultImages(null);
    }

    /** Taps a row of the mine tab; the screen it opened. */
    private <T extends Activity> T open(int id, Class<T> screen) throws Exception {
        tap(mine.findViewById(id));
        return opened(screen);
    }

    private <T extends Activity> T opened(Class<T> screen) throws Exception {
        // peek leaves the intent queued, so next can still take the started screen.
        opened = shadowOf(main).peekNextStartedActivityForResult();
        return next(main, screen);
    }

    /** Back on the main screen from the last screen the mine tab opened for a result. */
    private void back() {
        // The cancelled result goes to the mine tab's request, and the idle runs the refresh it
        // triggers.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String page(Activity web) throws Exception {
        WebView view = (WebView) web.findViewById(R.id.webView);
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** The last shown dialog of a type (the sign-in dialog may come up at any time). */
    private static Dialog dialog(Class<? extends Dialog> type) {
        Dialog found = null;
        // Keeps the last shown dialog of that type; gives null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = d;
        return found;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper applies what the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Null when the row is not laid out yet; waitFor loops poll on that.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
