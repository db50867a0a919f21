/*
 * Lists the user's riding records page by page through RidingRecordPresenter, with pull-to-refresh
 * and load-more handled by RidingRecordRefreshListener. mData is the one list given to the
 * adapter, and setData appends each page passed to it. A new view, a refresh or a
 * "receiveServerMsg" event clears mData and loads page 1 again.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.adapter.RidingRecordAdapter;
import com.braledor.traffic.jian.business.message.controller.RidingRecordPresenter;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class RidingRecordFragment extends BaseFragment<RidingRecordPresenter> {

    @BindView(R.id.recharge_record_list)
    SwipePullDownRefresh mRefreshListView;
    @BindView(R.id.tv_no_data)
    TextView mNoData;

    /**
     * Package-visible, like mData, mCurrentPage and mRefreshListView, so that
     * RidingRecordRefreshListener can reset and page the list.
     */
    RidingRecordAdapter adapter;
    List<RidingRecordModel.TransBean> mData = new ArrayList<>();
    /**
     * Pages start at 1. A refresh, a server message or a new view resets this to 1.
     */
    int mCurrentPage = 1;


    @Override
    public RidingRecordPresenter createPresenter() {
        return new RidingRecordPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new RidingRecordAdapter();
        adapter.setData(mData);
        mRefreshListView.setAdapter(adapter);
        // A view made again for the same fragment starts over from page 1 too.
        mData.clear();
        mCurrentPage = 1;
        presenter.loadPage(mCurrentPage);
        bindRefreshListener();
    }


    private void bindRefreshListener() {
        mRefreshListView.setOnLoadListener(new RidingRecordRefreshListener(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge_record_list;
    }

    public void setData(List<RidingRecordModel.TransBean> datas) {
        // Null or empty input only shows the no-data view and appends nothing.
        if (datas == null || datas.isEmpty()) {
            mNoData.setVisibility(View.VISIBLE);
            return;
        }
        mNoData.setVisibility(View.GONE);
        mData.addAll(datas);
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }

    /**
     * True only when something is loaded and fewer records are held than the presenter's total.
     * For example, 20 of 35 gives true, while 35 of 35 or nothing loaded gives false.
     */
    final boolean hasMoreData() {
        return mData != null && !mData.isEmpty() && mData.size() < presenter.getTotal();
    }

    /*
    * 接收服务器的通知
    * */
    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void receiveServerMsg(Object o) {
        if (o == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Any non-null event restarts the list: it clears the records, redraws the empty list,
        // then reloads page 1.
        mData.clear();
        adapter.notifyDataSetChanged();
        mCurrentPage = 1;
        presenter.loadPage(mCurrentPage);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class handles destruction.
        presenter.detachView();
        super.onDestroy();
    }

}
