/*
 * ListView adapter over a list of items. For each row it stores the view type and the
 * ItemPresenter in view tags, so a recycled row of the same type reuses its presenter and is only
 * rebound. Subclasses supply createView and getPresenter for each view type. setData, clear and
 * addAll notify the list.
 */
package com.braledor.traffic.jian.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

import java.util.List;

public abstract class BaseListAdapter<D> extends BaseAdapter {

	private static final int INVALID_TYPE = -1;
	private static final int TAG_TYPE_KEY = R.id.tag_key_type;
	private static final int TAG_PRESENTER_KEY = R.id.tag_key_presenter;
	/**
	 * setData keeps the passed list itself, so clear and addAll change the caller's list.
	 */
	protected List<D> mData;

	public void setData(List<D> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public List<D> getData() {
		return mData;
	}

	public void clear() {
		if (mData != null) {
			mData.clear();
		}

		notifyDataSetChanged();
	}
	public void addAll(List<D> data){

		// When the current list is null or empty, the incoming list is adopted as the backing list
		// instead of being copied in.
		if(mData==null||mData.isEmpty()){
			setData(data);
		}else {
			mData. addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (mData == null) {
			return 0;
		}
		return mData.size();
	}

	@Override
	public D getItem(int position) {
		// Positions at or beyond the count return null.
		return getCount() <= position ? null : (mData != null ? mData.get(position)
				: null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// INVALID_TYPE means nothing can be recycled; a recycled view reports the type stored
		// under TAG_TYPE_KEY.
		int lastViewType = convertView != null ? (int) convertView.getTag(TAG_TYPE_KEY) : INVALID_TYPE;
		ItemPresenter presenter;

		// A new view is built when there is nothing to reuse or the types differ. For example, a
		// view built for type 0 offered to a type 1 row is replaced.
		if (convertView == null || viewType != lastViewType) {
			convertView = createView(parent, viewType);
			presenter = getPresenter(viewType);
			convertView.setTag(TAG_TYPE_KEY, viewType);
			convertView.setTag(TAG_PRESENTER_KEY, presenter);
		} else {
			presenter = (ItemPresenter) convertView.getTag(TAG_PRESENTER_KEY);
		}

		bindView(presenter, convertView, getItem(position), position);

		return convertView;
	}

	/**
	 * position is set before bind, so bind can read the row index.
	 */
	private void bindView(ItemPresenter p, View view, D d, int position) {
		p.position = position;
		p.bind(view, d);
	}

	/**
	 * @param parent 父视图
	 * @param viewType 与{@link #getItemViewType(int)}结合使用，可以返回不同布局和对应的逻辑
	 *
	 * @return 返回每一列item对应的视图
	 */
	public abstract View createView(ViewGroup parent, int viewType);

	public abstract ItemPresenter getPresenter(int viewType);

}
