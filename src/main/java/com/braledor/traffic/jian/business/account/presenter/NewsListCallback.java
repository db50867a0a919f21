/*
 * Delivers one page of news from SettingPresenter.loadNews to the view. On success it moves the
 * presenter's newsCursor to the reply's getRecTime value, so the next loadNews continues from
 * there. It then passes the items and channel id to MainFragment. A null reply or a failure ends
 * MainFragment's loading state and shows a toast. Views other than MainFragment get only the
 * cursor update and the toasts.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.fragment.MainFragment;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ToastUtils;

import java.util.List;

class NewsListCallback extends DataCallback<MainNewsModel> {

    final SettingPresenter presenter;
    /**
     * Passed back to addNewsData together with the items.
     */
    final String channelId;

    NewsListCallback(SettingPresenter presenter, String channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(MainNewsModel data) {
        if (!presenter.isViewAttached()) return;
        // A null body shows a toast, ends the loading state and returns.
        if (data == null) {
            ToastUtils.show("没有更多数据了");
            if (presenter.view instanceof MainFragment) {
                ((MainFragment) presenter.view).finishLoading();
            }
            return;
        }

        // The cursor is updated before the items are handed over, and even when the view is not a
        // MainFragment.
        presenter.newsCursor = data.getRecTime();
        List<MainNewsModel.ListNewsBean> newsBeanList = data.getListNews();
        // Unlike the null-reply path, finishLoading is not called here.
        if (presenter.view instanceof MainFragment) {
            ((MainFragment) presenter.view).addNewsData(newsBeanList, channelId);
        }
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        if (presenter.view instanceof MainFragment) {
            ((MainFragment) presenter.view).finishLoading();
        }
        ToastUtils.show("加载数据失败");
    }

}
