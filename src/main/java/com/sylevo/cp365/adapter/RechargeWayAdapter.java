/*
 * Shows each recharge way as a row whose check view is selected when the entity's flag is set.
 * Every bind reads the entity again, so flipping the flags and notifying the adapter is enough to
 * move the mark.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.caipiaodata.RechargeControl;
import com.v1.Chess.R;
import com.youle.corelib.customview.ItemClickListener;

import java.util.List;

/**
 * The recharge ways, the selected one marked; a tap goes to the click listener.
 */
public class RechargeWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's list itself, not a copy, and its size is the row count.
     */
    private final List<RechargeControl.RechargeWayEntity> ways;
    private final ItemClickListener listener;

    public RechargeWayAdapter(Context context, List<RechargeControl.RechargeWayEntity> ways, ItemClickListener listener) {
        this.context = context;
        this.ways = ways;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain holders, and their views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_way, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        RechargeControl.RechargeWayEntity way = ways.get(position);
        TextView name = holder.itemView.findViewById(R.id.recharge_way_name);
        name.setText(way.name);
        holder.itemView.findViewById(R.id.recharge_way_check).setSelected(way.isSelected());
        // The position is read at tap time, so a moved row reports where it is now. It can be
        // RecyclerView.NO_POSITION (-1) while the layout is changing.
        holder.itemView.setOnClickListener(v -> listener.onclick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ways.size();
    }
}
