/*
 * A toolbar header inflated from toolbar_head_view into a parent, holding six icon views that
 * onFinishInflate looks up once. Callers reach the icons through the getters and attach their own
 * behavior; this class sets no listeners itself.
 */
package com.braledor.traffic.jian.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class MainToolbarHeadLayout extends RelativeLayout{
    private ImageView scanIcon;
    private ImageView cardRechargeIcon;
    private ImageView realTimeBusIcon;
    private ImageView mapIcon;
    private ImageView contactIcon;
    private ImageView homeIcon;

    public MainToolbarHeadLayout(Context context) {
        super(context);
    }

    public MainToolbarHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainToolbarHeadLayout inflate(ViewGroup parent){
        // The inflated view must be this class. Any other root type in
        // toolbar_head_view throws ClassCastException.
        return LayoutInflaters.inflate(parent,R.layout.toolbar_head_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each field stays null when its id is not in the inflated layout, and the matching getter
        // then returns null.
        scanIcon = findViewById(R.id.iv_scan);
        cardRechargeIcon = findViewById(R.id.iv_card_recharge);
        realTimeBusIcon = findViewById(R.id.iv_real_time_bus);
        mapIcon = findViewById(R.id.iv_map);
        contactIcon = findViewById(R.id.iv_contact_customer);
        homeIcon = findViewById(R.id.iv_back_home_page);
    }

    public ImageView getScanIcon() {
        return scanIcon;
    }

    public ImageView getRealTimeBusIcon() {
        return realTimeBusIcon;
    }

    public ImageView getContactIcon() {
        return contactIcon;
    }

    public ImageView getHomeIcon() {
        return homeIcon;
    }
}
