/*
 * Sample screen for SwipePullDownRefresh. It fills the list with 13 rows, each titled with a fixed
 * prefix and an index from 0 to 12. It then hands the layout and adapter to a TestRefreshListener,
 * which handles both refresh and load-more.
 */
package com.braledor.traffic.jian.common.sample.fragment;

import android.os.Bundle;
import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.sample.adapter.TestRefreshAdapter;
import com.braledor.traffic.jian.common.sample.model.TestListModel;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

import java.util.ArrayList;

public class TestRefreshFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        SwipePullDownRefresh refreshLayout =  (SwipePullDownRefresh) view.findViewById(R.id.list);
        TestListModel listModel = new TestListModel();
        ArrayList<TestListModel.ListItem> listItems = new ArrayList<>();
        for (int i = 0; i < 13; i++ ) {
            // ListItem is an inner class, so each row needs an enclosing TestListModel; a new one
            // is made for each row.
            TestListModel.ListItem listItem =  (new TestListModel()).new ListItem();
            listItem.setTitle("加载更多" + i);
            listItems.add(listItem);
        }
        listModel.setList(listItems);
        TestRefreshAdapter mAdapter = new TestRefreshAdapter();
        mAdapter.setData(listItems);
        refreshLayout.setAdapter(mAdapter);
        // MODE_LOAD_MORE keeps both the pull-down gesture and the load-more tracking for the
        // listener below.
        refreshLayout.setMode(SwipePullDownRefresh.MODE_LOAD_MORE);
        // The adapter is set before the listener because setLoading(true), run on every load,
        // reads the list's adapter.
        refreshLayout.setOnLoadListener(new TestRefreshListener(this,refreshLayout,mAdapter));
    }
}
