package cn.ralvefen.advantage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.login.LoginNetWorkHttp;
import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.imsdk.event.MessageEvent;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.GameServer;

/**
 * Base of the app's tests: the game-server stand-in runs for each test, the app's hosts point at
 * it, and the user starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppTest.DeviceTelephonyManager.class)
public abstract class AppTest {

    /**
     * A new server for every test; JUnit makes a new instance of the class per test method.
     */
    protected GameServer server;
    /** Screens created during the test: stopped and destroyed after it, so none acts in the next. */
    private final List<Activity> mActivities = new ArrayList<>();

    @Before
    public void startServer() {
        server = new GameServer().start();
        OkGo.getInstance().setOkHttpClient(server.client());
        // Resets IM state, including the sent-message list that tests read back.
        TIMManager.reset();
        // screens of earlier tests are never destroyed: their message observers must not answer
        MessageEvent.getInstance().clearMessageObservers();
        // Registered per test; the list is per instance, so it holds only this test's screens.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCreated() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }
        });
        UMShareAPI.setTestAccount(null);
        // Every test starts logged out; subclasses log in afterwards if they need to.
        UserHelper.get().logout();
    }

    /**
     * Order matters: posted work runs first, then screens stop and are destroyed, then the looper
     * runs again for whatever destruction posted. The server stops last, so requests sent during
     * teardown still reach it.
     */
    @After
    public void stopServer() {
        // runs what the test left posted (e.g. the re-enabling of debounced clicks)
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : mActivities) {
            // A screen the test destroyed itself is skipped; destroying it twice would fail.
            if (activity.isDestroyed()) continue;
            try {
                instrumentation.callActivityOnStop(activity);
            } catch (RuntimeException alreadyStopped) {
                // stopped by the test itself
            }
            // Always called, whether the stop above happened here or earlier.
            instrumentation.callActivityOnDestroy(activity);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the next test's app start must find no saved login (its push upload would send this token)
        UserHelper.get().logout();
        server.stop();
    }

    /** Only the creation of a screen matters here. */
    private abstract static class ActivityCreated implements Application.ActivityLifecycleCallbacks {
        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Runs the main looper (and lets background threads post to it) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 15 s of real time in 10 ms steps. The condition is checked first, so a condition that
        // already holds returns at once. Exceptions from the condition propagate.
        long until = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > until) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
            // the looper's clock moves with real time, so delayed posts and frames run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper for a while (for timers and background work). */
    protected static void idle(long millis) throws Exception {
        // Real time, about millis long; zero or less returns at once.
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            Thread.sleep(10);
            // the looper's clock moves with real time, so delayed posts and frames run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The next activity that the given one started, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Takes and consumes the intent. A start through the application context lands on the
        // application's shadow, hence the second look.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        // Expects an explicit intent; an intent with no component throws here.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // setup() takes the screen through create, start, resume and makes it visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        // The id must name a TextView on that screen, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs what the click posted to the main thread; background work needs waitFor or idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in the way MailLoginActivity does: server login, IM login, user and token saved. */
    protected LoginBean loginAs(String mail, String password) throws Exception {
        // An array so the lambda can fill it. It is set only when both logins succeed.
        final LoginBean[] out = new LoginBean[1];
        LoginNetWorkHttp.get().rxMailLogin(mail, password)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(LoginBean bean) {
                        // Runs on the io thread as well, after the mail login's result.
                        return LoginNetWorkHttp.get().rxImLogin(bean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) {
                        out[0] = bean;
                    }
                });
        // The main looper must run for observeOn(mainThread) to deliver; waitFor runs it.
        waitFor(() -> out[0] != null);
        // Saved after the IM login, in the same order as MailLoginActivity.
        UserHelper.get().saveUserInfo(out[0]);
        UserHelper.get().saveToken(out[0].data.token);
        return out[0];
    }

    /** The store's user record. */
    protected JsonObject user(String id) {
        // Tests read the record and change it with addProperty, so the server's state changes with
        // it.
        return server.find("users", "id", id);
    }

    /** As on a device, a new phone-state listener hears the current state later, on the main looper. */
    @Implements(TelephonyManager.class)
    public static class DeviceTelephonyManager extends ShadowTelephonyManager {
        @Override
        protected void initListener(PhoneStateListener listener, int flags) {
            // Defers the first state callback to the main looper instead of delivering it during
            // registration.
            new Handler(Looper.getMainLooper()).post(() -> DeviceTelephonyManager.super.initListener(listener, flags));
        }
    }
}
