/*
 * Unit checks for the helpers the screens rely on, run under Robolectric for a real application
 * context. It covers the session's preference-backed defaults and day rules. It covers the Tools
 * id, multipart part, timestamp and count formats, and Utils' money formatting. It round-trips the
 * Parcelable models. Finally, it checks that RealPathUtil turns both file and content URIs into
 * readable file paths.
 */
package com.drateno.online.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateno.online.chat.helper.RealPathUtil;
import com.drateno.online.chat.helper.SessionManager;
import com.drateno.online.chat.helper.Tools;
import com.drateno.online.chat.managers.Utils;
import com.drateno.online.chat.models.AppVersionResponse;
import com.drateno.online.chat.models.DonasiResponse;
import com.drateno.online.chat.models.MessageModel;
import com.drateno.online.chat.models.ProfitResponse;
import com.drateno.online.chat.models.TodayProfit;
import com.drateno.online.chat.models.TotalDonasi;
import com.drateno.online.chat.models.Transaction;
import com.drateno.online.chat.models.Withdrawal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/** Job 11: the session's rules, the tools, the money formats and the parcelable models. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    /**
     * The application context supplies both the shared preferences that SessionManager uses and
     * the content resolver that the picked-image test registers a stream on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionKeepsItsDefaultsAndDayRules() {
        SessionManager session = new SessionManager(context);
        // −1 is the unset default, kept apart from a saved 0, which reads back as 0.
        assertEquals(-1f, session.getTotalProfit(), 0f);
        session.saveTotalProfit(0f);
        assertEquals(0f, session.getTotalProfit(), 0f);

        // Getting today's profit is allowed until a start time is saved, after which it is
        // refused.
        assertTrue(session.validGetProfitToday());
        session.saveProfitStart_dateTime();
        assertFalse(session.validGetProfitToday());

        assertFalse(session.isValidToWithDraw());
        session.saveInvestDate();
        assertFalse(session.isValidToWithDraw());
        // The preferences are written directly to backdate invest_date by 86,400,001 ms, one
        // millisecond over a day, and to add local_profit 5. Together these make withdrawal valid,
        // which a fresh saveInvestDate alone does not.
        context.getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putLong("invest_date", System.currentTimeMillis() - 86_400_001L).putInt("local_profit", 5).commit();
        assertTrue(session.isValidToWithDraw());
        // once there is local profit, the first investment's date stays
        session.saveInvestDate();
        assertTrue(session.isValidToWithDraw());
    }

    @Test
    public void toolsMakeIdsPartsAndDates() throws Exception {
        String id = Tools.Companion.createSessionID();
        // The id is 32 uppercase hexadecimal characters, and two calls give different ids.
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        assertNotEquals(id, Tools.Companion.createSessionID());

        File image = File.createTempFile("bukti", ".png");
        MultipartBody.Part part = Tools.Companion.partFromFile("bukti_transfer", image);
        // The part's Content-Disposition carries the form field name together with the file's own
        // name, which is what the backend records as bukti_transfer.
        assertEquals("form-data; name=\"bukti_transfer\"; filename=\"" + image.getName() + "\"",
                part.headers().get("Content-Disposition"));

        // Only the ISO form with milliseconds and a Z suffix parses. A plain "date hh:mm" string
        // gives null rather than throwing.
        Date evening = Tools.Companion.getDateWithServerTimeStamp("2024-01-01T20:00:00.000Z");
        assertEquals(1704139200000L, evening.getTime());
        assertNull(Tools.Companion.getDateWithServerTimeStamp("2024-01-01 20:00"));
        // 20:00 UTC is already the next day in Jakarta
        assertEquals("02-01-2024", Tools.Companion.getStringTimeStampWithDate(evening));
        // getCurrentDate uses the same day-month-year format and zone as formatting the present
        // moment.
        assertEquals(Tools.Companion.getStringTimeStampWithDate(new Date()), Tools.Companion.getCurrentDate());

        // Values under 1000 pass through, and so do negatives. Thousands and millions are cut
        // down, not rounded: 1999 becomes 1K, 999,999 becomes 999K and 1,500,000 becomes 1M.
        assertEquals("999", Tools.Companion.formattedViews(999));
        assertEquals("1K", Tools.Companion.formattedViews(1999));
        assertEquals("999K", Tools.Companion.formattedViews(999_999));
        assertEquals("1M", Tools.Companion.formattedViews(1_500_000));
        assertEquals("-5", Tools.Companion.formattedViews(-5));

        // Whatever the date text passed in, getDateTime yields a two-digit hours:minutes:seconds
        // time.
        assertTrue(new Transaction("Deposit", "5", "yesterday", "", "").getDateTime().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void moneyFormatsReadBack() {
        // The values include tiny and large floats such as 1.0E-4, where Float.toString would
        // switch to scientific notation. printFloating must avoid the E and still parse back to
        // exactly the same float.
        for (float value : new float[]{50f, 50.0001f, 1.0E-4f, 123456.7f}) {
            String text = Utils.printFloating(value);
            assertFalse(text, text.contains("E"));
            assertEquals(value, Float.parseFloat(text), 0f);
        }
        // Rupiah groups thousands with dots after "Rp ", while dollars use commas. intToDollar
        // accepts long, float and numeric-string inputs.
        assertEquals("Rp 142.590", Utils.intToRupiah(142590));
        assertEquals("$1,234,567", Utils.intToDollar(1234567L));
        assertEquals("$10.5", Utils.intToDollar(10.5f));
        assertEquals("$150,000", Utils.intToDollar("150000"));
        assertEquals("2,500", Utils.doubleToStringNoDecimal(2500));
    }

    /**
     * Writes the model, rewinds to position 0 and reads it back through its creator. Without the
     * rewind, reading would start at the end of the written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelableModelsComeBackWhole() {
        List<TotalDonasi> totals = new ArrayList<>(List.of(new TotalDonasi("150000"), new TotalDonasi("75000")));
        DonasiResponse donasi = new DonasiResponse("200", true, totals, "Asia/Jakarta");
        // The assertEquals calls compare whole models, so each model's equals must cover every
        // field that is written to the parcel.
        assertEquals(donasi, roundTrip(donasi, DonasiResponse.CREATOR));
        AppVersionResponse version = new AppVersionResponse("200", false, "1.2", "77");
        assertEquals(version, roundTrip(version, AppVersionResponse.CREATOR));
        ProfitResponse profit = new ProfitResponse("200", true, "p1", "1000");
        assertEquals(profit, roundTrip(profit, ProfitResponse.CREATOR));
        // Null fields in the message must survive the round trip as nulls.
        MessageModel message = new MessageModel("a", null, "b", null, "hi");
        assertEquals(message, roundTrip(message, MessageModel.CREATOR));
        Withdrawal withdrawal = new Withdrawal("Budi", "1000", "bca", "dana", "paypal", "doge");
        assertEquals(withdrawal, roundTrip(withdrawal, Withdrawal.CREATOR));
        assertEquals("16-12-2026", roundTrip(new TodayProfit("16-12-2026"), TodayProfit.CREATOR).getDate());
    }

    @Test
    public void pickedImagesBecomeFilePaths() throws Exception {
        File image = File.createTempFile("bukti", ".png");
        // A file URI maps straight to the file's own path.
        assertEquals(image.getPath(), RealPathUtil.getRealPath(context, Uri.fromFile(image)));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3};
        // The content URI has no file behind it. getRealPath must yield a file whose bytes equal
        // the registered stream, so the content is copied out to a file.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        assertArrayEquals(bytes, Files.readAllBytes(new File(RealPathUtil.getRealPath(context, picked)).toPath()));
    }
}
