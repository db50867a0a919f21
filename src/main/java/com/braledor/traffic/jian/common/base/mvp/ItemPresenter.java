/*
 * Binds one model object to a row view; adapters set position before each bind.
 */
package com.braledor.traffic.jian.common.base.mvp;

import android.view.View;

public abstract class ItemPresenter<V extends View, M> {

    public int position = 0;

    public abstract void bind(V v, M model);
}
