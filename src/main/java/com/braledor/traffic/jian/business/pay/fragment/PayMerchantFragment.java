/*
 * Shows the merchants that pay channels belong to. initView asks PayMerchantPresenter to load
 * them. The presenter returns the list through showMerchants, the PayMerchantListener callback,
 * which places it in the ListView. addTipsFooter appends a full-width tips image below the list.
 * The presenter is detached in onDestroy.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.adapter.PayMerchantAdapter;
import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.business.pay.payflow.PayMerchantPresenter;
import com.braledor.traffic.jian.business.pay.view.PayMerchantListener;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

import java.util.List;

public class PayMerchantFragment extends BaseFragment<PayMerchantPresenter> implements PayMerchantListener {

    @BindView(R.id.lv_mode_list)
    ListView mListView;

    @Override
    public PayMerchantPresenter createPresenter() {
        return new PayMerchantPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay_merchant;
    }

   
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //调用接口
        presenter.loadMerchants();
    }

    @Override
    public void showMerchants(List<PayMerchantModel> list) {
        // A new adapter is made on each call, so any earlier list is replaced and not merged.
        PayMerchantAdapter adapter = new PayMerchantAdapter();
        adapter.setData(list);
        mListView.setAdapter(adapter);
    }

    /**
     * Every call adds another footer, so calling it twice shows the image twice.
     */
    public void addTipsFooter() {
        ImageView footer = new ImageView(getActivity());
        footer.setImageResource(R.drawable.pay_merchant_tips);
        // The footer needs AbsListView.LayoutParams because ListView rows expect that type: full
        // width, with height set by the image.
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        mListView.addFooterView(footer);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
