/*
 * Click and long-click listeners are set once, when a holder is created, and look up the row's
 * item at click time; the library sets them on each bind, with that bind's item and position.
 */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an adapter whose rows are typed
 * by getViewType() and laid out, bound and clicked by the BaseItemProvider registered for that type.
 * Subclasses call finishInitialize() once their fields are set; it runs registerItemProvider().
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;
    private int mBindPosition;

    public MultipleItemRvAdapter(List<T> data) {
        super(0, data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.get(viewType).layout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V holder = super.onCreateViewHolder(parent, viewType);
        BaseItemProvider<T, V> provider = mProviderDelegate.get(viewType);
        if (provider == null) return holder;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
            if (position >= 0 && position < mData.size()) provider.onClick(holder, mData.get(position), position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
            return position >= 0 && position < mData.size() && provider.onLongClick(holder, mData.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        mBindPosition = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.get(helper.getItemViewType());
        provider.mContext = mContext;
        provider.convert(helper, item, mBindPosition);
    }
}
