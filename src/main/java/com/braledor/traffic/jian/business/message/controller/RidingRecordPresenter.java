/*
 * Presenter for the riding record list. It loads one page at a time with a page size of 20 and
 * holds the total count that RidingRecordCallback stores.
 */
package com.braledor.traffic.jian.business.message.controller;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.fragment.RidingRecordFragment;
import com.braledor.traffic.jian.business.message.model.MessageRepository;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

public class RidingRecordPresenter extends BasePresenter<RidingRecordFragment, MessageRepository> {

    /**
     * RidingRecordCallback writes this on each successful reply that has data, and callers read it
     * through getTotal.
     */
    int total;

    public RidingRecordPresenter(){
        model = new MessageRepository();
    }

    public void loadPage(int pageIndex){
        view.showDialogById(R.string.is_loading_now);
        // Both the page index and the size are sent as text; for example, loadPage(2) asks for
        // page "2" with size "20".
        model.loadRidingRecords("" + pageIndex, "20", view, new RidingRecordCallback(this));
    }
    public int getTotal() {
        return total;
    }
}
