package com.dalreno.idiom.utils.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView用的ViewHolder，保存在convertView的tag中
 */
public class ViewHolder {

    /** 视图用Map保存，提高效率 */
    private SparseArray<View> mViews;

    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        // attachToRoot is false because the ListView adds the row itself; the parent only
        // supplies layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag lets get() recover this holder from a recycled row.
        mConvertView.setTag(this);
    }

    /**
     * Inflates a new row when convertView is null, otherwise reuses the holder kept in its tag.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // convertView must come from this class with the same layout; a row without this tag gives
        // null, one with another tag a ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * Lookups are cached by id. The cast is unchecked, so asking for the wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id not found is stored as null, so later calls search the row again.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
