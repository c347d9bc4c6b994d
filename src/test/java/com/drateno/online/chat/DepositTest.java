/*
 * Drives the deposit screen against the host that AppHost starts before each test. The happy path
 * checks the shown rate and the rupiah total derived from a dollar amount, and submits a filled
 * form. It then compares the stored backend record field by field and reopens the screen to find
 * the entry in its history. The refusal cases are handed to shared AppHost helpers, which the
 * transfer tests call with their own activity and amount field.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateno.online.chat.activities.DepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Job 5: a deposit, from the form to the backend and back in the history. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @Before
    public void seed() throws Exception {
        AppHost.start();
    }

    @Test
    public void depositWithWalletSenderAndProofIsSentThenListed() throws Exception {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        assertEquals("Rp 14.259", text(deposit, R.id.kursDeposit));
        File image = AppHost.fillDeposit(deposit, R.id.etDepositDollar);
        // fillDeposit enters 10 dollars, the jumlah_depo in the record below. At the shown rate
        // that gives 10 × 14,259 = 142,590, which is displayed here and also sent as angka_unik.
        assertEquals("Rp 142.590", text(deposit, R.id.jmlDepositIDR));

        deposit.findViewById(R.id.btnSubmitDeposit).performClick();
        // waitFor blocks until the activity is finishing, which marks a completed submit, so
        // lastRecord is not read before the request has been stored.
        AppHost.waitFor(deposit::isFinishing);

        assertEquals(Map.of("uid", AppHost.UID, "username", "budi", "email", "budi@example.com", "jumlah_depo", "10",
                "angka_unik", "142590", "jenis_pembayaran", "BNI : 0000000000 An: Sample Holder", "nama_pengirim", "Budi",
                "bukti_transfer", image.getName(), "bukti_transfer_size", "4"),
                AppHost.lastRecord("Deposit"));

        // A freshly built activity loads the history anew, so the new entry must come from the
        // backend rather than from the form's own state.
        List<String> shown = AppHost.history(Robolectric.buildActivity(DepositActivity.class).setup().get(), "Deposit");
        assertTrue(shown.toString(), shown.contains("$10") && shown.contains("Budi"));
    }

    @Test
    public void submitWaitsForTheProfileAndARefusedRequestKeepsTheFormOpen() throws Exception {
        AppHost.refuseDepositUntilTheProfile(DepositActivity.class, R.id.etDepositDollar);
    }

    @Test
    public void checksRefuseInOrderAndSendNothing() throws Exception {
        AppHost.refuseDepositInOrder(Robolectric.buildActivity(DepositActivity.class).setup().get(), R.id.etDepositDollar);
    }
}
