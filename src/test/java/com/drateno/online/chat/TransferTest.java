/*
 * Exercises the transfer screen, which shares the deposit flow. A random unique code is sent as
 * angka_unik in place of a rupiah total, and the record is stored under Deposit. The refusal cases
 * reuse the AppHost helpers with this screen's amount field. A last test checks the timer that
 * closes the screen after an amount is typed.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.text;
import static com.drateno.online.chat.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.online.chat.activities.TransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Job 6: a transfer, from the form to the backend and back in the history. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Before
    public void seed() throws Exception {
        AppHost.start();
    }

    @Test
    public void transferWithAmountWalletSenderAndProofIsSentThenListed() throws Exception {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        String code = text(transfer, R.id.kodeUnik);
        // The unique code is a whole number from 0 to 998.
        assertTrue(code, Integer.parseInt(code) >= 0 && Integer.parseInt(code) < 999);
        // The transfer form takes its amount in etJumlahDeposit, while the deposit form uses
        // etDepositDollar, so the shared filler is told which field to use.
        File image = AppHost.fillDeposit(transfer, R.id.etJumlahDeposit);

        transfer.findViewById(R.id.btnSubmitDeposit).performClick();
        AppHost.waitFor(transfer::isFinishing);

        // The record is stored under Deposit, the same as a deposit, and differs only in carrying
        // the shown code as angka_unik.
        assertEquals(Map.of("uid", AppHost.UID, "username", "budi", "email", "budi@example.com", "jumlah_depo", "10",
                "angka_unik", code, "jenis_pembayaran", "BNI : 0000000000 An: Sample Holder", "nama_pengirim", "Budi",
                "bukti_transfer", image.getName(), "bukti_transfer_size", "4"),
                AppHost.lastRecord("Deposit"));

        List<String> shown = AppHost.history(Robolectric.buildActivity(TransferActivity.class).setup().get(), "Deposit");
        assertTrue(shown.toString(), shown.contains("$10") && shown.contains("Budi"));
    }

    @Test
    public void submitWaitsForTheProfileAndARefusedRequestKeepsTheFormOpen() throws Exception {
        AppHost.refuseDepositUntilTheProfile(TransferActivity.class, R.id.etJumlahDeposit);
    }

    @Test
    public void checksRefuseInOrderAndSendNothing() throws Exception {
        AppHost.refuseDepositInOrder(Robolectric.buildActivity(TransferActivity.class).setup().get(), R.id.etJumlahDeposit);
    }

    @Test
    public void screenClosesThreeMinutesAfterAnAmountIsTyped() {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        // No timer runs before an amount is typed, so even four minutes leave the screen open.
        // After typing, it is still open at 179 seconds and finished by 181 seconds, a
        // three-minute limit counted from the typing.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertFalse(transfer.isFinishing());
        type(transfer, R.id.etDepositDollar, "10");
        ShadowLooper.idleMainLooper(179, TimeUnit.SECONDS);
        assertFalse(transfer.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(transfer.isFinishing());
    }
}
