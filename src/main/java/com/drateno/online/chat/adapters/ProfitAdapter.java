/*
 * Shows the last ten profit strings as item_payment_hostory rows, oldest first. Each row has a
 * fixed money icon and the string as the amount. The adapter owns its Stack, so addItem is the
 * only way entries reach the list, and each call redraws every row.
 */
package com.drateno.online.chat.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateno.online.chat.R;

import java.util.Stack;

public class ProfitAdapter extends RecyclerView.Adapter<ProfitAdapter.ViewHolder> {

    /**
     * Used as a list: push appends at the end and elementAt reads by index, so position 0 holds
     * the oldest string.
     */
    private Stack<String> stack = new Stack<>();
    private Activity mActivity;

    public ProfitAdapter(Activity activity) {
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
        holder.bind(stack.elementAt(position));
    }

    public void addItem(String profit) {
        stack.push(profit);
        // Example: with 10 strings, pushing an 11th makes the size 11. Removing index 0 then
        // leaves the 10 newest, with the new one last. remove(0) takes the int index overload, so
        // it removes by position, not by value.
        if (stack.size() > 10) {
            // Drop the oldest entry to keep at most 10
            stack.remove(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The field is set at construction, so in practice this returns the stack size.
        return stack != null ? stack.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.transition_icon) ImageView transition_icon;
        @BindView(R.id.transition_type) TextView transition_type;
        @BindView(R.id.transition_ammount) TextView transition_ammount;
        @BindView(R.id.transition_time) TextView transition_time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(String data) {

            // The icon is the same for every row; only the amount text varies with the data.
            transition_icon.setImageResource(R.drawable.ic_monetization_on_black_24dp);
            transition_ammount.setText(data);

        }
    }
}
