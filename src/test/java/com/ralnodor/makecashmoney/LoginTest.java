/*
 * Robolectric tests for the login screen. fill enters the three fields and taps login. The app
 * then registers the mobile number with the replacement server, whose users map links each number
 * to the user id it hands out. Tests wait with waitFor because that call does not finish on the
 * clicking thread.
 */
package com.ralnodor.makecashmoney;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppwaTestBase {

    /**
     * The button is clicked only after all three fields are set, so validation sees the final
     * values.
     */
    private static void fill(Activity login, String name, String email, String mobile) {
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void loginRegistersTheNumberAndOpensMain() {
        Activity login = startApp();
        fill(login, "Bob", "bob@example.org", "5550111");
        waitFor(() -> session.isLoggedIn());
        // The stored user_id must be the id the server gave to this mobile number.
        assertEquals(server.users.get("5550111"), session.getUserDetails().get("user_id"));
        assertEquals("Bob", session.getUserDetails().get("name"));
        assertTrue(next() instanceof MainwaActivity);
    }

    @Test
    public void emptyFieldGetsAMessageAndNothingElse() throws InterruptedException {
        Activity login = startApp();
        fill(login, "Bob", "", "5550111");
        // Lets any pending work run before checking that no request was sent and no screen was
        // opened.
        settle();
        assertEquals("Please fill in your name, email and mobile number", toast());
        assertTrue(server.users.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noServerGivesServerNotConnected() {
        Activity login = startApp();
        // Port 9 on the loopback address refuses connections. The property is set after the screen
        // starts but before the login request, so that request fails.
        System.setProperty("apiwa.url", "http://127.0.0.1:9/");
        fill(login, "Bob", "bob@example.org", "5550111");
        waitFor(() -> "Server Not Connected".equals(toast()));
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        MainwaActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.logoutbtn).performClick();
        assertFalse(session.isLoggedIn());
        // Logout opens the login screen, and a fresh start also lands there because the session is
        // gone.
        assertTrue(next() instanceof LoginwaActivity);
        assertTrue(startApp() instanceof LoginwaActivity);
    }
}
