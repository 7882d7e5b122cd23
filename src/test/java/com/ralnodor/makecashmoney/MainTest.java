/*
 * Robolectric tests for the home screen: the daily check-in, the reset on a new day, rewarded
 * videos, drawer and coin-menu navigation, coming-soon buttons and the exit dialog. startMain
 * opens a logged-in home, and its check-in pays 30 coins. The expected totals in the later tests
 * start from that 30.
 */
package com.ralnodor.makecashmoney;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppwaTestBase {

    @Test
    public void dailyCheckInPaysThirtyOnceADay() {
        MainwaActivity main = startMain();
        assertEquals("You Earn 30 Coins in your wallet. ", latestDialogText(R.id.msgTxt));
        assertEquals(30, session.getRewards());
        clickDialog(R.id.getTxt);
        // Finishing and restarting main on the same day must neither show the check-in dialog
        // again nor pay again.
        main.finish();
        main.startActivity(new Intent(app, MainwaActivity.class));
        next();
        assertNull(latestDialogText(R.id.msgTxt));
        assertEquals(30, session.getRewards());
    }

    @Test
    public void newDayResetsGameCountersAndCheckIn() throws IOException {
        login();
        // Writes a past date into save.txt and marks SpinWin as done on that date. startApp then
        // treats the run as a new day.
        try (FileOutputStream out = app.openFileOutput("save.txt", 0)) {
            out.write("2000-01-01".getBytes());
        }
        session.setDailyCheckin(true);
        session.setVideoCount(5);
        session.setTodayDateOk("2000-01-01ok", "SpinWin");
        session.setSpin(10);
        session.setSwipeCards(8);
        startApp();
        assertEquals(0, session.getSpin());
        // After the reset, swipe cards read 1, while spins and videos read 0.
        assertEquals(1, session.getSwipeCards());
        assertEquals(0, session.getVideoCount());
        // The SpinWin flag becomes today's date without the "ok" suffix, so spinning is open
        // again.
        assertEquals(GamewaActivity.today(), session.getTodayDateOk("SpinWin"));
        // The check-in is paid again even though setDailyCheckin(true) was set for the old day.
        assertEquals(30, session.getRewards());
    }

    @Test
    public void rewardedVideoPaysFiftyFiveTimesADay() {
        MainwaActivity main = startMain();
        for (int i = 1; i <= 5; i++) {
            // Each round takes two clicks on video1 and pays 50; after five rounds the total is 30
            // + 250 = 280.
            main.findViewById(R.id.video1).performClick();
            main.findViewById(R.id.video1).performClick();
            assertEquals(30 + 50 * i, session.getRewards());
        }
        assertEquals("You Earn 50 Coins in your wallet. ", latestDialogText(R.id.msgTxt));
        // The sixth round hits the daily limit: a toast appears and the total stays at 280.
        main.findViewById(R.id.video1).performClick();
        main.findViewById(R.id.video1).performClick();
        assertEquals("You have Finish your today Limit. try tomorrow again", toast());
        assertEquals(280, session.getRewards());
    }

    @Test
    public void drawerItemsAndCoinMenuOpenTheirScreens() {
        MainwaActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Ann", ((TextView) nav.getHeaderView(0).findViewById(R.id.txtuser)).getText().toString());
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_mywallet));
        assertTrue(next() instanceof RewardWaActivity);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        // The rate item opens a link that ends with the app's own package id.
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().endsWith("id=" + PKG));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_more));
        assertEquals(main.getString(R.string.play_wamore_apps), shadowOf(app).getNextStartedActivity().getDataString());
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        // Share goes through a chooser, so the actual share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + PKG));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_home));
        assertTrue(next() instanceof MainwaActivity);
        MenuItem coins = shadowOf(main).getOptionsMenu().findItem(R.id.coin_count);
        // The coin badge in the options menu shows the current rewards, here the 30 from check-in.
        assertEquals("30", ((TextView) coins.getActionView().findViewById(R.id.totalreward)).getText().toString());
        coins.getActionView().performClick();
        assertTrue(next() instanceof RewardWaActivity);
    }

    @Test
    public void comingSoonButtonsAndExitDialog() {
        MainwaActivity main = startMain();
        main.findViewById(R.id.button8).performClick();
        idle(500);
        // The coming-soon text is found among all texts on screen after a short idle.
        assertTrue(texts(main.getWindow().getDecorView()).contains("Recharge Available In Comming Soon.."));
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Confirming exit starts the home screen and finishes main.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}
