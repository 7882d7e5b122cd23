/*
 * Robolectric tests of the app's server calls against the test server, whose lists record new-user
 * reports and redeem requests. setUpdateRecord decides what the update check returns, and
 * updateDialog finds the dialog that check opens. Redeem tests set the coin balance directly and
 * check both the toast for a shortfall and the deduction after a request is sent.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's server calls against the replacement server. */
public class ServerTest extends AppwaTestBase {

    /**
     * The update dialog is taken to be the showing dialog that contains btnYes; returns null when
     * there is none.
     */
    private Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnYes) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void firstMainOpenReportsTheNewUserOnce() throws InterruptedException {
        MainwaActivity main = startMain();
        // Opening main for the first time sends one new-user report, which carries the mobile
        // number of the logged-in user.
        waitFor(() -> server.newUsers.size() == 1);
        assertTrue(server.newUsers.get(0).contains("Mobile Number:5550100"));
        main.startActivity(new Intent(app, MainwaActivity.class));
        next();
        settle();
        // A second open does not report the user again.
        assertEquals(1, server.newUsers.size());
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws IOException {
        // A newer version with "1" gives an optional update that shows Not Now;
        // forcedUpdateHidesNotNow uses "2" and expects that button hidden.
        setUpdateRecord("2.0", "1", "yes");
        MainwaActivity main = startMain();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        LottieAnimationView animation = dialog.findViewById(R.id.animation_view);
        // Waits until the dialog's animation has loaded before checking the buttons.
        waitFor(() -> animation.getComposition() != null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnNo).getVisibility());
        assertEquals("Update Now", ((Button) dialog.findViewById(R.id.btnYes)).getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("https://example.org/app", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateHidesNotNow() throws IOException {
        setUpdateRecord("2.0", "2", "yes");
        startMain();
        waitFor(() -> updateDialog() != null);
        assertEquals(View.GONE, updateDialog().findViewById(R.id.btnNo).getVisibility());
    }

    @Test
    public void sameVersionOrNoUpdateOpensNothing() throws Exception {
        startMain();
        settle();
        // With no update record nothing opens, and a record marked "no" opens nothing either.
        assertNull(updateDialog());
        setUpdateRecord("2.0", "1", "no");
        startApp();
        settle();
        assertNull(updateDialog());
    }

    @Test
    public void noServerGivesServerNotConnected() {
        System.setProperty("apiwa.url", "http://127.0.0.1:9/");
        startMain();
        waitFor(() -> "Server Not Connected".equals(toast()));
    }

    @Test
    public void giftCardRedeemNeedsEnoughCoins() {
        MainwaActivity main = startMain();
        session.setRewards(100);
        ((RecyclerView) main.findViewById(R.id.recyclerView_amazon))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(200);
        assertEquals("You Need More 249900Coins for Redeem", toast());
        session.setRewards(300000);
        ((RecyclerView) main.findViewById(R.id.recyclerView_amazon))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> server.redeems.size() == 1);
        assertTrue(server.redeems.get(0).contains("Amazon:Gift Card $10 Coin Redeem:250000"));
        // 300000 minus 250000 leaves 50000.
        assertEquals(50000, session.getRewards());
    }

    @Test
    public void walletRedeemNeedsFiveHundredThousand() {
        MainwaActivity main = startMain();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_mywallet));
        Activity wallet = next();
        session.setRewards(499999);
        wallet.findViewById(R.id.btnredeem).performClick();
        // 499999 is 1 short of 500000; at exactly 500000 the redeem goes through and the balance
        // drops to 0.
        assertEquals("You Need More 1Coins for Redeem", toast());
        session.setRewards(500000);
        wallet.findViewById(R.id.btnredeem).performClick();
        waitFor(() -> server.redeems.size() == 1);
        assertTrue(server.redeems.get(0).contains("Coin Redeem:500000"));
        assertEquals(0, session.getRewards());
    }
}
