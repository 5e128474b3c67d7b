/*
 * Base for ListView adapters that serve rows from a list they hold. Each row is inflated from the
 * layout id a CommonSupport gives, and filling it with data is left to the subclass's convert.
 * getView reuses a recycled row's ViewHolder, then binds the item at that position.
 */
package com.dalreno.idiom.utils.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用ListView适配器
 *
 * @param <T> 元素类型
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    /** 上下文 */
    protected Context mContext;
    /** 数据列表 */
    protected List<T> mDataSet;
    /** 提供Item布局 */
    protected CommonSupport<T> mCommonSupport;

    public CommonAdapter(Context context, List<T> dataSet, CommonSupport<T> commonSupport) {
        mContext = context;
        // The list is kept by reference, so changes made to it appear after notifyDataSetChanged
        // without building a new adapter.
        mDataSet = dataSet;
        mCommonSupport = commonSupport;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                mCommonSupport.getLayoutId());
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * 转换，绑定一行的数据
     *
     * @param viewHolder ViewHolder
     * @param t          元素
     */
    public abstract void convert(ViewHolder viewHolder, T t);

    public interface CommonSupport<T> {
        /**
         * Item布局ID
         *
         * @return ID
         */
        int getLayoutId();
    }

}
