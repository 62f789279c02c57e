package net.valrovex.edr.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid (or between the items of a list): columnSpace px between
 * neighbouring columns, shared so every cell keeps the same width, and rowSpace px between rows.
 * The outer edges get no gap.
 */
public class Decoration extends RecyclerView.ItemDecoration {

    private final int mColumnSpace;
    private final int mRowSpace;

    public Decoration(int columnSpace, int rowSpace) {
        this.mColumnSpace = columnSpace;
        this.mRowSpace = rowSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        if (spanCount > 1) {
            int column = position % spanCount;
            outRect.left = column * mColumnSpace / spanCount;
            outRect.right = mColumnSpace - (column + 1) * mColumnSpace / spanCount;
        }
        if (position >= spanCount) {
            outRect.top = mRowSpace;
        }
    }
}
