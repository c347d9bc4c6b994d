/*
 * Runs the profit ticker started by the launcher, one tick per second of shadow main-looper time.
 * Each tick adds the investment's share to the member's total and to today's history entry. Values
 * are read back from the database as strings. The test then checks how the ticker responds to stop
 * and restart with a new percentage, to the mining flag being turned off, and to today's profit
 * already being above its cap.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.text;
import static org.junit.Assert.assertEquals;

import com.drateno.online.chat.activities.MainActivity;
import com.drateno.online.chat.helper.GlobalVar;
import com.drateno.online.chat.helper.Tools;
import com.drateno.online.chat.managers.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 3: the profit ticker, from the launcher, for a member with 1000 invested and mining on. */
@RunWith(RobolectricTestRunner.class)
public class TickerTest {

    /**
     * Profit is stored as a string, so it is parsed here before the float comparisons.
     */
    private static float total() {
        return Float.parseFloat((String) AppHost.read("Users/" + AppHost.UID + "/totalProfit"));
    }

    private static float today() {
        return Float.parseFloat((String) AppHost.read("Users/" + AppHost.UID + "/historyProfit/" + Tools.Companion.getCurrentDate()));
    }

    private static void tick(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void eachTickAddsTheInvestmentsShareOnceUntilMiningStops() throws Exception {
        AppHost.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate(); // the new home's listener must not start a second chain of ticks
        MainActivity home = controller.get();
        // One tick's gain is the invested 1000 times the percentage over 100. For example, a
        // percentage of 0.1 gives a step of 1.
        float step = 1000 * (GlobalVar.Companion.getPercentaseProfit() / 100f);

        tick(1);
        // The seeded total 50 and today's 0.5 each gain exactly one step, so the recreated home
        // did not add a second tick.
        assertEquals(50f + step, total(), 1e-5f);
        assertEquals(0.5f + step, today(), 1e-5f);
        assertEquals("$" + Utils.printFloating(total()), text(home, R.id.totalInvestasi));
        tick(1);
        assertEquals(50f + 2 * step, total(), 1e-5f);

        // After stop, three seconds add nothing. A restart with twice the percentage then adds two
        // steps in one tick.
        UIApplication.Companion.stop();
        tick(3);
        assertEquals(50f + 2 * step, total(), 1e-5f);
        UIApplication.Companion.restart(2 * GlobalVar.Companion.getPercentaseProfit());
        tick(1);
        assertEquals(50f + 4 * step, total(), 1e-5f);

        DatabaseReference member = FirebaseDatabase.getInstance().getReference("Users").child(AppHost.UID);
        // Turning the mining flag off on the record stops the ticks without calling stop.
        member.child("minningStatus").setValue(false);
        float stopped = total();
        float stoppedToday = today();
        tick(3);
        assertEquals(stopped, total(), 0f);
        assertEquals(stoppedToday, today(), 1e-6f);

        // past the day's cap nothing is added, and the day's profit stays
        member.child("historyProfit").child(Tools.Companion.getCurrentDate()).setValue("11");
        // Mining is turned back on only after today's value is raised to 11, so the first tick
        // already finds the day over its cap.
        member.child("minningStatus").setValue(true);
        tick(3);
        assertEquals(stopped, total(), 0f);
        assertEquals(11f, today(), 0f);
    }
}
