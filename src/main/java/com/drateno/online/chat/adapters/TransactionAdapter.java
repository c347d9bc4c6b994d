/*
 * Shows every Transaction as an item_payment_hostory row, newest first, with no cap on length. The
 * caller's list is held by reference, so addItem also inserts into that list, and each insert
 * redraws all rows. Each bind makes the row visible and fills in a coin icon, the type, the amount
 * formatted by Utils.intToDollar, and the date text.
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
import com.drateno.online.chat.models.Transaction;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    /**
     * Same list object the caller passed in; reads and inserts go straight to it.
     */
    private List<Transaction> dataList;
    private SessionManager session;
    private Activity mActivity;

    public TransactionAdapter(List<Transaction> dataList, Activity activity) {
        this.dataList = dataList;
        session = new SessionManager(activity);
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot false: the parent supplies layout params, and RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_hostory, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    /**
     * Inserting at index 0 keeps the newest first and shifts every existing row down by one.
     * notifyDataSetChanged then rebinds all of them.
     */
    public void addItem(Transaction transaction) {
        dataList.add(0, transaction);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.transition_icon) ImageView transition_icon;
        @BindView(R.id.transition_type) TextView transition_type;
        @BindView(R.id.transition_ammount) TextView transition_ammount;
        @BindView(R.id.transition_time) TextView transition_time;
        @BindView(R.id.history_layout) LinearLayout container;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Transaction data, Integer position) {

            // Visibility is set on every bind, so a recycled row shows even if its container was
            // hidden while it held another item.
            container.setVisibility(View.VISIBLE);
            transition_icon.setImageResource(R.drawable.coin);
            transition_type.setText(data.getType());
            // The amount goes through Utils.intToDollar before display; the type and date are
            // shown as given.
            transition_ammount.setText(Utils.intToDollar(data.getAmount()));
            transition_time.setText(data.getDateTime());

        }
    }
}
