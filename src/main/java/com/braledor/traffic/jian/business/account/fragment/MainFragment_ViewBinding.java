/*
 * Connects MainFragment's annotated fields and click handling to the inflated layout, and undoes
 * that on unbind. The constructor looks up each id in the source view, stores views on the
 * fragment's fields, and gives each of the fifteen clickable views, the same ids the fragment's
 * onClick lists, its own listener built from this binding and the fragment. Those clickable views
 * are also kept here, because unbind must detach their listeners after clearing the fragment's
 * fields. The binding works only once: unbind nulls target first, so a second call throws.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.view.InterceptNestedScrollView;
import com.braledor.traffic.jian.business.account.view.MainToolbarHeadLayout;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is what marks the binding as
   * cleared.
   */
  private MainFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners. Views
   * without a listener are not stored here.
   */
  private View forHelpView;
  private View scanToTakeBusView;
  private View busTimeView;
  private View cardRechargeView;
  private View busMapView;
  private View contactView;
  private View hopingView;
  private View usedHelpView;
  private View scanIconView;
  private View realTimeBusIconView;
  private View cardRechargeIconView;
  private View mapIconView;
  private View contactIconView;
  private View notifyLayoutView;
  private View backHomeIconView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    // Stored first so that unbind can later reach the fragment whose fields are set below.
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the id is missing
    // from source, so a layout lacking any of these ids fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.forHelp, "field 'forHelp' and method 'onClick'");
    // castView checks the found view against TextView before assigning, so a different widget type
    // under this id also fails at bind time.
    target.forHelp = Utils.castView(view, R.id.forHelp, "field 'forHelp'", TextView.class);
    forHelpView = view;
    // The listener receives both the binding and the fragment, which keeps the view's clicks tied
    // to this binding until unbind removes it.
    view.setOnClickListener(new MainForHelpClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.scanToTakeBus, "field 'scanToTakeBus' and method 'onClick'");
    target.scanToTakeBus = Utils.castView(view, R.id.scanToTakeBus, "field 'scanToTakeBus'", ImageView.class);
    scanToTakeBusView = view;
    view.setOnClickListener(new MainScanToTakeBusClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.busTime, "field 'busTime' and method 'onClick'");
    target.busTime = Utils.castView(view, R.id.busTime, "field 'busTime'", TextView.class);
    busTimeView = view;
    view.setOnClickListener(new MainBusTimeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_card_recharge, "field 'mCardRecharge' and method 'onClick'");
    target.mCardRecharge = Utils.castView(view, R.id.tv_card_recharge, "field 'mCardRecharge'", TextView.class);
    cardRechargeView = view;
    view.setOnClickListener(new MainCardRechargeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.busMap, "field 'busMap' and method 'onClick'");
    target.busMap = Utils.castView(view, R.id.busMap, "field 'busMap'", TextView.class);
    busMapView = view;
    view.setOnClickListener(new MainBusMapClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new MainContactClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_hoping, "field 'hoping' and method 'onClick'");
    target.hoping = Utils.castView(view, R.id.tv_hoping, "field 'hoping'", TextView.class);
    hopingView = view;
    view.setOnClickListener(new MainHopingClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_used_help, "field 'mUsedHelp' and method 'onClick'");
    target.mUsedHelp = Utils.castView(view, R.id.tv_used_help, "field 'mUsedHelp'", TextView.class);
    usedHelpView = view;
    view.setOnClickListener(new MainUsedHelpClickListener(this,target));
    // These views get no listener, so only the fragment field is set and nothing is kept here for
    // unbind.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tb_tool_bar = Utils.findRequiredViewAsType(source, R.id.tb_tool_bar, "field 'tb_tool_bar'", Toolbar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.include_toolbar_head, "field 'mToolbar'", MainToolbarHeadLayout.class);
    target.mHomePage = Utils.findRequiredViewAsType(source, R.id.include_home_page, "field 'mHomePage'", LinearLayout.class);
    target.mHomeBg = Utils.findRequiredViewAsType(source, R.id.rl_home_bg, "field 'mHomeBg'", RelativeLayout.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_page_list, "field 'mNewsList'", SwipePullDownRefresh.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'mNestedScrollView'", InterceptNestedScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoNotify = Utils.findRequiredViewAsType(source, R.id.tv_no_notify, "field 'mNoNotify'", TextView.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.ll_notify_view, "field 'mNotifyView'", LinearLayout.class);
    target.mOneNotifyLayout = Utils.findRequiredViewAsType(source, R.id.rl_one_notify, "field 'mOneNotifyLayout'", RelativeLayout.class);
    target.mOneBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_one_bus_info, "field 'mOneBusInfo'", TextView.class);
    target.mOneOrderState = Utils.findRequiredViewAsType(source, R.id.tv_one_order_state, "field 'mOneOrderState'", TextView.class);
    target.mOneNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_one_notify_time, "field 'mOneNotifyTime'", TextView.class);
    target.mTwoNotifyLayout = Utils.findRequiredViewAsType(source, R.id.rl_two_notify, "field 'mTwoNotifyLayout'", RelativeLayout.class);
    target.mTwoBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_two_bus_info, "field 'mTwoBusInfo'", TextView.class);
    target.mTwoOrderState = Utils.findRequiredViewAsType(source, R.id.tv_two_order_state, "field 'mTwoOrderState'", TextView.class);
    target.mTwoNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_two_notify_time, "field 'mTwoNotifyTime'", TextView.class);
    // Icon views are click-only. The fragment has no field for them, so this binding holds their
    // only reference, and their clicks share cases with the matching text views in onClick.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanIconView = view;
    view.setOnClickListener(new MainScanIconClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_real_time_bus, "method 'onClick'");
    realTimeBusIconView = view;
    view.setOnClickListener(new MainRealTimeBusIconClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_card_recharge, "method 'onClick'");
    cardRechargeIconView = view;
    view.setOnClickListener(new MainCardRechargeIconClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onClick'");
    mapIconView = view;
    view.setOnClickListener(new MainMapIconClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_contact_customer, "method 'onClick'");
    contactIconView = view;
    view.setOnClickListener(new MainContactIconClickListener(this,target));
    // The whole notification area is one click target; the fragment's onClick decides whether to
    // open the message list.
    view = Utils.findRequiredView(source, R.id.ll_notify_layout, "method 'onClick'");
    notifyLayoutView = view;
    view.setOnClickListener(new MainNotifyLayoutClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_back_home_page, "method 'onClick'");
    backHomeIconView = view;
    view.setOnClickListener(new MainBackHomeIconClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the inflated views be released while the fragment
    // object itself lives on.
    target.forHelp = null;
    target.scanToTakeBus = null;
    target.busTime = null;
    target.mCardRecharge = null;
    target.busMap = null;
    target.contact = null;
    target.hoping = null;
    target.mUsedHelp = null;
    target.mAppBarLayout = null;
    target.tb_tool_bar = null;
    target.mToolbar = null;
    target.mHomePage = null;
    target.mHomeBg = null;
    target.mNewsList = null;
    target.mNestedScrollView = null;
    target.mCoordinatorLayout = null;
    target.mNoNotify = null;
    target.mNotifyView = null;
    target.mOneNotifyLayout = null;
    target.mOneBusInfo = null;
    target.mOneOrderState = null;
    target.mOneNotifyTime = null;
    target.mTwoNotifyLayout = null;
    target.mTwoBusInfo = null;
    target.mTwoOrderState = null;
    target.mTwoNotifyTime = null;

    // Removing each listener drops the view's reference to it, and through it to this binding and
    // the fragment. Each stored view is then nulled as well.
    forHelpView.setOnClickListener(null);
    forHelpView = null;
    scanToTakeBusView.setOnClickListener(null);
    scanToTakeBusView = null;
    busTimeView.setOnClickListener(null);
    busTimeView = null;
    cardRechargeView.setOnClickListener(null);
    cardRechargeView = null;
    busMapView.setOnClickListener(null);
    busMapView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    hopingView.setOnClickListener(null);
    hopingView = null;
    usedHelpView.setOnClickListener(null);
    usedHelpView = null;
    scanIconView.setOnClickListener(null);
    scanIconView = null;
    realTimeBusIconView.setOnClickListener(null);
    realTimeBusIconView = null;
    cardRechargeIconView.setOnClickListener(null);
    cardRechargeIconView = null;
    mapIconView.setOnClickListener(null);
    mapIconView = null;
    contactIconView.setOnClickListener(null);
    contactIconView = null;
    notifyLayoutView.setOnClickListener(null);
    notifyLayoutView = null;
    backHomeIconView.setOnClickListener(null);
    backHomeIconView = null;
  }
}
