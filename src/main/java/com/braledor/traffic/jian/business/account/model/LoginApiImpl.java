/*
 * Implements LoginApi by building parameter maps with ParamsBuilder and handing the
 * LoginRequestApi call, the caller's tag and the callback to ApiService.request.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.business.account.api.LoginRequestApi;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ParamsBuilder;

public class LoginApiImpl implements LoginApi {
    /**
     * Created once per instance and used by both methods.
     */
    private LoginRequestApi loginRequest = ApiService.createService(LoginRequestApi.class);

    @Override
    public void sendCode(String phone, Object tag, DataCallback<BaseHttpModel> callback) {
        ApiService.request(tag, loginRequest.sendCode(new ParamsBuilder().put("phone", phone).build()), callback);
    }

    @Override
    public void login(String phone, String code, String regId, Object tag, DataCallback<LoginModel> callback) {
        // appPlatform is fixed at "1" on every login; only phone, code and regId come from the
        // caller.
        ApiService.request(tag, loginRequest.login(new ParamsBuilder().put("phone", phone)
                .put("code", code)
                .put("regId",regId)
                .put("appPlatform", "1")
                .build()), callback);
    }
}
