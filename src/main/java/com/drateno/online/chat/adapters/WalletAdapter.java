/*
 * Shows wallet history entries in a RecyclerView, one row per entry. onCreateViewHolder inflates
 * the row layout, and ButterKnife wires its views into a ViewHolder. onBindViewHolder then fills
 * that holder from the entry at the same position with the amount, recipient name and a
 * payment-type icon. The adapter keeps a reference to the caller's list rather than a copy, so
 * addItem and outside changes to that list both appear on the next refresh.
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
import com.drateno.online.chat.models.WalletHistori;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

    private List<WalletHistori> dataList;
    private SessionManager session;
    private Activity mActivity;

    public WalletAdapter(List<WalletHistori> dataList, Activity mActivity) {
        this.dataList = dataList;
        this.session = new SessionManager(mActivity);
        this.mActivity = mActivity;

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_wallet_histori, viewGroup, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so a null list never reaches
        // this line.
        holder.bind(this.dataList.get(position));

    }

    public void addItem(WalletHistori histori) {
        // The list must be non-null and modifiable here, unlike getItemCount, which accepts null.
        this.dataList.add(histori);
        // This rebinds every visible row, not just the new last one.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (this.dataList != null) ? this.dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transition_icon)
        ImageView transition_icon;

        @BindView(R.id.transition_ammount)
        TextView transition_ammount;

        @BindView(R.id.transition_time)
        TextView transition_time;

        @BindView(R.id.member_name)
        TextView member_name;

        @BindView(R.id.history_layout)
        LinearLayout container;


        ViewHolder(View view) {
            super(view);
            // This fills the @BindView fields through the matching binding class, so it must run
            // before bind touches any of them.
            ButterKnife.bind(this, view);
        }

        void bind(WalletHistori history) {
            transition_ammount.setText(Utils.intToDollar(history.getJumlah_pembayaran()));
            // The time text is cleared on every bind so a recycled row never keeps text from an
            // earlier entry.
            transition_time.setText("");
            member_name.setText(history.getNama_penerima());


            // Keywords match case-insensitively and in this order, so a name containing both
            // "bank" and "ovo" gets the bank icon. If nothing matches, no icon is shown.
            // The payment type must be non-null.
            if (history.getJenis_pembayaran().toLowerCase().contains("bank"))
                transition_icon.setImageResource(R.drawable.logo_bank_transfer);
            else if (history.getJenis_pembayaran().toLowerCase().contains("dana"))
                transition_icon.setImageResource(R.drawable.icon_dana);
            else if (history.getJenis_pembayaran().toLowerCase().contains("ovo"))
                transition_icon.setImageResource(R.drawable.icon_ovo);
            else if (history.getJenis_pembayaran().toLowerCase().contains("paypal"))
                transition_icon.setImageResource(R.drawable.logo_paypal);
            else if (history.getJenis_pembayaran().toLowerCase().contains("doge"))
                transition_icon.setImageResource(R.drawable.dogecoin_logo);
            else
                transition_icon.setImageDrawable(null);


        }


    }

}
