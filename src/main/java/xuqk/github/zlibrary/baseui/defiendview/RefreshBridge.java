/*
 * Relays a ZSwipeRecyclerView's pull-to-refresh gesture to its reload listener, the same callback
 * its empty and error views call.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshBridge implements SwipeRefreshLayout.OnRefreshListener {
    final ZSwipeRecyclerView view;
    RefreshBridge(ZSwipeRecyclerView view){
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.reloadListener.onReload();
    }
}
