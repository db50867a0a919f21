/*
 * Handles the certificate-application response for SettingPresenter. The returned data is
 * serialized to JSON with Gson and handed to CertManager.saveCert. The validity times are written
 * to AppPreferences only after the save succeeds. When the presenter's view is a QrFragment, the
 * refresh animation stops, and the stored account state decides whether the QR code is redrawn or
 * the state view is updated.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.text.TextUtils;

import com.braledor.traffic.jian.business.account.fragment.QrFragment;
import com.braledor.traffic.jian.business.account.model.CertificationModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.global.AppPreferences;
import com.garlavex.signing.CertManager;
import com.google.gson.Gson;

class CertificationCallback extends DataCallback<CertificationModel> {
    final SettingPresenter presenter;

    CertificationCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseHttpModel base) {
        // Runs whether or not the view is attached, and acts only when the view field holds a
        // QrFragment.
        if (presenter.view instanceof QrFragment) {
            ((QrFragment) presenter.view).stopRefreshAnimation();
        }
    }

    @Override
    public void onSuccess(CertificationModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        CertificationModel.Data data = base.getData();
        Gson gson = new Gson();
        // The data object becomes a JSON string because saveCert takes a String.
        String json = gson.toJson(data, CertificationModel.Data.class);

        Boolean result = CertManager.saveCert(json);
        // If saving fails, the stored durations are not touched and the view keeps its current
        // state; only the refresh animation ends.
        if (!result) {
            onFailure(base);
            return;
        }
        // 保存证书的有效期到本地
        AppPreferences.saveCertDuration(CertManager.findValidTime());

        // 保存证书的实际过期时间到本地
        AppPreferences.setCertRealExpireTime(CertManager.findValidTime());

        // 重新生成二维码
        if (presenter.view instanceof QrFragment) {
            final QrFragment qrFragment = (QrFragment) presenter.view;
            // The state comes from preferences, where UserStateCallback stores it, not from this
            // response.
            String userAccountState = AppPreferences.getUserState();
            qrFragment.stopRefreshAnimation();

            // "6" asked for this new certificate, so the code can be drawn with it
            if (TextUtils.equals("1", userAccountState) || TextUtils.equals("6", userAccountState)) { // 只有在可用状态的时候，才生成二维码
                qrFragment.generateQrCode();
            } else {
                // Any other state, for example "3" or a null state, gets no QR code, and the state
                // view for that code is shown instead.
                qrFragment.updateStateView(userAccountState);
            }
        }

    }

}
