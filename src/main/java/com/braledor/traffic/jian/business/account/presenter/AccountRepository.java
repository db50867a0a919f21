/*
 * Wraps the account-related HTTP calls behind the AccountApi interface, so presenters never build
 * requests themselves. Each method builds one call on an AccountService instance and hands it to
 * ApiService.request, together with the caller's view or lifecycle object and callback. Results
 * reach the caller only through that callback. Most methods share the single service created in
 * the constructor. getMainNews and downloadFile instead create a service per call through other
 * ApiService factories, and downloadFile goes through ApiService.subscribe with a ResponseCallback
 * and no view.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.api.AccountService;
import com.braledor.traffic.jian.business.account.model.AccountApi;
import com.braledor.traffic.jian.business.account.model.CertificationModel;
import com.braledor.traffic.jian.business.account.model.CityListModel;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.model.UpdateModel;
import com.braledor.traffic.jian.business.account.model.UserStateModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.http.ResponseCallback;
import com.braledor.traffic.jian.common.util.ParamsBuilder;

import okhttp3.ResponseBody;

/**
 * 使用Repository包装数据访问
 * 向上层提供网络请求
 *
 */
public class AccountRepository implements AccountApi {

    /**
     * Created once per repository and used by every method except getMainNews and downloadFile, so
     * a presenter that keeps one repository reuses it.
     */
    private AccountService apiService;

    public AccountRepository() {
        apiService = ApiService.createService(AccountService.class);
    }

    @Override
    public void getMainNews(BaseView baseView, String appId, String key, String identity,
                            String poi, String scture, String channelId, String maxTime, DataCallback<MainNewsModel> callback) {

        // Builds its service through createDefaultService on each call instead of using
        // apiService; the seven strings go to getRecommendations in the order they arrive.
        ApiService.request(baseView,
                ApiService.createDefaultService(AccountService.class)
                        .getRecommendations(appId, key, identity, poi, scture, channelId, maxTime),
                callback);
    }

    @Override
    public void checkUpdate(BaseView view, String major, String minor, DataCallback<UpdateModel> callback) {
        // Major and minor are sent under the names versionMajor and versionMinor; SettingPresenter
        // passes "1" and "0".
        ApiService.request(view,
                apiService.getAppVersion(
                        new ParamsBuilder()
                                .put("versionMajor", major)
                                .put("versionMinor", minor)
                                .build()
                ), callback);
    }

    @Override
    public void getUserState(Object lifecycle, DataCallback<UserStateModel> callback) {
        ApiService.request(lifecycle, apiService.getUserState(), callback);
    }

    @Override
    public void getCertification(String pk, BaseView baseView,
                                 DataCallback<CertificationModel> callback) {
        // The key is sent under the name publicKey; SettingPresenter calls this from the
        // CertManager key callback with the generated key.
        ApiService.request(baseView,
                apiService.applyCertification(
                        new ParamsBuilder()
                                .put("publicKey", pk)
                                .build()
                ),
                callback);
    }

    @Override
    public void getCityList(Object lifecycle, DataCallback<CityListModel> callback) {
        ApiService.request(lifecycle, apiService.getCityList(), callback);
    }

    @Override
    public void submitRequest(String cityCode, Object lifecycle,
                              DataCallback<BaseHttpModel> callback) {
        // The method name aside, this sends cityCode to setDefaultCity.
        ApiService.request(lifecycle,
                apiService.setDefaultCity(
                        new ParamsBuilder()
                                .put("cityCode", cityCode)
                                .build()
                ),
                callback);
    }

    @Override
    public void downloadFile(String url, ResponseCallback<ResponseBody> callback) {
        // No view or lifecycle object is passed here; the service comes from createServiceWithUrl
        // with a null second argument, and the raw ResponseBody goes to the ResponseCallback.
        ApiService.subscribe(
                ApiService.createServiceWithUrl(AccountService.class, null)
                        .downloadFile(url),
                callback);
    }

}
