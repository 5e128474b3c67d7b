/*
 * Adapts a list for RecyclerView, letting registered item view delegates choose the layout and
 * binding for each item. Delegates come from the optional support object at construction or later
 * through addItemViewDelegate, and all live in one delegate manager. getItemViewType asks the
 * manager which delegate matches an item. onCreateViewHolder inflates that delegate's layout, runs
 * the creation hook and wires click listeners. onBindViewHolder looks up the item in mDataSet and
 * hands it to the manager through convert. The caller and the adapter share mDataSet by reference.
 */
package com.dalreno.idiom.utils.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用RecyclerView适配器
 *
 * @param <T> 元素类型
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /** 上下文 */
    protected Context mContext;
    /** 数据列表 */
    protected List<T> mDataSet;

    /**
     * Source of the delegates registered in the constructor; may be null.
     */
    protected CommonSupport<T> mCommonSupport;

    /**
     * Maps view types to delegates; every type lookup, creation and binding goes through it.
     */
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;

    /** 点击事件 */
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Starts with no delegates; they can be added afterwards through addItemViewDelegate.
     */
    public CommonAdapter(Context context, List<T> dataSet) {
        this(context, dataSet, null);
    }

    public CommonAdapter(Context context, List<T> dataSet, CommonSupport<T> commonSupport) {
        mContext = context;
        mDataSet = dataSet;
        mCommonSupport = commonSupport;
        // Must exist before the loop below, because addItemViewDelegate writes into it.
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
        if (commonSupport != null) {
            // Delegates are registered in list order.
            for (ItemViewDelegate<T> delegate : commonSupport.getItemViewDelegateList()) {
                addItemViewDelegate(delegate);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, the base adapter's default type is used.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDataSet.get(position),
                position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType was produced by getItemViewType, so this is the same delegate that matched the
        // item.
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void convert(ViewHolder viewHolder, T t) {
        // Uses the holder's current binding position rather than the position passed to
        // onBindViewHolder.
        mItemViewDelegateManager.convert(viewHolder, t, viewHolder.getBindingAdapterPosition());
    }

    protected void setListener(ViewGroup parent, final ViewHolder
            viewHolder, int viewType) {
        // Listeners are attached once per holder, and the position is read at click time, so a
        // recycled holder reports the item it now shows.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a listener set or cleared after holders exist still
                // takes effect.
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getBindingAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getBindingAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder,
                            position);
                }
                // No listener means the long press is not consumed.
                return false;
            }
        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes mDataSet directly, so the list must match what getItemCount
        // reported.
        T t = mDataSet.get(position);
        convert(holder, t);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();

    }

    /**
     * Returns the live list; changes made through it need a notify call to show.
     */
    public List<T> getData() {
        return mDataSet;
    }

    /**
     * 视图加载完成
     *
     * @param holder  ViewHolder
     * @param convert 视图
     */
    public void onViewHolderCreated(ViewHolder holder, View convert) {

    }


    /**
     * Returns this so registrations can be chained; the manager assigns the view type.
     */
    public CommonAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public CommonAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T>
            itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    /**
     * Decides whether getItemViewType consults the manager.
     */
    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface CommonSupport<T> {
        List<ItemViewDelegate<T>> getItemViewDelegateList();

    }

}
