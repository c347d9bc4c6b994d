package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.submit;
import static com.drateno.online.chat.AppHost.text;
import static com.drateno.online.chat.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drateno.online.chat.activities.DepositActivity;
import com.drateno.online.chat.backend.BackendServer;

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

    private BackendServer backend;

    @Before
    public void seed() throws Exception {
        backend = AppHost.start();
    }

    @Test
    public void depositWithWalletSenderAndProofIsSentThenListed() throws Exception {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        assertEquals("Rp 14.259", text(deposit, R.id.kursDeposit));
        type(deposit, R.id.etDepositDollar, "10");
        assertEquals("Rp 142.590", text(deposit, R.id.jmlDepositIDR));
        AppHost.choose(deposit, R.id.etJenisPembayaran, 1);
        type(deposit, R.id.etNamaPengirim, "Budi");
        File image = AppHost.pickImage(deposit);

        deposit.findViewById(R.id.btnSubmitDeposit).performClick();
        AppHost.waitFor(deposit::isFinishing);

        List<Map<String, String>> sent = backend.getRecords("Deposit");
        Map<String, String> record = sent.get(sent.size() - 1);
        assertEquals(AppHost.UID, record.get("uid"));
        assertEquals("budi", record.get("username"));
        assertEquals("budi@example.com", record.get("email"));
        assertEquals("10", record.get("jumlah_depo"));
        assertEquals("142590", record.get("angka_unik"));
        assertEquals("BNI : 0000000000 An: Sample Holder", record.get("jenis_pembayaran"));
        assertEquals("Budi", record.get("nama_pengirim"));
        assertEquals(image.getName(), record.get("bukti_transfer"));
        assertEquals("4", record.get("bukti_transfer_size"));

        DepositActivity again = Robolectric.buildActivity(DepositActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rvPaymentHistory);
        AppHost.waitFor(() -> history.getAdapter().getItemCount() == sent.size());
        List<String> shown = AppHost.texts(AppHost.layOut(again));
        assertTrue(shown.toString(), shown.contains("$10") && shown.contains("Budi"));
    }

    @Test
    public void checksRefuseInOrderAndSendNothing() throws Exception {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        int before = backend.getRecords("Deposit").size();

        assertEquals("Minimal investasi sebesar $5", submit(deposit, R.id.btnSubmitDeposit));
        type(deposit, R.id.etDepositDollar, "4");
        assertEquals("Minimal investasi sebesar $5", submit(deposit, R.id.btnSubmitDeposit));
        type(deposit, R.id.etDepositDollar, "5");
        assertEquals("Pilih wallet tujuan deposit", submit(deposit, R.id.btnSubmitDeposit));
        AppHost.choose(deposit, R.id.etJenisPembayaran, 0);
        assertEquals("Nama pengirim harus diisi ", submit(deposit, R.id.btnSubmitDeposit));
        type(deposit, R.id.etNamaPengirim, "Budi");
        assertEquals("Bukti transaksi harus disertakan", submit(deposit, R.id.btnSubmitDeposit));

        assertEquals(before, backend.getRecords("Deposit").size());
    }
}
