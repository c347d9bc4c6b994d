/*
 * Shows Transaction entries as item_payment_hostory rows, and addItem puts new ones at the top.
 * The list passed in is held by reference, not copied, so addItem also changes the caller's list.
 * Every change redraws all rows. Each row gets a fixed coin icon, the type, the amount formatted
 * by Utils.intToDollar, and the date text.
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

public class DonasiAdapter extends RecyclerView.Adapter<DonasiAdapter.ViewHolder> {

    private List<Transaction> dataList;
    private SessionManager session;
    private Activity mActivity;

    public DonasiAdapter(List<Transaction> dataList, Activity activity) {
        this.dataList = dataList;
        session = new SessionManager(activity);
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_hostory, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    /**
     * Inserts at index 0 so the newest entry comes first, then removes the entry at index 10 once
     * the size passes 10. Example: with 10 entries, adding one gives 11. Removing index 10 then
     * drops the entry that was last before the call, which leaves 10. At most one entry is removed
     * per call.
     */
    public void addItem(Transaction transaction) {
        dataList.add(0, transaction);
        if (dataList.size() > 10) {
            dataList.remove(10);
        }
        // Redraws every row rather than only the inserted one, since both an insert and a removal
        // may have happened.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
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
            // ButterKnife.bind fills the @BindView fields through
            // DonasiAdapter$ViewHolder_ViewBinding, so bind works only after this constructor has
            // run.
            ButterKnife.bind(this, itemView);
        }

        void bind(Transaction data, Integer position) {

            transition_icon.setImageResource(R.drawable.coin);
            transition_type.setText(data.getType());
            transition_ammount.setText(Utils.intToDollar(data.getAmount()));
            transition_time.setText(data.getDateTime());

        }
    }
}
