package com.braledor.traffic.jian.business.account.fragment;

import com.braledor.traffic.jian.business.account.presenter.MainPresenter;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

class MainFragmentRefreshListener implements SwipePullDownRefresh.OnLoadListener {
  final MainFragment fragment;

  MainFragmentRefreshListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    ((MainPresenter) fragment.presenter).loadNews(fragment.serialNumber, "new");
  }

  @Override
  public void onLoadMore() {
    ((MainPresenter) fragment.presenter).loadNews(fragment.serialNumber, "more");
  }
}
