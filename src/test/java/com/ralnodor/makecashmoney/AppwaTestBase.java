package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiwaServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Drives the app the way Android does, against the replacement server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppwaTestBase {
    static final String PKG = "com.ralnodor.makecashmoney";
    static File updateFile;
    static ApiwaServer server;
    /** A server named on the command line (-Dapiwa.url=…) is used in place of the in-process one. */
    static final String GIVEN_URL = System.getProperty("apiwa.url");
    Application app;
    SessionwaManager session;

    @Before
    public void setUpApp() throws IOException {
        if (server == null) {
            updateFile = File.createTempFile("apps", ".properties");
            server = new ApiwaServer(0, updateFile.getPath());
        }
        setUpdateRecord("1.0", "1", "yes");
        server.users.clear();
        server.redeems.clear();
        server.newUsers.clear();
        System.setProperty("apiwa.url", GIVEN_URL != null ? GIVEN_URL : server.url());
        app = RuntimeEnvironment.getApplication();
        session = new SessionwaManager(app);
    }

    static void setUpdateRecord(String version, String isOpt, String isUpdate) throws IOException {
        Files.writeString(updateFile.toPath(), PKG + ".version=" + version + "\n" + PKG + ".link=https://example.org/app\n"
                + PKG + ".is_opt=" + isOpt + "\n" + PKG + ".is_update=" + isUpdate + "\n");
    }

    void login() {
        session.createLoginSession("Ann", "ann@example.org", "5550100", "1");
    }

    /** Runs the main looper until cond holds, waiting for the server's answers in between. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper for a second of real time, so that late server answers are seen. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(10);
        }
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the app last asked for, as Android would, or null. */
    Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app from its launcher activity, past the splash, to the screen in front. */
    Activity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PKG);
        Robolectric.buildActivity(WaSplashActivity.class, launch).setup();
        idle(1100);
        return next();
    }

    /** The main screen from the app's start, with the day's dialogs of the first open closed. */
    MainwaActivity startMain() {
        login();
        MainwaActivity main = (MainwaActivity) startApp();
        idle(200);
        return main;
    }

    /** Clicks the home list's item and starts the screen it opens. */
    Activity openFromHome(MainwaActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(200);
        return next();
    }

    static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(200);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a view tree, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText().length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
