/*
 * Finishes a simulated load: it appends the rows to the listener's adapter, refreshes the list,
 * then clears the loading state so the footer hides.
 */
package com.braledor.traffic.jian.common.sample.fragment;

import java.util.ArrayList;

class LoadMoreTask implements Runnable {
    final TestRefreshListener owner;
    final ArrayList items;

    LoadMoreTask(TestRefreshListener owner, ArrayList moreListItems) {
        this.owner = owner;
        this.items = moreListItems;
    }

    @Override
    public void run() {
        owner.adapter.addAll(items);
        owner.adapter.notifyDataSetChanged();
        // Done last, so the footer is removed only after the new rows are in the adapter.
        owner.refresh.setLoading(false);
    }
}
