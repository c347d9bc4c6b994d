/*
 * Home screen fragment that fills a horizontal promo carousel, loads a banner ad, makes a gift box
 * draggable and keeps balance views in step with the signed-in user's record under "Users/<uid>"
 * in Firebase Realtime Database. onCreateView does the setup in a fixed order: bindings, ad,
 * session and preferences, adapter and list, promos, the database listener, then click handlers.
 * The listener copies profit, investment, credit and debit values into the views, the
 * SessionManager and UIApplication's companion. onDestroyView removes that listener before it
 * unbinds the views.
 */
package com.drateno.online.chat.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drateno.online.chat.R;
import com.drateno.online.chat.UIApplication;
import com.drateno.online.chat.activities.DonasiLandingActivity;
import com.drateno.online.chat.adapters.PromoAdapter;
import com.drateno.online.chat.helper.SessionManager;
import com.drateno.online.chat.helper.Tools;
import com.drateno.online.chat.managers.Utils;
import com.drateno.online.chat.models.Promo;
import com.drateno.online.chat.models.User;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.github.hyuwah.draggableviewlib.Draggable;
import io.github.hyuwah.draggableviewlib.DraggableListener;
import io.github.hyuwah.draggableviewlib.DraggableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen, shows promos and the user's balances
 */
public class FeedFragment extends BaseFragment implements DraggableListener {

    @BindView(R.id.imageGiftBox)
    ImageView mImageGiftBox;

    @BindView(R.id.rvPromo)
    RecyclerView rvPromo;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.totalInvestasi)
    TextView mTotalInvestasi;

    @BindView(R.id.withdrawableWallet)
    TextView withdrawableWallet;

    @BindView(R.id.txtKredit)
    TextView mTxtKredit;

    @BindView(R.id.txtDebit)
    TextView mTxtDebit;

    @BindView(R.id.tv_enable_profit)
    TextView tvEnableProfit;

    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the preferences are
     * opened.
     */
    Context _context;

    SharedPreferences sharedPreferences;

    private PromoAdapter promoAdapter;

    private SessionManager session;
    private List<Promo> promoList = new ArrayList<>();
    View view;
    private Unbinder unbinder;
    /**
     * Both are kept so onDestroyView can detach the exact listener that initProfileData added.
     */
    private DatabaseReference profileRef;
    private ValueEventListener profileListener;

    Long currentInvestasiFb = 0l;

    public FeedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_feed, container, false);
        unbinder = ButterKnife.bind(this, view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        session = new SessionManager(getActivity());
        sharedPreferences = _context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);

        promoAdapter = new PromoAdapter(promoList, getActivity());
        // Each promo card is the list width minus 100 px, e.g. 980 px in a 1080 px wide list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                lp.width = getWidth() - 100;
                return true;
            }
        };

        rvPromo.setLayoutManager(layoutManager);
        rvPromo.setAdapter(promoAdapter);

        // Must follow adapter creation, because initPromos notifies promoAdapter.
        initPromos();

        // Needs a signed-in user, since it reads the current user's uid.
        initProfileData();

        initListener();

        return view;
    }

    private void initListener() {
        // Registers this fragment as the DraggableListener for the gift box; tapping the box opens
        // DonasiLandingActivity.
        DraggableUtils.makeDraggable(mImageGiftBox, Draggable.STICKY.AXIS_X, true, this);
        mImageGiftBox.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), DonasiLandingActivity.class));
        });

        tvEnableProfit.setOnClickListener(view -> {
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener before unbind keeps later database updates from reaching views
        // that unbind sets to null.
        profileRef.removeEventListener(profileListener);
        unbinder.unbind();
    }

    private void initPromos() {
        // Cleared first so a recreated view does not add the three promos again on top of the old
        // ones.
        promoList.clear();
        promoList.add(new Promo(R.drawable.slide_pasar_modal, "KitaModalin", "Temukan orang yang membutuhkan bantuan modal usaha dari anda, dan dapatkan komisi bagi hasil.", "Financial"));
        promoList.add(new Promo(R.drawable.slide_cryptocurrency, "KitaModalin", "bantuan dari kamu masih sangat di butuhkan, karena masih banyak orang yang tidak mengalami seperti anda", "Financial"));
        promoList.add(new Promo(R.drawable.slide_smartphone, "KitaModalin", "Berinvestasi bersama kami, dan dapatkan hasil atau bahkan mengajukan pinjaman tanpa jaminan.", "Financial"));
        promoAdapter.notifyDataSetChanged();
    }

    private void initProfileData() {

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Log.e("Current UID", uid);
        // addValueEventListener fires again on every change to the record, not just once, so the
        // views below stay in step with the database until onDestroyView removes it.
        profileRef = FirebaseDatabase.getInstance().getReference("Users").child(uid);
        profileListener = profileRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing or empty record has no children, so nothing is updated and the views
                // keep whatever they showed.
                if (snapshot.hasChildren()) {
                    User member = snapshot.getValue(User.class);
                    // Only ever sets the flag to true here; a total of zero leaves the session
                    // value as it was.
                    if (member.getTotalInvestasi() > 0) {
                        session.haveInvestasi(true);
                    }
                    if (snapshot.hasChild("totalProfit")) {
                        // An empty stored string counts as 0; otherwise it is parsed, e.g. "12.5"
                        // becomes 12.5, and the view shows it through Utils.printFloating after a
                        // "$".
                        float totalProf = member.getTotalProfit().isEmpty() ? 0 : Float.parseFloat(member.getTotalProfit());
                        UIApplication.Companion.setCurrentProfit(totalProf);

                        UIApplication.Companion.restart();
                        mTotalInvestasi.setText(String.format("$%s", Utils.printFloating(totalProf)));
                    }
                    if(snapshot.hasChild("totalInvestasi")){
                        // The session copy is saved before the log below, which reads the value
                        // back from the session.
                        session.saveTotalInvestasi(member.getTotalInvestasi());
                        withdrawableWallet.setText("$" + Utils.doubleToStringNoDecimal(member.getTotalInvestasi()));
                        Log.e("update investasi", "from firebase to session ="+ session.getTotalInvestasi());
                    }
                    // The key is today's date from Tools, so only an entry for the current date is
                    // used; a stored value like "3,75" has its comma turned into a dot and becomes
                    // 3.75.
                    if (snapshot.hasChild("historyProfit/" + Tools.Companion.getCurrentDate())) {
                        String todayProfit = (String) snapshot.child("historyProfit").child(Tools.Companion.getCurrentDate()).getValue();
                        float todayPf = todayProfit.isEmpty() ? 0 : Float.parseFloat(todayProfit.replace(",", "."));
                        Log.e("Today Profit", "total : " + Utils.printFloating(todayPf));
                        UIApplication.Companion.setTodayProfit(todayPf);
                    }

                    if(snapshot.hasChild("minningStatus")){
                        session.activeMinning(member.getMinningStatus());
                    }

                    // Without a creditAmount child the view shows intToDollar(0) and the session's
                    // member credit is left unchanged.
                    if (snapshot.hasChild("creditAmount")) {
                        mTxtKredit.setText(Utils.intToDollar(member.getCreditAmount()));
                        session.setMemberKredit(member.getCreditAmount());
                    } else mTxtKredit.setText(Utils.intToDollar(0));

                    // Debit is only shown and not saved to the session; a missing child shows
                    // intToDollar(0).
                    if (snapshot.hasChild("debitAmount"))
                        mTxtDebit.setText(Utils.intToDollar(member.getDebitAmount()));
                    else mTxtDebit.setText(Utils.intToDollar(0));

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * DraggableListener callback for gift box moves; it updates nothing.
     */
    @Override
    public void onPositionChanged(View view) {

    }
}
