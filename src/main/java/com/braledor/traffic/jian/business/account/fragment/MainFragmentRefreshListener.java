/*
 * Forwards pull-down refresh and load-more gestures to the owning fragment's presenter, asking for
 * news for the fragment's serial number with the mode string "new" or "more".
 */
package com.braledor.traffic.jian.business.account.fragment;

import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

class MainFragmentRefreshListener implements SwipePullDownRefresh.OnLoadListener {
  final MainFragment fragment;

  MainFragmentRefreshListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.presenter.loadNews(fragment.mSerialNumber, "new");
  }

  @Override
  public void onLoadMore() {
    fragment.presenter.loadNews(fragment.mSerialNumber, "more");
  }
}
