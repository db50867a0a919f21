/*
 * Paged list view model. setRefreshView wires a ZSwipeRecyclerView to the subclass adapter and
 * requests page 1. Subclasses fetch data in requestListData and subscribe the observer from
 * getPageRequestObserver, whose callbacks feed pageRequestSuccess or pageRequestFailed.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;

import java.util.List;

import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

public abstract class ZListViewModel<A extends BaseQuickAdapter, N extends BaseView> extends BaseViewModel<N> {

    /**
     * The 1-based page to fetch next; only a successful page advances it, so a failed page is
     * requested again.
     */
    protected int mCurrentPage = 1;

    protected int mPageSize;

    protected A mAdapter;

    protected ZSwipeRecyclerView mSwipeView;

    public ZListViewModel(Context context) {
        super(context);
        mPageSize = 20;
    }

    public void setRefreshView(ZSwipeRecyclerView view) {
        mSwipeView = view;
        // setAdapter must assign mAdapter, because the next lines hand it to the view and attach
        // the load-more listener.
        setAdapter();
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setReloadListener(this::refreshListData);
        mAdapter.setOnLoadMoreListener(this::requestListData , mSwipeView.getRecyclerView());
        mCurrentPage = 1;
        mSwipeView.setRefreshing(true);
        requestListData();
    }

    public abstract void setAdapter();

    public abstract void requestListData();

    public void refreshListData(){
        mSwipeView.disableLoadMore();
        mCurrentPage = 1;
        requestListData();
    }

    @SuppressWarnings("unchecked")
    protected void pageRequestSuccess(List data) {
        if (mCurrentPage == 1) {
            mSwipeView.setData(data);
        } else {
            // Page 1 replaces the list whatever its size. With mPageSize 20, a third page of 12
            // items goes to addLastPageData and a page of 20 goes to addMoreData; in both cases
            // mCurrentPage then becomes 4.
            if (data.size() < mPageSize) {
                mSwipeView.addLastPageData(data);
            } else {
                mSwipeView.addMoreData(data);
            }
        }
        mCurrentPage++;
    }

    protected void pageRequestFailed(){
        if (mCurrentPage == 1) {
            mSwipeView.showLoadError();
        } else {
            mSwipeView.showLoadMoreError();
        }
    }

    protected  <T> Observer<BaseEntity<List<T>>> getPageRequestObserver() {
        return new PageRequestObserver(this);
    }

    @Override
    public void onDestroy() {
        mSwipeView = null;
        super.onDestroy();
    }
}
