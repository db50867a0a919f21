/*
 * Fragment that shows a vertical RecyclerView list for a test model. getLayoutRes names the
 * layout. initView finds the RecyclerView in the given view and starts the controller's load.
 * showList then installs the layout manager, the divider and an adapter over the model it is
 * given. The controller comes from createPresenter, so the presenter has to be created before
 * initView runs.
 */
package com.braledor.traffic.jian.common.sample.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.mvp.Presenter;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.sample.mvp.presenter.ListTestController;
import com.braledor.traffic.jian.common.sample.adapter.RecycleViewTestAdapter;
import com.braledor.traffic.jian.common.sample.adapter.TestListAdapter;
import com.braledor.traffic.jian.common.sample.model.TestListModel;

public class ListTestFragment extends BaseFragment  {

    private RecyclerView mRecyclerView;
    private ListView mListView;
    /**
     * Set only by getPresenter; initView reads it, so it is null until the presenter has been
     * created.
     */
    private ListTestController controller;
    private TestListAdapter listAdapter;

    /**
     * Builds the whole list setup on each call: a vertical LinearLayoutManager, a divider
     * decoration and a new RecycleViewTestAdapter over listModel. mRecyclerView must already have
     * been found by initView.
     */
    public void showList(TestListModel listModel) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(new RecycleViewTestAdapter(listModel));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.list_test;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rl_view);
        // controller is only assigned in getPresenter(), so createPresenter must have run before
        // this line.
        controller.loadData();
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    /**
     * Each call creates a new controller and replaces the one held.
     */
    public  ListTestController getPresenter() {
        controller = new ListTestController();
        return controller;
    }

}
