/*
 * Shows a list of News items as item_news rows, each with an image resource, a category, a title
 * and source text. The list is read by position and never changed here. Any update must come from
 * the caller, who must then notify the adapter.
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
import com.drateno.online.chat.models.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied; a null list shows no rows.
     */
    private List<News> dataList;
    private Activity mActivity;

    public NewsAdapter(List<News> dataList, Activity activity) {
        this.dataList = dataList;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot false lets the parent supply layout params, while RecyclerView attaches the
        // row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_image) ImageView mNewsImage;
        @BindView(R.id.news_category) TextView mNewsCategory;
        @BindView(R.id.news_title) TextView mNewsTitle;
        @BindView(R.id.news_source) TextView mNewsSource;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(News data) {
            // getImage is used as a drawable resource id, not as a URL or a bitmap.
            mNewsImage.setImageResource(data.getImage());
            mNewsCategory.setText(data.getCategory());
            mNewsTitle.setText(data.getTitle());
            mNewsSource.setText(data.getSource());
        }
    }
}
