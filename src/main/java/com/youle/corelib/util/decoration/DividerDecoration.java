/*
 * getItemOffsets reserves height pixels below each row, and onDraw fills that strip with the paint
 * from the parent's left padding to its right padding. Both decide through hasLine, so the
 * reserved space and the fill always match. By default a line goes under every row, and
 * setShowLastLine(false) drops the line under the adapter's last row.
 */
package com.youle.corelib.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of a given height under each row of a list, filled with a colour; the last row's is left
 * out unless asked for.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int height;
    /**
     * A new Paint draws black until setColorRes sets a colour.
     */
    private final Paint paint = new Paint();
    private boolean showLastLine = true;

    public DividerDecoration(Context context, int height) {
        this.context = context;
        this.height = height;
    }

    public void setColorRes(int colorRes) {
        paint.setColor(context.getResources().getColor(colorRes));
    }

    public void setShowLastLine(boolean showLastLine) {
        this.showLastLine = showLastLine;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // With 5 rows and showLastLine false, position 3 is below 4 and keeps its line, while
        // position 4 does not.
        return showLastLine || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            }
        }
    }
}
