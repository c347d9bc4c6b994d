/*
 * Shows GiftReceiver records as rows, each with the amount, date, recipient name and an icon
 * chosen from the payment method name. The adapter holds the caller's list by reference, so
 * addItem also grows that list, and each addition redraws every row. ButterKnife fills each
 * ViewHolder's fields when the holder is built. bind then writes one record into them.
 */
package com.drateno.online.chat.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateno.online.chat.R;
import com.drateno.online.chat.helper.SessionManager;
import com.drateno.online.chat.managers.Utils;
import com.drateno.online.chat.models.GiftReceiver;

import java.util.List;

/**
 * Lists GiftReceiver entries in item_wallet_histori rows, oldest first, with no size limit.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    /**
     * Caller's list, not a copy; rows read from it by position.
     */
    private List<GiftReceiver> dataList;
    private SessionManager session;
    private Activity mActivity;

    public GiftAdapter(List<GiftReceiver> dataList, Activity activity) {
        this.dataList = dataList;
        session = new SessionManager(activity);
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public GiftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_histori, parent, false);
        return new GiftAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftAdapter.ViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    /**
     * Appends at the end, so a new gift becomes the last row. notifyDataSetChanged rebinds every
     * visible row, not just the new one.
     */
    public void addItem(GiftReceiver gift) {
        dataList.add(gift);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.transition_icon) ImageView transition_icon;
        @BindView(R.id.transition_ammount) TextView transition_ammount;
        @BindView(R.id.transition_time) TextView transition_time;
        @BindView(R.id.member_name) TextView member_name;
        @BindView(R.id.history_layout) LinearLayout container;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The payment name is lowercased before matching, so "OVO" and "ovo" match alike. The
         * first match wins, so a name containing both "bank" and "ovo" gets the bank icon. A null
         * payment name throws here. A name matching no keyword shows no icon.
         */
        void bind(GiftReceiver data) {

            // These three texts are written on every bind, so a recycled row never keeps text from
            // its previous record.
            transition_ammount.setText(Utils.intToDollar(data.getGift_received()));
            transition_time.setText(data.getDate());
            member_name.setText(data.getNama_penerima());

            // Icon depends on the payment method name
            if (data.getJenis_pembayaran().toLowerCase().contains("bank")) {
                // Example: "Bank Transfer" lowercases to "bank transfer", contains "bank", and
                // gets the bank transfer logo. "OVO" fails the "bank" and "dana" checks and then
                // matches "ovo".
                transition_icon.setImageResource(R.drawable.logo_bank_transfer);
            } else if (data.getJenis_pembayaran().toLowerCase().contains("dana")) {
                transition_icon.setImageResource(R.drawable.icon_dana);
            } else if (data.getJenis_pembayaran().toLowerCase().contains("ovo")) {
                transition_icon.setImageResource(R.drawable.icon_ovo);
            } else if (data.getJenis_pembayaran().toLowerCase().contains("paypal")) {
                transition_icon.setImageResource(R.drawable.logo_paypal);
            } else if (data.getJenis_pembayaran().toLowerCase().contains("doge")) {
                transition_icon.setImageResource(R.drawable.dogecoin_logo);
            } else {
                // Clearing matters on recycled rows. Without it, a row that matches no keyword
                // would keep the icon from the record it showed before.
                transition_icon.setImageDrawable(null);
            }

        }
    }
}
