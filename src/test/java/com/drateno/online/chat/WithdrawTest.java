/*
 * Opens the withdrawal screen through the launcher's profile menu, for a member whose profit is
 * 50. It checks the rate and the conversion, the destination choices read from the record, and a
 * submission stored under Withdraw. A backend refusal must keep the form open. A destroyed screen
 * must stop following the record. The validation checks must refuse in a set order without storing
 * anything.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.submit;
import static com.drateno.online.chat.AppHost.text;
import static com.drateno.online.chat.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drateno.online.chat.activities.MainActivity;
import com.drateno.online.chat.activities.WDActivity;
import com.drateno.online.chat.backend.BackendServer;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Job 7: a withdrawal, opened from the launcher's profile menu, for a member with a profit of 50. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Returned by AppHost.start. It is used to count Withdraw records before and after the refused
     * submits.
     */
    private BackendServer backend;
    /**
     * The home screen built in seed is the source of the intent that openWithdraw uses.
     */
    private MainActivity home;

    @Before
    public void seed() throws Exception {
        backend = AppHost.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks menu item 1 on home and builds WDActivity from the intent home started, so the screen
     * gets whatever extras the menu passes.
     */
    private WDActivity openWithdraw() {
        AppHost.choose(home, R.id.btnProfile, 1);
        return Robolectric.buildActivity(WDActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withdrawalToAMemberDestinationIsSentThenListed() throws Exception {
        WDActivity wd = openWithdraw();
        // The rate is 13,000 per dollar, so typing 20 shows 20 × 13,000 = 260,000.
        assertEquals("Rp 13.000", text(wd, R.id.kursWd));
        // This is the seeded profit of 50, which is also the ceiling that the over-profit check
        // uses.
        assertEquals("Profit tersedia : $50.0", text(wd, R.id.tvWithdrawableAmount));
        type(wd, R.id.etJumlahWD, "20");
        assertEquals("Rp 260.000", text(wd, R.id.jmlWithdrawRupiah));
        // Destination 0 becomes the jenis_pembayaran string sent in the record.
        AppHost.choose(wd, R.id.etTujuanPenarikan, 0);
        type(wd, R.id.etnamaPenerima, "Budi");

        wd.findViewById(R.id.btnSubmitWd).performClick();
        AppHost.waitFor(wd::isFinishing);

        assertEquals(Map.of("uid", AppHost.UID, "username", "budi", "email", "budi@example.com", "jumlah_pembayaran", "20",
                "jenis_pembayaran", "BANK : BCA 1234567890 a/n Budi", "nama_penerima", "Budi"),
                AppHost.lastRecord("Withdraw"));

        List<String> shown = AppHost.history(openWithdraw(), "Withdraw");
        assertTrue(shown.toString(), shown.contains("$20") && shown.contains("Budi"));
    }

    @Test
    public void aRefusedRequestKeepsTheFormOpen() throws Exception {
        // The screen opens under the refused host. Once start supplies the profile, a submit gets
        // the connection error and the form stays open.
        AppHost.refuse();
        WDActivity wd = openWithdraw();
        AppHost.start(); // the profile arrives
        type(wd, R.id.etJumlahWD, "20");
        AppHost.choose(wd, R.id.etTujuanPenarikan, 0);
        type(wd, R.id.etnamaPenerima, "Budi");

        assertEquals("Terjadi gangguan koneksi ke server", AppHost.answer(wd, R.id.btnSubmitWd));
        assertFalse(wd.isFinishing());
    }

    @Test
    public void aClosedScreenStopsFollowingTheRecord() {
        ActivityController<WDActivity> wd = Robolectric.buildActivity(WDActivity.class).setup();
        TextView profit = wd.get().findViewById(R.id.tvWithdrawableAmount);
        // Once destroyed, the screen must not take the profit update to 70, so its view keeps
        // 50.0.
        wd.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("Users").child(AppHost.UID).child("totalProfit").setValue("70");
        assertEquals("Profit tersedia : $50.0", profit.getText().toString());
    }

    @Test
    public void destinationsComeFromTheMembersRecord() {
        WDActivity wd = openWithdraw();
        // The four destinations come from the member's record in a fixed order, each shown as a
        // type label, a colon and the account.
        String[] expected = {"BANK : BCA 1234567890 a/n Budi", "DANA : 081234567890",
                "PAYPAL : budi@example.com", "DOGE : DOGE-ADDRESS-BUDI"};
        for (int item = 0; item < expected.length; item++) {
            AppHost.choose(wd, R.id.etTujuanPenarikan, item);
            assertEquals(expected[item], text(wd, R.id.etTujuanPenarikan));
        }
    }

    @Test
    public void checksRefuseInOrderAndSendNothing() {
        WDActivity wd = openWithdraw();
        int before = backend.getRecords("Withdraw").size();

        // Checks run in this order: an empty amount, an amount over the profit (60 against 50), an
        // amount under the $10 minimum (5), a missing destination, and a missing recipient name.
        // Each step fixes only the field the previous message named.
        assertEquals("Jumlah withdraw harus diisi", submit(wd, R.id.btnSubmitWd));
        type(wd, R.id.etJumlahWD, "60");
        assertEquals("Jumlah penarikan melebihi profit yang dimiliki", submit(wd, R.id.btnSubmitWd));
        type(wd, R.id.etJumlahWD, "5");
        assertEquals("Minimal penarikan $10", submit(wd, R.id.btnSubmitWd));
        type(wd, R.id.etJumlahWD, "20");
        assertEquals("Tujuan penarikan harus diisi", submit(wd, R.id.btnSubmitWd));
        AppHost.choose(wd, R.id.etTujuanPenarikan, 2);
        assertEquals("Nama penerima harus diisi", submit(wd, R.id.btnSubmitWd));

        // No refused submit may add a Withdraw record.
        assertEquals(before, backend.getRecords("Withdraw").size());
    }
}
