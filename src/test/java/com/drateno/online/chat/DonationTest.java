/*
 * Covers the three donation screens in the order a member meets them. The landing screen shows
 * live totals, receivers and a countdown, and opens the agreement. The agreement page opens the
 * form. The form is tested for its preset amounts, its validation order and its submission. Every
 * form test branches on LATE, because after 23:00 Jakarta time the form refuses with CUT_OFF
 * before any other check. The backend handle from seed lets the tests count stored Donasi records,
 * to show a refused submit stores nothing.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.submit;
import static com.drateno.online.chat.AppHost.text;
import static com.drateno.online.chat.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.drateno.online.chat.activities.DonasiActivity;
import com.drateno.online.chat.activities.DonasiAgreementActivity;
import com.drateno.online.chat.activities.DonasiLandingActivity;
import com.drateno.online.chat.backend.BackendServer;
import com.drateno.online.chat.helper.Tools;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Jobs 8, 9 and 10: the donation info, its agreement and the donation form. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    // from 23:00 in Jakarta the form refuses every donation
    private static final boolean LATE = ZonedDateTime.now(ZoneId.of("Asia/Jakarta")).getHour() >= 23;
    /**
     * LATE is computed once when the class loads, so all tests in one run take the same branch,
     * and each late branch expects this message.
     */
    private static final String CUT_OFF = "Maksimal donasi jam 23:00 WIB";

    /**
     * Returned by AppHost.start in seed. It is read only to count the Donasi records before and
     * after a submit.
     */
    private BackendServer backend;

    @Before
    public void seed() throws Exception {
        backend = AppHost.start();
    }

    /**
     * Turns the three countdown fields back into seconds. For example, 01:02:03 gives 3600 + 120 +
     * 3 = 3723.
     */
    private static long secondsLeft(DonasiLandingActivity landing) {
        return Long.parseLong(text(landing, R.id.activity_countdown_timer_hours)) * 3600
                + Long.parseLong(text(landing, R.id.activity_countdown_timer_minutes)) * 60
                + Long.parseLong(text(landing, R.id.activity_countdown_timer_seconds));
    }

    @Test
    public void landingShowsTodaysTotalReceiversAndCountdown() {
        DonasiLandingActivity landing = Robolectric.buildActivity(DonasiLandingActivity.class).setup().get();
        assertEquals("Donasi terkumpul hari ini " + Tools.Companion.getCurrentDate(), text(landing, R.id.title_total_donasi));
        assertEquals("$150,000", text(landing, R.id.totalDonasi));
        RecyclerView receivers = landing.findViewById(R.id.rvPaymentHistory);
        assertEquals(2, receivers.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(AppHost.layOut(landing));
        assertTrue(shown.toString(), shown.containsAll(List.of("Sari", "Andi", "$75,000")));

        // Running the pending main-looper work lets the countdown write its first value before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        long left = secondsLeft(landing);
        // the countdown reads the host's clock, which Robolectric keeps for the framework
        long expected = 86399 - Instant.ofEpochMilli(ShadowSystem.currentTimeMillis())
                .atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay();
        // The countdown is expected to show the seconds left until 23:59:59 local time. At
        // 23:00:00 that is 86399 − 82800 = 3599. The two-second slack covers the time that passes
        // between the screen's reading and this one.
        assertTrue(left + " vs " + expected, Math.abs(left - expected) <= 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moving the shadow clock on by exactly one second must lower the countdown by exactly
        // one, so it ticks once per second.
        assertEquals(left - 1, secondsLeft(landing));

        landing.findViewById(R.id.btnDonasi).performClick();
        // The donate button hands the agreement screen the asset page through the linkPath extra
        // rather than loading it itself.
        Intent agreement = shadowOf(landing).getNextStartedActivity();
        assertEquals(DonasiAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/toc_gift.html", agreement.getStringExtra("linkPath"));
    }

    @Test
    public void receiversFollowChangesAndAClosedLandingStopsFollowing() {
        ActivityController<DonasiLandingActivity> landing = Robolectric.buildActivity(DonasiLandingActivity.class).setup();
        RecyclerView receivers = landing.get().findViewById(R.id.rvPaymentHistory);
        DatabaseReference gift = FirebaseDatabase.getInstance().getReference("Gift");
        // Removing receiver r1 from the live database drops the list from 2 to 1, which shows that
        // the adapter follows changes without a reload.
        gift.child("penerimaGift").child("r1").setValue(null);
        assertEquals(1, receivers.getAdapter().getItemCount());

        // After destroy, the total and receiver changes below must reach neither view, so the
        // listeners are detached when the screen closes.
        landing.pause().stop().destroy();
        gift.child("totalDonasi").child(Tools.Companion.getCurrentDate()).setValue(200000);
        gift.child("penerimaGift").child("r2").setValue(null);
        assertEquals("$150,000", text(landing.get(), R.id.totalDonasi));
        assertEquals(1, receivers.getAdapter().getItemCount());
    }

    @Test
    public void agreementShowsItsPageAndAgreeOpensTheForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonasiAgreementActivity.class)
                .putExtra("linkPath", "file:///android_asset/toc_gift.html");
        DonasiAgreementActivity agreement = Robolectric.buildActivity(DonasiAgreementActivity.class, intent).setup().get();
        WebView page = agreement.findViewById(R.id.webView);
        assertEquals("file:///android_asset/toc_gift.html", shadowOf(page).getLastLoadedUrl());
        // The asset is read directly to confirm that the page the member agrees to states the same
        // 23:00 WIB cut-off that the form enforces.
        try (InputStream asset = agreement.getAssets().open("toc_gift.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("23:00 WIB"));
        }

        agreement.findViewById(R.id.btnAgree).performClick();
        assertEquals(DonasiActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void donationWithPresetAmountSenderAndProofIsSentBeforeTheCutOff() throws Exception {
        DonasiActivity form = Robolectric.buildActivity(DonasiActivity.class).setup().get();
        View details = form.findViewById(R.id.containerDonasi);
        // The detail section stays hidden until a preset amount is picked, and the preset then
        // fills the amount field with 50000.
        assertEquals(View.GONE, details.getVisibility());
        form.findViewById(R.id.balance50k).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("50000", text(form, R.id.etJumlahDonasi));
        type(form, R.id.etNamaPengirim, "Budi");
        File image = AppHost.pickImage(form);
        // The count is taken before submitting, so the late branch can prove that nothing was
        // stored.
        int before = backend.getRecords("Donasi").size();

        if (LATE) {
            assertEquals(CUT_OFF, submit(form, R.id.btnSubmitDonasi));
            assertEquals(before, backend.getRecords("Donasi").size());
            return;
        }
        form.findViewById(R.id.btnSubmitDonasi).performClick();
        AppHost.waitFor(form::isFinishing);
        assertEquals(Map.of("uid", AppHost.UID, "username", "budi", "email", "budi@example.com", "jumlah_depo", "50000",
                "jenis_pembayaran", "BNI 1234567890 a/n Sample Foundation", "nama_pengirim", "Budi",
                "bukti_transfer", image.getName(), "bukti_transfer_size", "4"),
                AppHost.lastRecord("Donasi"));
    }

    @Test
    public void submitWaitsForTheProfileAndARefusedRequestKeepsTheFormOpen() throws Exception {
        // With the host set by refuse, the form is built while no profile is available. Before the
        // cut-off, submit yields no message, because the form waits instead of sending. Once start
        // supplies the profile, the backend's refusal surfaces as the connection error, and the
        // form stays open.
        AppHost.refuse();
        DonasiActivity form = Robolectric.buildActivity(DonasiActivity.class).setup().get();
        form.findViewById(R.id.balance10k).performClick();
        type(form, R.id.etNamaPengirim, "Budi");
        AppHost.pickImage(form);

        assertEquals(LATE ? CUT_OFF : null, submit(form, R.id.btnSubmitDonasi));
        if (LATE) return;
        AppHost.start(); // the profile arrives
        assertEquals("Terjadi gangguan koneksi ke server", AppHost.answer(form, R.id.btnSubmitDonasi));
        assertFalse(form.isFinishing());
    }

    @Test
    public void checksRefuseInOrderFromTheCutOffAndSendNothing() {
        DonasiActivity form = Robolectric.buildActivity(DonasiActivity.class).setup().get();
        int before = backend.getRecords("Donasi").size();

        if (LATE) {
            assertEquals(CUT_OFF, submit(form, R.id.btnSubmitDonasi));
        } else {
            // The checks run in a fixed order, each test adding only the input the previous
            // message asked for. An empty amount and 99 are both refused as a missing amount,
            // while 100 passes, so 100 is the smallest accepted donation. The sender name comes
            // next, then the transfer proof.
            assertEquals("Isi jumlah donasi", submit(form, R.id.btnSubmitDonasi));
            type(form, R.id.etJumlahDonasi, "99");
            assertEquals("Isi jumlah donasi", submit(form, R.id.btnSubmitDonasi));
            type(form, R.id.etJumlahDonasi, "100");
            assertEquals("Isi nama pengirim", submit(form, R.id.btnSubmitDonasi));
            type(form, R.id.etNamaPengirim, "Budi");
            assertEquals("Harus menyertakan bukti transfer anda", submit(form, R.id.btnSubmitDonasi));
        }
        // Each refusal, late or not, must leave the stored Donasi count unchanged.
        assertEquals(before, backend.getRecords("Donasi").size());
    }
}
