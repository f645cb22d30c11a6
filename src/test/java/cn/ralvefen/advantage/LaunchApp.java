/*
 * Starts the app the way a launcher would, under Robolectric with native graphics, and shows where
 * it lands. With an account property it first logs that user in; otherwise the app starts as a
 * fresh install. It builds and sets up the manifest's launcher activity. Then it follows each
 * activity that screen starts, for up to five hops, building every new screen from the intent its
 * predecessor started. When the chain stops, it draws the last screen's window into a PNG and
 * prints that screen's visible texts; main runs the same test through JUnitCore.
 */
package cn.ralvefen.advantage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the game-server stand-in, launches the manifest's launcher activity under
 * Robolectric, follows the screens it opens, saves a PNG of the last one and prints what it shows.
 * mvn -q test -Dtest=LaunchApp [-Dscreenshot=out.png] [-Daccount=player@example.com:secret1]
 * (with -Daccount the start is that of a user who logged in before).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void start() throws Exception {
        String account = System.getProperty("account", "");
        if (account.contains(":")) {
            loginAs(account.substring(0, account.indexOf(':')), account.substring(account.indexOf(':') + 1));
            com.tencent.imsdk.TIMManager.reset();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // At most five hops, each after 1.5 s of idling; a chain of more starts leaves activity on
        // the fifth followed screen even if that one started another.
        for (int i = 0; i < 5; i++) {
            idle(1500);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) break;
            activity = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        }
        idle(1000);

        View root = activity.getWindow().getDecorView();
        // The decor view only has a size because setup() laid it out; Bitmap.createBitmap throws
        // on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile keeps getParentFile non-null for a bare name such as "out.png", and
        // mkdirs lets the default target/screenshot.png be written into a missing directory.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Showing " + activity.getClass().getSimpleName() + ": " + texts);
        System.out.println("Screenshot: " + out);
    }

    /**
     * Depth-first walk that prunes any subtree whose view is not shown, so hidden screens
     * contribute nothing. Each non-empty TextView, buttons and edit fields included, adds "[text]
     * "; a title "Home" and a button "Go" give "[Home] [Go] ".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Plain entry point: java -cp <test classpath> cn.ralvefen.advantage.LaunchApp */
    public static void main(String[] args) {
        // Runs the test outside Maven; each failure's stack trace goes to stderr and the exit code
        // is 0 only when all tests passed.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
