/*
 * Lists the payment channels of one merchant and lets the user pick one. Each resume asks
 * PayManagePresenter for the channels of merchantId, and the presenter feeds the result back
 * through showChannels. That method installs a fresh adapter and a selection handler that flips
 * channel states. openWxWebview opens a page through the WeChat SDK. It keeps one API handle,
 * which is released when replaced and in onDetach.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.adapter.PayChannelAdapter;
import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.payflow.PayManagePresenter;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class PayManageFragment extends BaseFragment<PayManagePresenter> {

    @BindView(R.id.lv_mode_list)
    ListView mListView;
    private PayChannelAdapter adapter;
    private IWXAPI wxApi;
    /**
     * Stays 1 when no arguments are attached. With arguments but no "merchantsId" key,
     * Bundle.getInt gives 0.
     */
    private int merchantId = 1;

    @Override
    public PayManagePresenter createPresenter() {
        return new PayManagePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay_manage;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            merchantId = arguments.getInt("merchantsId");
        }
    }

    /**
     * Each call builds a new adapter and passes the list both to the constructor and to setData.
     * The selection handler is then attached again, because it belongs to that adapter.
     */
    public void showChannels(List<PayChannelModel> list) {
        adapter = new PayChannelAdapter(list, presenter);
        adapter.setData(list);
        mListView.setAdapter(adapter);
        setupItemClick();
    }

    /**
     * Channels are reloaded on every resume, so returning to this screen refreshes the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadChannels(merchantId);
    }

    private void setupItemClick() {
        // Only items whose state is 0 or 1 take part. The chosen name is set to 0 and the others
        // to 1, and any other state is left alone. Example: names A, B and C with states 1, 0 and
        // 2, after picking A, become 0, 1 and 2.
        adapter.setOnChannelSelectedListener(channelName -> {
            List<PayChannelModel> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (data.get(i).getState() == 1 || data.get(i).getState() == 0) {
                    if (TextUtils.equals(channelName, data.get(i).getName())) {
                        data.get(i).setState(0);
                    } else {
                        data.get(i).setState(1);
                    }
                }
            }
            // The states are changed in place on the adapter's own data, so the list is redrawn to
            // show them.
            adapter.notifyDataSetChanged();
        });
    }

    public void openWxWebview(String url, String appId) {
        // The handle of an earlier call is released before it is replaced, and onDetach releases
        // the last one. When getActivity() is null, a null context is passed.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
        }
        wxApi = WXAPIFactory.createWXAPI(getActivity() != null ? getActivity().getApplicationContext() : null, appId);
        wxApi.registerApp(appId);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        wxApi.sendReq(req);
    }

    /**
     * The WeChat handle is released and the presenter detached before the superclass runs its own
     * detach.
     */
    @Override
    public void onDetach() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
        }
        presenter.detachView();
        super.onDetach();
    }

}
