/*
 * Order detail screen for one riding record. A caller passes a RidingRecordModel.TransBean to
 * start, which stores it in the Intent under EXTRA_RIDING_RECORD_MODEL. onCreate then hands the
 * whole extras Bundle to RidingRecordDetailFragment as its arguments, so the record arrives there
 * under the same key.
 */
package com.braledor.traffic.jian.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.business.message.fragment.RidingRecordDetailFragment;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class RidingRecordDetailActivity extends BaseTitleActivity {

    /**
     * The key is shared by the Intent extra and the fragment arguments, since the fragment
     * receives the same Bundle; any reader of those arguments must use this constant.
     */
    public final static String EXTRA_RIDING_RECORD_MODEL = "riding_record_model";

    public static void start(Context context, RidingRecordModel.TransBean transBean) {
        Intent intent = new Intent(context, RidingRecordDetailActivity.class);
        //防止在非Activity环境启动Activity 导致的crash
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // putExtra accepts the TransBean only because it is Serializable or Parcelable, so that
        // type must stay one of them.
        intent.putExtra(EXTRA_RIDING_RECORD_MODEL, transBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("订单详情");

        fragment = (BaseFragment) RidingRecordDetailFragment.instantiate(this,
                RidingRecordDetailFragment.class
                        .getName(),
                getIntent().getExtras());
        addFragment(fragment);
    }
}
