/*
 * Declares the two login steps: requesting a code for a phone number, then logging in with that
 * code and a regId, which returns a LoginModel.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

/**
 * 功能：登录相关服务
 */
public interface LoginApi extends BaseModel {

    void sendCode(String phone, Object tag, DataCallback<BaseHttpModel> callback);

    void login(String phone, String code, String regId, Object tag, DataCallback<LoginModel> callback);

}
