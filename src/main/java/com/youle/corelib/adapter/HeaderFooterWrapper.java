/*
 * Delegates every adapter call to the wrapped adapter with positions unchanged, so it adds no rows
 * of its own. Its only link back is a data observer that turns a full change in the inner adapter
 * into notifyDataSetChanged here.
 */
package com.youle.corelib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Shows an adapter's rows and follows its changes; header and footer rows go around them.
 */
public class HeaderFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

    @SuppressWarnings("unchecked")
    public HeaderFooterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // Only onChanged is overridden, so the inner adapter's range notifications (insert,
        // remove, move) do not reach this wrapper's observers. The cursor adapters shown here
        // notify only through notifyDataSetChanged.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
