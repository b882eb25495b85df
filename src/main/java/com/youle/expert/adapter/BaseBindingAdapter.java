/*
 * Inflates the same layout through DataBindingUtil for every row, whatever the view type, and
 * wraps its binding in a BindingViewHolder. Subclasses fill the binding in onBindItem and still
 * have to supply getItemCount.
 */
package com.youle.expert.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows are one bound layout.
 */
public abstract class BaseBindingAdapter<B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    private final int layoutId;

    public BaseBindingAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        onBindItem(holder, position);
    }

    protected abstract void onBindItem(BindingViewHolder<B> holder, int position);
}
