package com.dalreno.idiom.utils.recyclerview;

/**
 * RecyclerView的Item代理
 *
 * @param <T> 元素类型
 */
public interface ItemViewDelegate<T> {
    /**
     * Item布局ID
     *
     * @return ID
     */
    int getItemViewLayoutId();

    /**
     * 通过元素判断是否为它的代理
     *
     * @param item     元素
     * @param position 位置
     * @return true代表处理这个元素
     */
    boolean isForViewType(T item, int position);

    /**
     * 转换
     *
     * @param holder   ViewHolder
     * @param item     元素
     * @param position 位置
     */
    void convert(ViewHolder holder, T item, int position);
}
