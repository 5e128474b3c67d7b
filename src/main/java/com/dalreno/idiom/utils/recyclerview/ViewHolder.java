/*
 * Wraps one RecyclerView item view and caches child views by id in a SparseArray. Repeated getView
 * calls for the same id then skip findViewById.
 */
package com.dalreno.idiom.utils.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView用的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /** 视图用Map保存，提高效率 */
    private SparseArray<View> mViews;

    private Context mContext;

    private View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the id is not found, null is cached, so that id is searched again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }


    public View getConvertView() {
        return mConvertView;
    }


}
