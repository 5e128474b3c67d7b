/*
 * Extends RecyclerView so a GridLayoutAnimationController can animate its children, by giving each
 * child a row and a column whenever the layout manager is a GridLayoutManager.
 */
package com.dalreno.idiom.ui.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GameRecyclerView extends RecyclerView {
    public GameRecyclerView(Context context) {
        super(context);
    }

    public GameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Supplies grid animation parameters so grid layout animations work with a GridLayoutManager
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager lm = getLayoutManager();
        Adapter adapter = getAdapter();
        // Without an adapter, or with a layout manager that is not a grid, the default ViewGroup
        // parameters are used instead.
        if (adapter != null && lm instanceof GridLayoutManager) {
            // Parameters already on the child's LayoutParams are reused and are created only when
            // absent. Their fields are overwritten on every pass.
            GridLayoutAnimationController.AnimationParameters layoutAnimationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (layoutAnimationParams == null) {
                layoutAnimationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = layoutAnimationParams;
            }
            int columns = ((GridLayoutManager) lm).getSpanCount();
            layoutAnimationParams.count = count;
            layoutAnimationParams.index = index;
            layoutAnimationParams.columnsCount = columns;
            // Positions are counted back from the last child, so it lands in the bottom-right
            // cell. With count 8 and 4 columns, rowsCount is 2, and index 5 has invertedIndex 2,
            // which gives column 3-2=1 and row 2-1-0=1. Integer division leaves a partial row out
            // of rowsCount.
            layoutAnimationParams.rowsCount = count / columns;
            final int invertedIndex = count - 1 - index;
            layoutAnimationParams.column = columns - 1 - (invertedIndex % columns);
            layoutAnimationParams.row = layoutAnimationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
