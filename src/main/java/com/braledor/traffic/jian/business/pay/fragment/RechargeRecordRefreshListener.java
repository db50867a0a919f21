/*
 * Handles the pull-down and load-more gestures of RechargeRecordFragment's list by editing the
 * fragment's mData, pageIndex and adapter, and by asking its presenter for a page.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

class RechargeRecordRefreshListener implements SwipePullDownRefresh.OnLoadListener {
    final RechargeRecordFragment fragment;

    RechargeRecordRefreshListener(RechargeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mData.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.pageIndex = 1;
        fragment.presenter.requestRecordList(fragment.pageIndex);
        // The refresh indicator stops at once, not when page 1 arrives.
        fragment.mRefreshListView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 filled 20 of 35 records, pageIndex becomes 2 and page 2 is
        // requested.
        fragment.pageIndex++;
        if (fragment.hasMoreData())
            fragment.presenter.requestRecordList(fragment.pageIndex);
        else
            ToastUtils.show(R.string.no_more_data);
        fragment.mRefreshListView.setLoading(false);
    }
}
