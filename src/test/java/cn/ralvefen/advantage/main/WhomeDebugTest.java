package cn.ralvefen.advantage.main;

import cn.ralvefen.advantage.AppTest;
import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.util.concurrent.atomic.AtomicReference;

public class WhomeDebugTest extends AppTest {
    @Test
    public void debug() throws Exception {
        LoginBean bean = LoginNetWorkHttp.get().rxMailLogin("player@example.com", "secret1").blockingFirst();
        AtomicReference<LoginBean> im = new AtomicReference<>();
        LoginNetWorkHttp.get().rxImLogin(bean).subscribe(im::set);
        waitFor(() -> im.get() != null);
        UserHelper.get().saveToken(bean.data.token);
        UserHelper.get().saveUserInfo(bean);
        AtomicReference<String> r = new AtomicReference<>();
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            public void onSuccess(GetInfoBean b) { r.set("ok " + b.data.coin); }
            public void onFailed(int code, ErrorMsgException e) { r.set("fail " + code + " " + e.getMessage()); }
        });
        waitFor(() -> r.get() != null);
        System.out.println("DEBUG getInfo: " + r.get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("DEBUG fragments after setup: " + main.getSupportFragmentManager().getFragments());
        idle(300);
        System.out.println("DEBUG fragments after idle: " + main.getSupportFragmentManager().getFragments());
        for (stubs.server.GameServer.Call c : server.calls) System.out.println("DEBUG call " + c.api() + " " + c.params);
    }
}
