/*
 * Flattens a group cursor and per-group child cursors into one RecyclerView list: each group takes
 * a row, and each expanded group is followed by its child rows. locate maps an adapter position to
 * {group, child}, and getItemViewType and onBindViewHolder both go through it. Child cursors are
 * fetched from the subclass on demand, cached by group position, and closed together when
 * changeCursor swaps the groups. Every expand, collapse or cursor change calls
 * notifyDataSetChanged, so the whole list rebinds.
 */
package com.youle.corelib.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter of groups, a row per group cursor position, each followed by its children
 * while it is expanded. Tapping a group expands or collapses it.
 */
public abstract class ExpandableCursorAdapter<GH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Group rows get view type 0 and child rows type 1; onCreateViewHolder hands the type to the
     * matching subclass factory.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private Cursor groupCursor;
    /**
     * Child cursors keyed by group position; the adapter closes them in closeChildren.
     */
    private final SparseArray<Cursor> childCursors = new SparseArray<>();
    /**
     * Expanded group positions; changeCursor does not clear them, so the same positions stay open
     * over the new groups.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public ExpandableCursorAdapter(Cursor cursor, Context context) {
        groupCursor = cursor;
    }

    /** The children of the group at the cursor's position. */
    protected abstract Cursor getChildrenCursor(Cursor groupCursor);

    public abstract void onBindGroupViewHolder(GH holder, Cursor cursor, int groupPosition, boolean isExpand);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds a child row; this base closes the row's swipe layout, when it has one.
     */
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int groupPosition, int childPosition) {
        // With the default View.NO_ID, findViewById returns null and nothing is reset. A subclass
        // that supplies its swipe layout's id gets that layout scrolled back to 0,0, so a recycled
        // row does not show up swiped open.
        View swipe = holder.itemView.findViewById(getSwipeLayoutId(holder.getAdapterPosition()));
        if (swipe != null) {
            swipe.scrollTo(0, 0);
        }
    }

    /** The id of a row's swipe layout, View.NO_ID when rows do not swipe. */
    public int getSwipeLayoutId(int row) {
        return View.NO_ID;
    }

    public int getGroupCount() {
        return groupCursor == null || groupCursor.isClosed() ? 0 : groupCursor.getCount();
    }

    public int getChildrenCount(int groupPosition) {
        Cursor children = children(groupPosition);
        return children == null ? 0 : children.getCount();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return expanded.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expanded.add(groupPosition);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expanded.remove(groupPosition);
        notifyDataSetChanged();
    }

    /**
     * Shows the new groups, keeping which positions are expanded, and closes the old cursors.
     */
    public void changeCursor(Cursor cursor) {
        // Child cursors are closed first because they were fetched for the old groups' positions
        // and would not match the new ones.
        closeChildren();
        Cursor old = groupCursor;
        groupCursor = cursor;
        if (old != null && old != cursor) {
            old.close();
        }
        notifyDataSetChanged();
    }

    private void closeChildren() {
        for (int i = 0; i < childCursors.size(); i++) {
            childCursors.valueAt(i).close();
        }
        childCursors.clear();
    }

    private Cursor children(int groupPosition) {
        Cursor children = childCursors.get(groupPosition);
        // The group cursor is moved and the subclass asked only on a cache miss, and only when
        // that group position exists.
        if (children == null && groupCursor != null && groupCursor.moveToPosition(groupPosition)) {
            children = getChildrenCursor(groupCursor);
            childCursors.put(groupPosition, children);
        }
        return children;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            // The ternary keeps getChildrenCount, and so child cursor loading, away from collapsed
            // groups. With three groups and group 0 expanded over two children, the count is 3 + 1
            // + 1 = 5.
            count += 1 + (isGroupExpanded(group) ? getChildrenCount(group) : 0);
        }
        return count;
    }

    /** {group, child} of an adapter position; child is -1 for a group row. */
    private int[] locate(int position) {
        // Walks the groups in order, taking off each group's own row and its visible children.
        // With group 0 expanded over two children, position 2 becomes 1 after the group row, which
        // is below 2, so the result is {0, 1}. Position 3 becomes 0 once past group 0, so it is
        // group 1's row, {1, -1}.
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = isGroupExpanded(group) ? getChildrenCount(group) : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        // Reached only for a position at or past the item count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final int group = at[0];
        if (at[1] < 0) {
            groupCursor.moveToPosition(group);
            onBindGroupViewHolder((GH) holder, groupCursor, group, isGroupExpanded(group));
            // The listener captures this row's group number; every toggle rebinds the list, so
            // rows get listeners for their new groups.
            holder.itemView.setOnClickListener(v -> {
                if (isGroupExpanded(group)) {
                    collapseGroup(group);
                } else {
                    expandGroup(group);
                }
            });
        } else {
            // Uses the same cache as getChildrenCount, and moves the child cursor to the child
            // index before the subclass reads it.
            Cursor children = children(group);
            children.moveToPosition(at[1]);
            onBindChildViewHolder(holder, children, group, at[1]);
        }
    }
}
