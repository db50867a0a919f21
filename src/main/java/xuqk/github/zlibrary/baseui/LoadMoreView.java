/*
 * Adds to BaseView the list-footer callbacks for load-more state.
 */
package xuqk.github.zlibrary.baseui;

public interface LoadMoreView extends BaseView {
    //显示加载更多
    void showLoadingFooter();
    //隐藏加载更多
    void hideLoadingFooter();
    //加载更多失败
    void loadMoreFailed();
    //加载更多完成
    void loadMoreComplete();
    //全部加载完成
    void loadMoreEnd();
}
