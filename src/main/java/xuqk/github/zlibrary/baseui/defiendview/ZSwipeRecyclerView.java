/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and drives a BaseQuickAdapter through a paged
 * load cycle. Padding set on the outer layout is moved to the inner list during construction.
 * Callers set an adapter first and then report results: setData for a first page or a refresh,
 * addMoreData and addLastPageData for later pages, and showLoadError and showLoadMoreError for
 * failures. Each of these leaves the adapter alone while it is null. The pull gesture, through
 * RefreshBridge, and taps on the empty and error views all call the same reload listener, which
 * must be set before any of them fire.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xuqk.github.zlibrary.R;

public class ZSwipeRecyclerView extends SwipeRefreshLayout {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private boolean clipToPadding = false;
    private View emptyView;
    private View errorView;
    OnReloadListener reloadListener;

    public ZSwipeRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Move this layout's padding onto the inner RecyclerView
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int right = getPaddingRight();
        int left = getPaddingLeft();
        // Zeroing the outer padding applies the inset once, on the list, where a clipToPadding of
        // false lets items scroll through it.
        setPadding(0, 0, 0, 0);

        setColorSchemeResources(R.color.colorPrimary);
        mRecyclerView.setPadding(left, top, right, bottom);
        mRecyclerView.setClipToPadding(clipToPadding);

        // getParent() is still null during construction, so the view is inflated detached and its
        // root layout params are not applied.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) getParent(), false);
        emptyView.setOnClickListener(v -> {
            reloadListener.onReload();
        });

        // This uses the same layout as the empty view but is a separate instance, since the
        // adapter receives one or the other.
        errorView = LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) getParent(), false);
        errorView.setOnClickListener(v -> {
            reloadListener.onReload();
        });

        setOnRefreshListener(new RefreshBridge(this));
    }

    public interface OnReloadListener{
        void onReload();
    }

    public void setReloadListener(ZSwipeRecyclerView.OnReloadListener listener){
        this.reloadListener = listener;
    }


    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        if(mRecyclerView != null){
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setAdapter(BaseQuickAdapter adapter){
        mAdapter = adapter;
        // The adapter must not be null, as it is used here before any check.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        if(mRecyclerView != null){
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        this.clipToPadding = clipToPadding;
        if(mRecyclerView != null){
            mRecyclerView.setClipToPadding(clipToPadding);
        }
    }

    public void addMoreData(List list){
        if(mAdapter != null){
            // Completing the current load-more first resets the footer, so the next page can be
            // requested after these items are added.
            mAdapter.loadMoreComplete();
            mAdapter.addData(list);
        }
    }

    public void addLastPageData(List list){
        if(mAdapter != null){
            // This marks paging as finished, so the footer stops requesting further pages.
            mAdapter.loadMoreEnd();
            mAdapter.addData(list);
        }
    }

    public void showLoadMoreError(){
        if(mAdapter != null){
            mAdapter.loadMoreFail();
        }
    }

    public void showNoMoreData(){
        if(mAdapter != null){
            mAdapter.setEnableLoadMore(false);
            // This also stops the pull spinner, unlike disableLoadMore.
            setRefreshing(false);
        }
    }

    public void disableLoadMore(){
        if(mAdapter != null){
            mAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * The list replaces the current items, and an empty one also sets the empty view; either way
     * the spinner stops and load-more is re-enabled.
     */
    public void setData(List list){
        if(mAdapter != null) {
            mAdapter.setNewData(list);
            if(list.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
            setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }
    }

    public void showLoadError(){
        setRefreshing(false);
        if(mAdapter != null){
            // With nothing listed, the error view fills the list. Otherwise the existing items
            // stay and the failure appears in the load-more footer, which is re-enabled first so
            // it can show it.
            if(mAdapter.getItemCount() == 0){
                mAdapter.setEmptyView(errorView);
            }else {
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreFail();
            }
        }
    }
}
