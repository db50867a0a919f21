/*
 * Presenter base that keeps the attached view in a weak reference and in a strong field.
 * attachView sets both, detachView clears both, and isViewAttached checks the strong field.
 * Nothing here sets model.
 */
package com.braledor.traffic.jian.common.base.mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> implements Presenter<V> {

	private WeakReference<V> viewRef;
	public V view;

	public M model;

	@Override
	public void attachView(V view) {
		viewRef = new WeakReference<>(view);
		this.view = viewRef.get();
	}

	@Override
	public void detachView() {
		if (viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
		view = null;
	}

	@Override
	public boolean isViewAttached() {
		return view != null;
	}

	public V getView() {
		return view;
	}

	protected M getModel() {
		return model;
	}
}
