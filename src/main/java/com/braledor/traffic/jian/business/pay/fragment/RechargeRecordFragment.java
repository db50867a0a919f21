/*
 * Shows recharge records in a pull-to-refresh list, loading them a page at a time through
 * AccountRechargePresenter. mData is the one list the adapter shows, and setData appends each
 * received page to it. A new view, a pull-down and the refund_notify event all clear mData and
 * reload page 1. RechargeRecordRefreshListener reads and writes mData, adapter and pageIndex
 * directly for refresh and load-more.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.payflow.AccountRechargePresenter;
import com.braledor.traffic.jian.business.pay.adapter.RechargeRecordAdapter;
import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordFragment extends BaseFragment<AccountRechargePresenter> {

    @BindView(R.id.recharge_record_list)
    SwipePullDownRefresh mRefreshListView;
    @BindView(R.id.tv_no_data)
    TextView mNoData;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the list shows after notifyDataSetChanged.
     */
    List<RechargeRecordModel.Data.TransBean> mData = new ArrayList<>();
    /**
     * Current page number; 1 is the first page.
     */
    int pageIndex = 1;
    RechargeRecordAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge_record_list;
    }

    @Override
    public AccountRechargePresenter createPresenter() {
        return new AccountRechargePresenter();
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        adapter = new RechargeRecordAdapter();
        adapter.setData(mData);
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setDivider(null);
        // A view made again for the same fragment starts over from page 1 too.
        mData.clear();
        pageIndex = 1;
        presenter.requestRecordList(pageIndex);
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        mRefreshListView.setOnLoadListener(new RechargeRecordRefreshListener(this));
    }

    /**
     * 设置充值记录列表数据
     *
     * @param data
     */
    public void setData(List<RechargeRecordModel.Data.TransBean> data) {
        // An empty page shows the no-data text and leaves mData as it was, so rows from earlier
        // pages stay in the list.
        if (data.isEmpty()) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
            mData.addAll(data);
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    final boolean hasMoreData() {
        // Example: 20 rows loaded with a record count of 35 gives true; 35 rows, or none at all,
        // gives false.
        return mData != null && !mData.isEmpty() &&
                mData.size() < presenter.getRecordCount();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    //收到退款通知，重新加载充值记录
    @Subscribe(tags = {@Tag("refund_notify")}, thread = EventThread.MAIN_THREAD)
    public void refundNotify(String msg) {
        // Clearing and notifying first empties the list on screen before page 1 comes back.
        mData.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        presenter.requestRecordList(1);
    }

}
