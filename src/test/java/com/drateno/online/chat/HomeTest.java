/*
 * Checks the home screen built in seed after the host starts. Field changes on the member's live
 * database record must show at once in the wallet views and the session. A recreated home must
 * take over the updates from the old one. The promo and news lists must render their cards, and
 * the gift box must open the donation info.
 */
package com.drateno.online.chat;

import static com.drateno.online.chat.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drateno.online.chat.activities.DonasiLandingActivity;
import com.drateno.online.chat.activities.MainActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Jobs 2 and 4: the home screen, live on the member's record, and the news cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept so that one test can recreate the activity and compare its old and new views.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void seed() throws Exception {
        AppHost.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
    }

    @Test
    public void homeFollowsTheMembersRecordLive() {
        // The seeded profit for today is 0.5.
        assertEquals(0.5f, UIApplication.Companion.getTodayProfit(), 1e-6f);
        DatabaseReference member = FirebaseDatabase.getInstance().getReference("Users").child(AppHost.UID);
        // The changes include a null debit and an empty-string profit. These show as "$0" and
        // "$0.0", so missing values fall back to zero instead of failing. The credit of 200 and
        // the investment of 2500 show as "$200" and "$2,500".
        member.child("creditAmount").setValue(200);
        member.child("debitAmount").setValue(null);
        member.child("totalInvestasi").setValue(2500);
        member.child("totalProfit").setValue("");
        member.child("minningStatus").setValue(false);

        assertEquals("$200", text(home, R.id.txtKredit));
        assertEquals("$0", text(home, R.id.txtDebit));
        assertEquals("$2,500", text(home, R.id.withdrawableWallet));
        assertEquals("$0.0", text(home, R.id.totalInvestasi));
        // The investment is also copied into the session, and mining turned off there as well.
        assertEquals(2500L, (long) UIApplication.session.getTotalInvestasi());
        assertFalse(UIApplication.session.activeMinning());
    }

    @Test
    public void aRecreatedHomeLeavesItsOldViewsBehind() {
        TextView oldCredit = home.findViewById(R.id.txtKredit);
        controller.recreate();
        FirebaseDatabase.getInstance().getReference("Users").child(AppHost.UID).child("creditAmount").setValue(200);
        // The old view keeps the seeded $120 while the recreated view shows $200, so only the new
        // activity's listener updates the screen.
        assertEquals("$120", oldCredit.getText().toString());
        assertEquals("$200", text(controller.get(), R.id.txtKredit));
    }

    @Test
    public void promosShowAndTheGiftBoxOpensTheDonationInfo() {
        RecyclerView promos = home.findViewById(R.id.rvPromo);
        assertEquals(3, promos.getAdapter().getItemCount());
        // Laying the screen out makes the RecyclerView create its children, without which
        // getChildAt would return null.
        AppHost.layOut(home);
        ImageView first = promos.getChildAt(0).findViewById(R.id.promo_img);
        assertEquals(R.drawable.slide_pasar_modal, shadowOf(first.getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.imageGiftBox).performClick();
        assertEquals(DonasiLandingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsShowsThreeCards() {
        RecyclerView news = home.findViewById(R.id.rvNews);
        assertEquals(3, news.getAdapter().getItemCount());
        AppHost.layOut(home);
        View card = news.getChildAt(0);
        // The first news card's texts come in view order: title, description, category.
        assertEquals(List.of("KitaModalin", "Temukan orang yang membutuhkan bantuan modal usaha dari anda, dan dapatkan komisi bagi hasil.", "Financial"),
                AppHost.texts(card));
        ImageView image = card.findViewById(R.id.news_image);
        assertEquals(R.drawable.slide1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
