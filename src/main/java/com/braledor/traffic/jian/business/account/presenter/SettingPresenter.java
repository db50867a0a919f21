/*
 * Drives the settings and main screens through AccountRepository: paged news loading, the app
 * update check, user state, certification with a generated key, and choosing and saving the
 * current city. It keeps two pieces of state between calls. newsCursor is advanced by
 * NewsListCallback after each page. cityList is a cache that, once filled, lets the city picker
 * open without a request. The update check goes through UpdateCallback, which requests user state
 * after both success and failure and passes the reply data to handleUpdateData. showUpdateDialog
 * and showUpdateMessage cast the view to BaseActivity, so they rely on the screen hosting the
 * presenter.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.activity.MainActivity;
import com.braledor.traffic.jian.business.account.activity.SettingActivity;
import com.braledor.traffic.jian.business.account.model.CityListModel;
import com.braledor.traffic.jian.business.account.model.UpdateModel;
import com.braledor.traffic.jian.business.account.view.CityListSelectDialog;
import com.braledor.traffic.jian.common.base.activity.BaseActivity;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ResponseCallback;
import com.braledor.traffic.jian.common.util.DialogUtils;
import com.braledor.traffic.jian.global.AppPreferences;
import com.garlavex.signing.CertManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 设置界面的Presenter
 *
 */
public class SettingPresenter extends BasePresenter<BaseView, AccountRepository> {

    /**
     * Paging cursor sent as the last argument of getMainNews. It starts at "0" and is replaced by
     * the reply's getRecTime after each page, so repeated loadNews calls move forward.
     */
    String newsCursor = "0";

    /**
     * Cache read by showCityPicker, showCityDialog and onCitySelected; this class never adds to
     * it, and while it is empty showCityPicker requests the list with CityListCallback.
     */
    List<CityListModel.Data> cityList = new ArrayList<CityListModel.Data>();

    public SettingPresenter() {
        model = new AccountRepository();
    }

    public void loadNews(final String poi, final String channelId) {
        // The same cursor is sent on every call until a reply moves it; the channelId argument
        // also goes to NewsListCallback for the reply.
        model.getMainNews(
                view,
                "YOUR_NEWS_APP_ID",
                "YOUR_NEWS_APP_KEY",
                "YOUR_NEWS_SPOT_ID",
                poi,
                channelId,
                "4595",
                newsCursor,
                new NewsListCallback(this, channelId));
    }

    public void checkAppUpdate() {
        // The running version is sent as major 1, minor 0, the same values handleUpdateData
        // compares against.
        model.checkUpdate(view, String.valueOf(1), String.valueOf(0), new UpdateCallback(this));
    }

    private void showUpdateDialog(String message, final String url, final String versionName, final boolean cancelable) {
        // The cancelable flag is passed straight to DialogUtils.showDialog; the url and version
        // name travel in the listener.
        DialogUtils.showDialog((BaseActivity) view,
                cancelable, message, new UpdateDialogListener(this, url, versionName));
    }

    private void showUpdateMessage(String message) {
        // On MainActivity the no-update message is suppressed, so only other screens report it.
        if (view instanceof MainActivity) return;
        DialogUtils.showDialog((BaseActivity) view, false, message, new DismissListener(this));
    }

    /**
     * 处理服务端返回的版本更新信息
     */
    void handleUpdateData(UpdateModel.Data data) {
        if (data != null) {
            int versionMajor = data.getVersionMajor();
            int versionMinor = data.getVersionMinor();
            String downloadUrl = data.getUrl();
            String versionName = data.getVersionName();
            // Worked cases against the running 1.0: server 2.0 gives the non-cancelable dialog and
            // 1.3 the cancelable one. Server 1.0, 0.9 or null data all fall through to the
            // no-update message. The minor number is ignored whenever the major is above 1.
            if (versionMajor > 1) {
                showUpdateDialog("新版本功能调整，如不更新将会导致部分功能无法使用，是否现在更新？",
                        downloadUrl, versionName, false);
                return;
            }
            if (versionMajor == 1 && versionMinor > 0) {
                showUpdateDialog("发现新版本需要升级，请及时更新，是否现在更新？",
                        downloadUrl, versionName, true);
                return;
            }
        }
        showUpdateMessage("暂无更新版本");
    }

    public void fetchUserState() {
        model.getUserState(getView(), new UserStateCallback(this));
    }

    /**
     * Parses the string and treats any parse error, such as null or "abc", as 0. Returns true for
     * values up to 5 except 0, e.g. "3" true, "6" false, "0" false, and "-1" true.
     */
    final boolean isValidLevel(String responseLevel) {
        int level = 0;
        try {
            level = Integer.valueOf(responseLevel);
        } catch (Exception e) {}
        return (level <= 5 && level != 0);
    }

    public void requestCertification() {
        // the key is generated off the main thread, as CertManager asks
        final BaseView host = view;
        // The certification request is made inside the key callback, so it starts only once a key
        // exists, and it uses the view captured in host rather than the field at that later time.
        CertManager.generateKeysAsync(publicKey -> model.getCertification(publicKey, host, new CertificationCallback(this)));
    }

    public void showCityPicker() {
        SettingActivity activity = null;
        if (view instanceof SettingActivity) {
            activity = (SettingActivity) view;
        }

        // A cached list opens the picker at once, without a loading dialog; showCityDialog returns
        // silently if the view is not a SettingActivity.
        if (!cityList.isEmpty()) {
            showCityDialog(activity);
            return;
        }

        getView().showDialog("");
        // Only this path shows a loading dialog.
        model.getCityList(getView(), new CityListCallback(this));
    }

    void showCityDialog(SettingActivity activity) {
        if (activity == null) return;

        List<String> list = new ArrayList<String>();
        // Names are copied in list order, so an index chosen in the dialog maps straight back to
        // cityList.
        for (int i = 0; i < cityList.size(); i++) {
            list.add(cityList.get(i).getCityName());
        }
        DialogUtils.showCityListDialog(activity, list, new CitySelectListener(this, activity));
    }

    void onCitySelected(SettingActivity activity, CityListSelectDialog dialog) {
        int index = dialog.getSelectedIndex();
        // An index at or past the end returns before any dialog or write, e.g. index 5 with 5
        // cities.
        if (cityList.size() <= index) return;

        getView().showDialog("");
        activity.getCurrentCityText().setText(cityList.get(index).getCityName());

        final String cityCode = cityList.get(index).getCityCode();
        // The saved name is read back from the text view just set, so it matches what is on
        // screen.
        AppPreferences.setCityName(activity.getCurrentCityText().getText().toString());
        // Preferences are written before the server call, so they already hold the new city
        // whatever setDefaultCity returns.
        AppPreferences.setCityCode(cityCode);

        // The dialog goes to CityChangeCallback along with this presenter.
        model.submitRequest(cityCode, getView(),
                new CityChangeCallback(this, dialog));
    }

    /**
     * Passes the call straight through; no view is involved.
     */
    public void downloadFile(String url, ResponseCallback<ResponseBody> callback) {
        model.downloadFile(url, callback);
    }
}
