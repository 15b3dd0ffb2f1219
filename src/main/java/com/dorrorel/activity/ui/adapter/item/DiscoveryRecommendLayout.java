/*
 * Hosts a horizontal RecyclerView of recommendation cards inside one row of the outer list. The
 * first bind creates a DiscoveryRecommendAdapter with the list and the shared listener. Later
 * binds reuse that adapter and pass it the new list through setItems.
 */
package com.dorrorel.activity.ui.adapter.item;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.adapter.DiscoveryRecommendAdapter;
import com.dorrorel.activity.ui.adapter.base.BaseItem;

import java.util.List;

public class DiscoveryRecommendLayout extends BaseItem<List<DiscoveryRecommendModel>> {
    @InjectView(R.id.rv)
    RecyclerView mRecyclerView;

    private DiscoveryAdapter.Listener mListener;

    public DiscoveryRecommendLayout(View itemView, DiscoveryAdapter.Listener listener) {
        super(itemView);

        mListener = listener;

        // The layout manager is set once in the constructor, before any bind, so the first adapter
        // can lay out its items immediately.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(int position, List<DiscoveryRecommendModel> data) {
        DiscoveryRecommendAdapter adapter = (DiscoveryRecommendAdapter) mRecyclerView.getAdapter();
        // A recycled row keeps its adapter, so only the first bind creates one; later binds just
        // replace its items.
        if (adapter == null) {
            adapter = new DiscoveryRecommendAdapter(data, mListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
        }
    }
}
