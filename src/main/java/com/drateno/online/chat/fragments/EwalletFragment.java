/*
 * Shows a horizontally scrolling list of three fixed news cards. onCreateView binds the views and
 * wires a NewsAdapter to the fragment's own newsList. initNews then refills that same list and
 * notifies the adapter, so the adapter and the fragment share one list. onDestroyView releases the
 * bindings made in onCreateView.
 */
package com.drateno.online.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drateno.online.chat.R;
import com.drateno.online.chat.adapters.NewsAdapter;
import com.drateno.online.chat.models.News;

import java.util.ArrayList;
import java.util.List;

public class EwalletFragment extends BaseFragment {

    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    private NewsAdapter adapter;
    private Unbinder unbinder;
    /**
     * Kept across view re-creation, because the fragment outlives its view; initNews clears it
     * before adding.
     */
    private List<News> newsList = new ArrayList<>();

    public EwalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment in to the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ewallet, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new NewsAdapter(newsList,getActivity());
        // Horizontal and not reversed; the override resizes each item's params as they are
        // checked, so in a 1080 px wide list each card is 930 px.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // make each item slightly narrower than the list so the next one peeks in
                lp.width = getWidth() - 150;
                return true;
            }
        };
        rvNews.setLayoutManager(layoutManager);
        rvNews.setAdapter(adapter);
        // Runs after the adapter exists, since initNews notifies it.
        initNews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the rvNews reference to the destroyed view hierarchy.
        unbinder.unbind();
    }

    private void initNews() {
        // Without this clear, a second onCreateView on the same fragment would leave six cards
        // instead of three.
        newsList.clear();
        newsList.add(new News(R.drawable.slide1,"KitaModalin","Temukan orang yang membutuhkan bantuan modal usaha dari anda, dan dapatkan komisi bagi hasil.","Financial"));
        newsList.add(new News(R.drawable.slide2,"KitaModalin","bantuan dari kamu masih sangat di butuhkan, karena masih banyak orang yang tidak mengalami seperti anda","Financial"));
        newsList.add(new News(R.drawable.slide3,"KitaModalin","Berinvestasi bersama kami, dan dapatkan hasil atau bahkan mengajukan pinjaman tanpa jaminan.","Financial"));
        adapter.notifyDataSetChanged();
    }

}
