/*
 * Subclasses bind each row from a cursor already moved to that row's position. This base holds the
 * cursor and closes the old one when changeCursor replaces it; a null or closed cursor shows no
 * rows.
 */
package com.youle.corelib.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter with a row per cursor position.
 */
public abstract class CursorRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Cursor cursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The one shared cursor is moved before every bind, so subclasses must read it during the
        // call and not keep it.
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /**
     * Shows the new cursor's rows and closes the old cursor.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        // Passing the current cursor again does not close it.
        if (old != null && old != newCursor) {
            old.close();
        }
        notifyDataSetChanged();
    }
}
