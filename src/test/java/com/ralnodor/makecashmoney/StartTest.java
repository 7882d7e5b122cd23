/*
 * Robolectric tests of app start. With no session the first screen is login; with a session it is
 * main. Each test prints the screen's class name and texts. The main test opens the drawer first,
 * so its texts are printed too.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start, as README runs it: the screen in front after the splash and its texts. */
public class StartTest extends AppwaTestBase {

    /**
     * Prints the screen class and all its texts, so a run's output shows what the user would see.
     */
    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
    }

    @Test
    public void startWithoutSessionShowsLogin() {
        Activity screen = startApp();
        print(screen);
        assertTrue(screen instanceof LoginwaActivity);
    }

    @Test
    public void startWithSessionShowsMainWithListsAndDrawer() {
        login();
        Activity screen = startApp();
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle(500);
        print(screen);
        assertTrue(screen instanceof MainwaActivity);
        // The two reward lists on main each show 7 entries.
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.recyclerView_paytm)).getAdapter().getItemCount());
        NavigationView nav = screen.findViewById(R.id.nav_view);
        assertEquals("ann@example.org", ((TextView) nav.getHeaderView(0).findViewById(R.id.txtemail)).getText().toString());
        // The drawer menu has five items.
        assertEquals(5, nav.getMenu().size());
    }
}
