package com.drateno.online.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drateno.online.chat.backend.BackendServer;
import com.drateno.online.chat.helper.GlobalVar;
import com.drateno.online.chat.helper.Tools;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part, for the start command and the tests: the backend stand-in that
 * GlobalVar.BASE_API_URL points at, the database stand-in seeded from stubs/seed.json (its keys
 * TODAY stand for today's date key), and the signed-in member.
 */
public final class AppHost {

    public static final String UID = "member-1";
    private static BackendServer backend;

    public static BackendServer start() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
        }
        GlobalVar.Companion.setBASE_API_URL(backend.getUrl());
        System.setProperty("firebase.uid", UID);
        String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)
                .replace("TODAY", Tools.Companion.getCurrentDate());
        FirebaseDatabase.getInstance().getReference().setValue(JsonParser.parseString(seed));
        return backend;
    }

    /** Runs the main thread's work until done holds; the backend answers on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Picks a small image from the gallery, as a member does through layoutAddImage. */
    public static File pickImage(Activity activity) throws IOException {
        activity.findViewById(R.id.layoutAddImage).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("bukti", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return image;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button and gives the message it shows. */
    public static String submit(Activity activity, int button) {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills a deposit form: 10 in the amount, the second wallet, a sender and a proof. */
    public static File fillDeposit(Activity activity, int amount) throws IOException {
        type(activity, amount, "10");
        choose(activity, R.id.etJenisPembayaran, 1);
        type(activity, R.id.etNamaPengirim, "Budi");
        return pickImage(activity);
    }

    /** Submits a deposit form as each of its checks is met in turn; each refuses, and nothing is sent. */
    public static void refuseDepositInOrder(Activity form, int amount) throws IOException {
        int before = backend.getRecords("Deposit").size();
        assertEquals("Minimal investasi sebesar $5", submit(form, R.id.btnSubmitDeposit));
        type(form, amount, "4");
        assertEquals("Minimal investasi sebesar $5", submit(form, R.id.btnSubmitDeposit));
        type(form, amount, "5");
        assertEquals("Pilih wallet tujuan deposit", submit(form, R.id.btnSubmitDeposit));
        choose(form, R.id.etJenisPembayaran, 0);
        assertEquals("Nama pengirim harus diisi ", submit(form, R.id.btnSubmitDeposit));
        type(form, R.id.etNamaPengirim, "Budi");
        assertEquals("Bukti transaksi harus disertakan", submit(form, R.id.btnSubmitDeposit));
        assertEquals(before, backend.getRecords("Deposit").size());
    }

    /** Opens a deposit form before the member's record is there: submit waits for it, and a refused request keeps the form open. */
    public static void refuseDepositUntilTheProfile(Class<? extends Activity> formClass, int amount) throws Exception {
        refuse();
        Activity form = Robolectric.buildActivity(formClass).setup().get();
        fillDeposit(form, amount);

        assertNull(submit(form, R.id.btnSubmitDeposit));

        start(); // the profile arrives
        assertEquals("Terjadi gangguan koneksi ke server", answer(form, R.id.btnSubmitDeposit));
        assertFalse(form.isFinishing());
    }

    /** The member's record not there yet, and the backend's API answering 404 to what opens next. */
    public static void refuse() {
        FirebaseDatabase.getInstance().getReference("Users").child(UID).setValue(null);
        GlobalVar.Companion.setBASE_API_URL(backend.getUrl() + "gone/");
    }

    /** Taps the button and waits for the message that the server's answer brings. */
    public static String answer(Activity activity, int button) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the anchor's popup menu and picks the item at position. */
    public static void choose(Activity activity, int anchor, int position) {
        activity.findViewById(anchor).performClick();
        menuList().performItemClick(null, position, position);
    }

    /** The value at path in the database stand-in. */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    /** The fields of the last record posted to kind, without the id the backend gave it. */
    public static Map<String, String> lastRecord(String kind) {
        List<Map<String, String>> records = backend.getRecords(kind);
        Map<String, String> last = new HashMap<>(records.get(records.size() - 1));
        last.remove("id");
        return last;
    }

    /** Waits for the screen's history list to hold every record posted to kind; gives what it shows. */
    public static List<String> history(Activity activity, String kind) throws InterruptedException {
        RecyclerView history = activity.findViewById(R.id.rvPaymentHistory);
        waitFor(() -> history.getAdapter().getItemCount() == backend.getRecords(kind).size());
        return texts(layOut(activity));
    }

    /** Lays the screen out at phone size, so that lists make their rows. */
    public static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The texts the screen shows, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list of the popup menu shown last. */
    public static ListView menuList() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(popup.getContentView(), ListView.class);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static void savePng(Activity activity, String path) throws IOException {
        View root = layOut(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
