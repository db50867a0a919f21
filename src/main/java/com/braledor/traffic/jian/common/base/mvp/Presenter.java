/*
 * View lifecycle contract; BaseActivity attaches in onCreate and detaches in onDestroy.
 */
package com.braledor.traffic.jian.common.base.mvp;

public interface Presenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    boolean isViewAttached();

}
