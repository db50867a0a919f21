package com.braledor.traffic.jian.business.account.fragment;

/**
 * Reschedules itself every minute and refreshes the fragment while it is attached.
 */
class QrRefreshTask implements Runnable {
  final QrFragment fragment;

  QrRefreshTask(QrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mHandler.postDelayed(this, fragment.refreshIntervalMs);

    if (fragment.getActivity() != null) {
      fragment.refreshState();
    }
  }
}
