/*
 * Screen where the user types a citizen card number and taps unbind. The tap reaches onViewClicked
 * through the binding's click listener, which checks connectivity and then passes the typed text
 * to CitizenCardPresenter. createPresenter returns a new CitizenCardPresenter on each call.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.presenter.CitizenCardPresenter;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.ToastUtils;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public class UnbindCitizenCardFragment extends BaseFragment<CitizenCardPresenter> {


    @BindView(R.id.et_citizen_card_id_text)
    EditText mCardIdText;
    @BindView(R.id.btn_unbind)
    Button mUnbind;

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_unbind_citizen_card;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {


    }

    @Override
    public CitizenCardPresenter createPresenter() {
        return new CitizenCardPresenter();
    }

    @OnClick(R.id.btn_unbind)
    public void onViewClicked(View view) {
        // The network check runs before the id switch, so with no connection any bound click only
        // shows a toast and nothing reaches the presenter.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(R.string.invalid_network);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_unbind:
                // The text is passed on exactly as typed, with no trimming or validation in this
                // method.
                String citizenCardId = mCardIdText.getText().toString();
                presenter.unbindCitizenCard(citizenCardId);
                break;
        }
    }
}
