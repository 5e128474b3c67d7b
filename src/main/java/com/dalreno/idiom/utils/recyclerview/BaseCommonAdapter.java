/*
 * Turns the multi-type RecyclerView adapter into a single-layout one. It registers one delegate
 * that accepts every item and passes binding to the subclass's convert.
 */
package com.dalreno.idiom.utils.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器
 *
 * @param <T> 元素类型
 */
public abstract class BaseCommonAdapter<T> extends CommonAdapter<T> {

    public BaseCommonAdapter(Context context, final int layoutId, List<T> dataSet) {
        super(context, dataSet);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item lets this delegate claim any position it is asked
                // about.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                BaseCommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
