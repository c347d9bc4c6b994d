/*
 * Drives each list adapter and the PowerMenuUtils menus on a Robolectric activity. Rows are made
 * and bound by hand, without laying out a RecyclerView. The assertions read the row texts, the
 * resource id behind the icon and the menu titles.
 */
package com.drateno.online.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drateno.online.chat.adapters.DonasiAdapter;
import com.drateno.online.chat.adapters.GiftAdapter;
import com.drateno.online.chat.adapters.ProfitAdapter;
import com.drateno.online.chat.adapters.TransactionAdapter;
import com.drateno.online.chat.adapters.WalletAdapter;
import com.drateno.online.chat.helper.PowerMenuUtils;
import com.drateno.online.chat.models.GiftReceiver;
import com.drateno.online.chat.models.Transaction;
import com.drateno.online.chat.models.User;
import com.drateno.online.chat.models.WalletHistori;
import com.google.gson.Gson;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Job 11: the lists and menus that the screens build. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private AppCompatActivity activity;

    @Before
    public void open() {
        // A bare AppCompatActivity is enough as context and theme for inflating rows and building
        // menus. It is recreated before each test.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        // Uses view type 0 and a detached FrameLayout parent. The holder is created and bound
        // directly, so no layout pass is needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String amount(RecyclerView.Adapter<?> adapter, int position) {
        // Index 1 is the second visible, non-empty text in the row, which in these rows is the
        // formatted amount. AppHost.texts skips hidden or empty views, so the index shifts if a
        // row's layout changes.
        return AppHost.texts(bind(adapter, position).itemView).get(1);
    }

    private int icon(RecyclerView.Adapter<?> adapter, int position) {
        ImageView icon = bind(adapter, position).itemView.findViewById(R.id.transition_icon);
        // Compares resource ids through the shadow, since the drawable itself carries no id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void transactionsAndDonationsListNewestFirstAndDonationsKeepTen() {
        TransactionAdapter transactions = new TransactionAdapter(new ArrayList<>(), activity);
        DonasiAdapter donations = new DonasiAdapter(new ArrayList<>(), activity);
        // Eleven items is one past the donation list's limit of ten. Transactions keep all 11 with
        // the last added on top, while donations drop the oldest, so position 0 shows $11 and
        // position 9 shows $2.
        for (int i = 1; i <= 11; i++) {
            transactions.addItem(new Transaction("Deposit", String.valueOf(i), "", "", ""));
            donations.addItem(new Transaction("Donasi", String.valueOf(i), "", "", ""));
        }
        assertEquals(11, transactions.getItemCount());
        assertEquals("$11", amount(transactions, 0));
        assertEquals(10, donations.getItemCount());
        assertEquals("$11", amount(donations, 0));
        assertEquals("$2", amount(donations, 9));
        assertEquals(R.drawable.coin, icon(donations, 0));
    }

    @Test
    public void profitsKeepTheTenLatestOldestFirst() {
        ProfitAdapter profits = new ProfitAdapter(activity);
        // Profits also cap at ten but keep insertion order. After adding 1 to 11, item 1 is gone,
        // position 0 shows 2 and position 9 shows 11.
        for (int i = 1; i <= 11; i++) {
            profits.addItem(String.valueOf(i));
        }
        assertEquals(10, profits.getItemCount());
        assertEquals(List.of("2"), AppHost.texts(bind(profits, 0).itemView));
        assertEquals(List.of("11"), AppHost.texts(bind(profits, 9).itemView));
        assertEquals(R.drawable.ic_monetization_on_black_24dp, icon(profits, 0));
    }

    @Test
    public void walletAndGiftRowsTakeTheirIconFromThePaymentName() {
        // Payment names differ in case and wording. The last one, bank via ovo, contains both bank
        // and ovo yet expects the bank transfer logo, which pins down which match wins.
        String[] payments = {"BANK BCA", "Dana", "OVO", "PayPal", "DOGE", "bank via ovo"};
        int[] icons = {R.drawable.logo_bank_transfer, R.drawable.icon_dana, R.drawable.icon_ovo,
                R.drawable.logo_paypal, R.drawable.dogecoin_logo, R.drawable.logo_bank_transfer};
        WalletAdapter wallet = new WalletAdapter(new ArrayList<>(), activity);
        GiftAdapter gifts = new GiftAdapter(new ArrayList<>(), activity);
        for (int i = 0; i < payments.length; i++) {
            wallet.addItem(new WalletHistori("" + i, "u", "budi", "e", "20", payments[i], "Budi"));
            GiftReceiver gift = new GiftReceiver();
            gift.setJenis_pembayaran(payments[i]);
            gift.setGift_received("75000");
            gift.setNama_penerima("Sari");
            gift.setDate("16-12-2026");
            gifts.addItem(gift);
            // The payment name is the assertion message, so a failure names the row whose icon was
            // wrong.
            assertEquals(payments[i], icons[i], icon(wallet, i));
            assertEquals(payments[i], icons[i], icon(gifts, i));
        }
        assertEquals(List.of("Budi", "$20"), AppHost.texts(bind(wallet, 0).itemView));
        // The gift amount 75000 shows as $75,000, with comma grouping.
        assertEquals(List.of("Sari", "$75,000", "16-12-2026"), AppHost.texts(bind(gifts, 0).itemView));
    }

    private static List<String> titles(PowerMenu menu) {
        return menu.getItemList().stream().map(item -> ((PowerMenuItem) item).getTitle().toString()).collect(Collectors.toList());
    }

    @Test
    public void menusListTheirItemsInOrder() {
        assertEquals(List.of("Deposit", "Withdraw", "Logout"),
                titles(PowerMenuUtils.getProfilePowerMenu(activity, activity, (position, item) -> { })));
        assertEquals(List.of("BCA : 0000000000 An: Sample Holder", "BNI : 0000000000 An: Sample Holder",
                        "DANA : 080000000000 An: Sample Holder", "PAYPAL : payments@shop.example"),
                titles(PowerMenuUtils.getTujuanPembayaran(activity, activity, (position, item) -> { })));
        // Gson leaves doge unset, so the last title shows null. The menu prints the member's
        // fields as they are.
        User member = new Gson().fromJson("{\"bca\":\"BCA 1\",\"dana\":\"0812\",\"paypal\":\"a@b.c\"}", User.class);
        assertEquals(List.of("BANK : BCA 1", "DANA : 0812", "PAYPAL : a@b.c", "DOGE : null"),
                titles(PowerMenuUtils.getTujuanPenarikan(activity, member, activity, (position, item) -> { })));
    }
}
