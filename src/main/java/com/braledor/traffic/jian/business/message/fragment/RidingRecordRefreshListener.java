/*
 * Reacts to RidingRecordFragment's list gestures. Refresh reloads from page 1. Load-more advances
 * mCurrentPage and requests that page only while hasMoreData holds, and otherwise shows a toast.
 */
package com.braledor.traffic.jian.business.message.fragment;

import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

class RidingRecordRefreshListener implements SwipePullDownRefresh.OnLoadListener {
    final RidingRecordFragment fragment;

    RidingRecordRefreshListener(RidingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mData.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.mCurrentPage = 1;
        fragment.presenter.loadPage(fragment.mCurrentPage);
        // The refresh indicator is stopped at once, without waiting for the load.
        fragment.mRefreshListView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the check. For example, page 1 with 20 of 35 loaded requests
        // page 2.
        fragment.mCurrentPage++;
        if (fragment.hasMoreData()) {
            fragment.presenter.loadPage(fragment.mCurrentPage);
        } else {
            ToastUtils.show("没有更多数据了");
        }
        fragment.mRefreshListView.setLoading(false);
    }
}
