/*
 * RecyclerView adapter that wraps each item view in an ItemHolder. On every bind it asks
 * getPresenter for the position's view type and passes the holder's view and item to bind. Unlike
 * the list adapter, the presenter is fetched again on each bind rather than cached on the holder.
 */
package com.braledor.traffic.jian.common.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

import java.util.List;

public abstract class BaseRecycleAdapter<D> extends RecyclerView.Adapter {
	private List<D> mData;

	/**
	 * Only stores the list reference; getItemCount and binding read it.
	 */
	public void setData(List<D> data) {
		mData = data;
	}

	public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
		return new ItemHolder(createItemView(parent, viewType));
	}

	protected abstract View createItemView(ViewGroup parent, int viewType);

	public void bindViewHolder(ItemHolder holder, int position) {
		// With null or empty data, or a null holder, nothing is bound.
		if(mData == null || mData.isEmpty()) {
			return;
		}

		if(holder == null) {
			return;
		}

		int viewType = getItemViewType(position);
		ItemPresenter p = getPresenter(viewType);
		// The presenter receives the holder's adapter position, while the item is taken by the
		// position argument.
		p.position = holder.getAdapterPosition();
		p.bind(holder.contentView, mData.get(position));

	}

	@Override
	public int getItemCount() {
		if (mData == null) {
			return 0;
		}
		return mData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ItemHolder)holder, position);
	}

	/**
	 * @param viewType 与{@link #getItemViewType(int)}结合使用，可以返回不同布局和对应的逻辑
	 *
	 * @return 返回每一列item对应的ItemPresenter
	 */
	public abstract ItemPresenter getPresenter(int viewType);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	/**
	 * Keeps the root item view that is later passed to bind.
	 */
	class ItemHolder extends RecyclerView.ViewHolder {

		private View contentView;
		private ItemHolder(View itemView) {
			super(itemView);
			contentView = itemView;
		}
	}

}
