/*
 * Declares the account-level remote calls: update check, file download, city list, user state,
 * certification data, news list and a report to a given path. Every method returns nothing, so
 * results arrive only through the callback, which is typed with the matching model.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.http.ResponseCallback;

import okhttp3.ResponseBody;

public interface AccountApi extends BaseModel {

    //检查apk更新
    void checkUpdate(BaseView baseView, String type, String versionName, DataCallback<UpdateModel> callback);

    //下载文件
    void downloadFile(String url, ResponseCallback<ResponseBody> callback);

    //获取当前城市列表
    void getCityList(Object tag, DataCallback<CityListModel> callback);

    //获取当前用户状态
    void getUserState(Object tag, DataCallback<UserStateModel> callback);
    //获取密钥信息
    void getCertification(String imei, BaseView baseView, DataCallback<CertificationModel> callback);

    //获取信息列表
    void getMainNews(BaseView baseView, String serverTime, String rnd, String timestamp, String title, String number, String id, String token, DataCallback<MainNewsModel> callback);

    //上报服务端请求
    void submitRequest(String path, Object tag, DataCallback<BaseHttpModel> callback);
}
