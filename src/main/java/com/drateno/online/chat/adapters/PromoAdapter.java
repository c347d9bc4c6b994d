/*
 * Shows Promo items as item_promo rows that hold only an image, taken from each Promo as a
 * drawable resource id. The caller's list is read by position and not changed here. The caller
 * must notify the adapter after editing it.
 */
package com.drateno.online.chat.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drateno.online.chat.R;
import com.drateno.online.chat.models.Promo;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.ViewHolder> {

    /**
     * Caller's list by reference; getItemCount tolerates null and then reports no rows.
     */
    private List<Promo> dataList;
    private Activity mActivity;

    public PromoAdapter(List<Promo> dataList, Activity activity) {
        this.dataList = dataList;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public PromoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot false lets the parent supply layout params while RecyclerView attaches the
        // row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo, parent, false);
        return new PromoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PromoAdapter.ViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.promo_img) ImageView mImgPromo;

        /**
         * ButterKnife.bind must run before bind, since it is what sets mImgPromo.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Promo data) {
            mImgPromo.setImageResource(data.getImage());
        }
    }
}
