/*
 * Gives each RecyclerView item the same horizontal and vertical spacing on both sides, unless a
 * fixed clipRect is set.
 */
package app.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int verticalSpacing = 0;
    public int horizontalSpacing = 0;
    public Rect clipRect;

    public SpacingDecoration(Context _context) {
    }

    public SpacingDecoration setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        return this;
    }

    public SpacingDecoration setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (clipRect != null) {
            // A non-null clipRect replaces the spacing for every item.
            outRect.set(clipRect);
            return;
        }
        // Both sides get the same spacing, so two adjacent items end up twice the spacing apart.
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }
}
