/*
 * Handles both callbacks of the sample refresh layout. onRefresh only shows a toast, logs the
 * current thread name and ends the refresh at once. onLoadMore builds ten new rows and posts a
 * LoadMoreTask that appends them two seconds later.
 */
package com.braledor.traffic.jian.common.sample.fragment;

import android.os.Handler;

import com.braledor.traffic.jian.common.util.Logger;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.sample.adapter.TestRefreshAdapter;
import com.braledor.traffic.jian.common.sample.model.TestListModel;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

import java.util.ArrayList;

class TestRefreshListener implements  SwipePullDownRefresh.OnLoadListener {
    final TestRefreshFragment fragment;
    final SwipePullDownRefresh refresh;
    final TestRefreshAdapter adapter;

    TestRefreshListener(TestRefreshFragment fragment, SwipePullDownRefresh refreshLayout, TestRefreshAdapter mAdapter) {
        this.fragment = fragment;
        this.refresh= refreshLayout;
        this.adapter = mAdapter;
    }

    @Override
    public void onRefresh() {
        ToastUtils.show("DOWN");
        Logger.e("TestRefreshFragmentDOWN", Thread.currentThread().getName());
        refresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        ToastUtils.show("aalaalUP");
        Logger.e("TestRefreshFragmentDOWN", Thread.currentThread().getName());
        TestListModel moreListModel = new TestListModel();
        ArrayList<TestListModel.ListItem> moreListItems = new ArrayList<>();
        // Ten extra rows, titled 13 to 22.
        for (int i = 13; i < 23; i ++) {
            TestListModel.ListItem listItem =  (new TestListModel()).new ListItem();
            listItem.setTitle("加载更多" + i);
            moreListItems.add(listItem);
        }
        // new Handler() binds to the calling thread's looper, and both triggers come from touch
        // and scroll callbacks on the UI thread, so the task runs there; the 2000 ms delay keeps
        // the loading footer visible meanwhile.
        new Handler().postDelayed(new LoadMoreTask(this,moreListItems),2000);
    }

}
