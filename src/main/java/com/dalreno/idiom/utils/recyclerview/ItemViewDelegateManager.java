package com.dalreno.idiom.utils.recyclerview;

import android.util.SparseArray;

/**
 * Keeps the item delegates by view type.
 *
 * @param <T> 元素类型
 */
public class ItemViewDelegateManager<T> {
    private SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /**
     * The view type is the registration order: the first delegate is type 0.
     */
    public void addDelegate(ItemViewDelegate<T> delegate) {
        // The type is the current count, so after explicit types a key can repeat: with only type
        // 1 taken, this also picks 1 and replaces that delegate.
        addDelegate(delegates.size(), delegate);
    }

    public void addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // put replaces any delegate already held at that view type.
        delegates.put(viewType, delegate);
    }

    /**
     * Throws when no delegate takes the item.
     */
    public int getItemViewType(T item, int position) {
        // SparseArray keeps keys ascending, so delegates are asked from the lowest view type up
        // and the first match wins.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        getItemViewDelegate(getItemViewType(item, position)).convert(holder, item, position);
    }
}
