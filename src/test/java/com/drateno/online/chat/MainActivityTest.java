/*
 * Starts the app through the launcher activity against the seeded host. It checks that the
 * member's values and news are on screen and that the uid is saved in the session. The profile
 * menu's three items are exercised: deposit, withdraw and logout. Finally, it checks that the
 * online flag follows the activity's visible lifecycle.
 */
package com.drateno.online.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drateno.online.chat.activities.DepositActivity;
import com.drateno.online.chat.activities.MainActivity;
import com.drateno.online.chat.activities.WDActivity;
import com.drateno.online.chat.helper.SessionManager;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 1: the start, from the manifest's application and launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void seed() throws Exception {
        AppHost.start();
    }

    @Test
    public void launcherShowsTheMembersHomeAndNewsAndSavesTheUid() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = AppHost.texts(AppHost.layOut(home));

        // These are the seeded profit, investment, credit and debit, each in its own format: one
        // decimal for profit, grouped thousands for the others.
        assertTrue(texts.toString(), texts.containsAll(List.of("$50.0", "$1,000", "$120", "$30")));
        assertTrue(texts.toString(), texts.contains("Temukan orang yang membutuhkan bantuan modal usaha dari anda, dan dapatkan komisi bagi hasil."));
        assertEquals(AppHost.UID, UIApplication.session.getCurrentId());
    }

    @Test
    public void profileMenuOpensDepositThenWithdrawAndLogoutSignsOut() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] expected = {DepositActivity.class, WDActivity.class};
        // Each pass opens the profile popup again, because choosing an item closes it. Items 0 and
        // 1 start deposit and withdraw.
        for (int item = 0; item < 2; item++) {
            home.findViewById(R.id.btnProfile).performClick();
            AppHost.menuList().performItemClick(null, item, item);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(expected[item].getName(), next.getComponent().getClassName());
        }

        home.findViewById(R.id.btnProfile).performClick();
        // Item 2 signs out of Firebase Auth and finishes the home screen instead of starting
        // another activity.
        AppHost.menuList().performItemClick(null, 2, 2);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
    }

    @Test
    public void memberIsOnlineOnlyWhileAScreenIsVisible() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SessionManager session = new SessionManager(controller.get());
        // The flag is set while the activity is resumed and cleared once it is paused and stopped.
        assertTrue(session.isOnline());
        controller.pause().stop();
        assertFalse(session.isOnline());
    }
}
