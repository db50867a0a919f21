package com.braledor.traffic.jian.business.account.fragment;

import com.braledor.traffic.jian.business.account.presenter.SettingPresenter;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

class MainFragmentRefreshListener implements SwipePullDownRefresh.OnLoadListener {
  final MainFragment fragment;

  MainFragmentRefreshListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    ((SettingPresenter) fragment.presenter).loadNews(fragment.mSerialNumber, "new");
  }

  @Override
  public void onLoadMore() {
    ((SettingPresenter) fragment.presenter).loadNews(fragment.mSerialNumber, "more");
  }
}
