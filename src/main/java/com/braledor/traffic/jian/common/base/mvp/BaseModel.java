/*
 * Marker interface bounding BasePresenter's model type; it declares no methods.
 */
package com.braledor.traffic.jian.common.base.mvp;

public interface BaseModel {
}
