/*
 * Drives the home screen: a collapsing header of shortcut tiles, a paged news list, and a panel
 * showing up to two stored notifications. initView gives the adapter the shared mData list, asks
 * the presenter for news, attaches listeners and draws the notices. News pages are handed in
 * through addNewsData, which also ends the refresh and load spinners. The app bar offset listener
 * fades the header against the toolbar and passes mAtTop to the nested scroll view as its
 * intercept flag; backToTop also reads mAtTop. Bus events arriving on the main thread redraw the
 * notice panel from stored preferences.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.activity.HelpActivity;
import com.braledor.traffic.jian.business.account.activity.QrActivity;
import com.braledor.traffic.jian.business.account.adapter.MainNewsAdapter;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.presenter.SettingPresenter;
import com.braledor.traffic.jian.business.account.view.InterceptNestedScrollView;
import com.braledor.traffic.jian.business.account.view.MainToolbarHeadLayout;
import com.braledor.traffic.jian.business.message.activity.NotifyMessageActivity;
import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.business.pay.activity.AccountRechargeActivity;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;
import com.braledor.traffic.jian.common.webview.H5Activity;
import com.braledor.traffic.jian.global.AppPreferences;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type parameter ties this screen to SettingPresenter, which createPresenter supplies and
 * initView uses through the presenter field.
 */
public class MainFragment extends BaseFragment<SettingPresenter> {

    @BindView(R.id.scanToTakeBus)
    ImageView scanToTakeBus;
    @BindView(R.id.busTime)
    TextView busTime;
    @BindView(R.id.busMap)
    TextView busMap;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.tv_hoping)
    TextView hoping;
    @BindView(R.id.tv_card_recharge)
    TextView mCardRecharge;
    @BindView(R.id.forHelp)
    TextView forHelp;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tb_tool_bar)
    Toolbar tb_tool_bar;
    @BindView(R.id.include_toolbar_head)
    MainToolbarHeadLayout mToolbar;
    @BindView(R.id.include_home_page)
    LinearLayout mHomePage;
    @BindView(R.id.rl_home_bg)
    RelativeLayout mHomeBg;
    @BindView(R.id.news_page_list)
    SwipePullDownRefresh mNewsList;
    @BindView(R.id.ns_view)
    InterceptNestedScrollView mNestedScrollView;
    @BindView(R.id.activity_main)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tv_used_help)
    TextView mUsedHelp;

    @BindView(R.id.tv_no_notify)
    TextView mNoNotify;
    @BindView(R.id.ll_notify_view)
    LinearLayout mNotifyView;
    @BindView(R.id.rl_one_notify)
    RelativeLayout mOneNotifyLayout;
    @BindView(R.id.tv_one_bus_info)
    TextView mOneBusInfo;
    @BindView(R.id.tv_one_order_state)
    TextView mOneOrderState;
    @BindView(R.id.tv_one_notify_time)
    TextView mOneNotifyTime;
    @BindView(R.id.rl_two_notify)
    RelativeLayout mTwoNotifyLayout;
    @BindView(R.id.tv_two_bus_info)
    TextView mTwoBusInfo;
    @BindView(R.id.tv_two_order_state)
    TextView mTwoOrderState;
    @BindView(R.id.tv_two_notify_time)
    TextView mTwoNotifyTime;

    private MainNewsAdapter mNewsAdapter;
    /**
     * False only while the app bar is fully collapsed; the expanded and partly scrolled states
     * both set it true. It decides whether backToTop leaves the page or scrolls back.
     */
    private boolean mAtTop = true;
    /**
     * One list object is shared with the adapter for the fragment's whole life, and addNewsData
     * changes it in place rather than replacing it.
     */
    private List<MainNewsModel.ListNewsBean> mData = new ArrayList<>();

    /**
     * Device serial, read in initView and sent with the first news request.
     */
    String mSerialNumber;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    /**
     * Re-reads the stored notifications and shows zero, one or two rows. None shows the empty
     * label, one fills only the first row, and two or more fill both rows, with any further
     * entries left out.
     */
    private void updateNotifyViews() {
        // Bus events can arrive while the fragment has no activity; returning here leaves the
        // views untouched in that case.
        if (getActivity() == null) {
            return;
        }
        List<NotifyMessage> messages = AppPreferences.getNotifyMessages();
        int count = messages.size();
        if (count == 0) {
            mNotifyView.setVisibility(View.GONE);
            mNoNotify.setVisibility(View.VISIBLE);
            return;
        }
        if (count == 1) {
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.GONE);
            bindNotify(messages.get(0), mOneBusInfo, mOneOrderState, mOneNotifyTime);
        } else {
            // Reversing puts the last two stored entries at indexes 0 and 1, so a stored order A,
            // B, C shows C then B. The single-message branch needs no reversal because its only
            // entry is both first and last.
            Collections.reverse(messages);
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.VISIBLE);
            bindNotify(messages.get(0), mOneBusInfo, mOneOrderState, mOneNotifyTime);
            bindNotify(messages.get(1), mTwoBusInfo, mTwoOrderState, mTwoNotifyTime);
        }
    }

    /**
     * Fills one notification row. Type 1 is shown as a route built from the station codes, plus
     * its order state; every other type shows its content text and hides the order-state view.
     */
    private void bindNotify(NotifyMessage notify, TextView busInfo, TextView orderStatus,TextView time) {
        NotifyMessage.Data data = notify.getData();
        // The stored time goes through ResourceUtils.parseTime before the shared date formatter,
        // so both rows use the same display format.
        time.setText(xuqk.github.zlibrary.basekit.utils.DateUtils.formatTime(ResourceUtils.parseTime(data.getTime())));

        if (1 == notify.getType()) {
            String startStationCode = data.getStartStationCode();
            // Only the end code is formatted, and String.valueOf turns it into text first; the
            // start code is shown as stored.
            String endStationCode = ResourceUtils.formatStationCode(String.valueOf(data.getEndStationCode()));
            busInfo.setText(ResourceUtils.getString(R.string.bus_info_notify, startStationCode, endStationCode));

            orderStatus.setText(data.getOrderState());
            orderStatus.setVisibility(View.VISIBLE);

        } else {
            busInfo.setText(data.getContent());
            orderStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The lint warning for reading a hardware identifier is suppressed because Build.SERIAL is
     * read below.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter gets mData before any page arrives, so later in-place changes followed by
        // notifyDataSetChanged are enough to refresh it.
        mNewsAdapter = new MainNewsAdapter();
        mNewsAdapter.setData(mData);
        mNewsList.setAdapter(mNewsAdapter);

        mSerialNumber = Build.SERIAL;
        presenter.loadNews(mSerialNumber, "load");
        setupListeners();

        updateNotifyViews();
    }

    /**
     * Flag "new" replaces the current items, and any other flag appends. A null or empty page only
     * shows a toast and ends the loading state.
     */
    public void addNewsData(List<MainNewsModel.ListNewsBean> list, String flag) {
        if (null == list || list.size() <= 0) {
            ToastUtils.show("没有更多数据了");
            finishLoading();
            return;
        }

        // For example, with three items shown, a page of two under "new" leaves two items, while
        // under any other flag it leaves five.
        if (TextUtils.equals(flag, "new")) {
            mData.clear();
        }
        mData.addAll(list);
        // Passing the same list again keeps the adapter pointed at mData, and notifyDataSetChanged
        // then redraws every row.
        mNewsAdapter.setData(mData);
        mNewsAdapter.notifyDataSetChanged();
        finishLoading();
    }

    /**
     * Stops both the pull-down refresh and the load-more indicators. It is called after a
     * successful page and after an empty one alike.
     */
    public void finishLoading() {
        mNewsList.setRefreshing(false);
        mNewsList.setLoading(false);
    }

    private void setupListeners() {
        // There are three offset cases: 0 is fully expanded, an offset whose absolute value equals
        // getTotalScrollRange() is fully collapsed, and anything else is in between. Only the
        // in-between case fades the header.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {// 展开状态
                mAtTop = true;
                mToolbar.setVisibility(View.GONE);
                tb_tool_bar.setVisibility(View.GONE);
                setToolbarAlpha(255);
                mToolbar.getBackground().setAlpha(255);
                mNewsList.setSelectionAfterHeaderView();
            } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {// 折叠状态
                mAtTop = false;
                mToolbar.setVisibility(View.VISIBLE);
                tb_tool_bar.setVisibility(View.VISIBLE);
                setToolbarAlpha(255);
                mToolbar.getBackground().setAlpha(255);

            } else {
                mAtTop = true;
                // 中间状态
                if (mHomeBg == null) {
                    return;
                }
                // Fading runs only while the header background is visible; otherwise the
                // in-between state changes nothing but the intercept flag.
                if (mHomeBg.getVisibility() == View.VISIBLE) {
                    int toolbarTotalHeight = Math.abs(appBarLayout.getTotalScrollRange());//toolbar总高度
                    // Pixels of offset per alpha step. It is at least 1, so the division below
                    // cannot divide by zero when the scroll range is under 255 px.
                    int stepPixel = Math.max(1, toolbarTotalHeight / 0xFF);//透明度每变化一级对应的偏移像素数
                    // For example, a range of 510 gives a step of 2, and an offset of -100 gives
                    // alpha (510 - 100) / 2 = 205, leaving the toolbar background at 50. With a
                    // range of 600 the step is also 2, and an offset of -10 gives 295, which the
                    // cap below reduces to 255.
                    int alpha = (toolbarTotalHeight - Math.abs(verticalOffset)) / stepPixel;
                    if (alpha >= 0xFF) {
                        alpha = 0xFF;
                    }

                    setToolbarAlpha(alpha);
                    mToolbar.setVisibility(View.VISIBLE);
                    tb_tool_bar.setVisibility(View.VISIBLE);
                    // The toolbar background uses the inverse alpha, so it grows opaque as the
                    // header fades.
                    mToolbar.getBackground().setAlpha(255-alpha);
                }
            }
            // Runs after all three cases. The early return for a null mHomeBg is the only path
            // that skips it.
            mNestedScrollView.setIntercepting(mAtTop);
        });

        // Load and refresh callbacks go through a separate listener object that is built with this
        // fragment.
        mNewsList.setOnLoadListener(new MainFragmentRefreshListener(MainFragment.this));
    }

    /**
     * Back handling depends on mAtTop. When the bar is expanded or mid-scroll the page is
     * finished; only from the fully collapsed state does it reopen the bar and scroll the list to
     * its start instead.
     */
    public void backToTop() {
        if (mAtTop) {
            finishPage();
        } else {
            mAppBarLayout.setExpanded(true);
            mNewsList.setSelectionAfterHeaderView();
        }
    }

    /**
     * Applies one alpha across the header. The drawables take the 0-255 value directly, while the
     * text views take it scaled to 0-1, so 128 becomes about 0.50.
     */
    private void setToolbarAlpha(int alpha) {
        scanToTakeBus.getDrawable().setAlpha(alpha);
        mHomeBg.getBackground().setAlpha(alpha);

        float fAlpha = (float) alpha / 255;
        mCardRecharge.setAlpha(fAlpha);
        busTime.setAlpha(fAlpha);
        busMap.setAlpha(fAlpha);
        contact.setAlpha(fAlpha);
        hoping.setAlpha(fAlpha);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main;
    }

    @OnClick({R.id.scanToTakeBus, R.id.iv_scan,
            R.id.tv_card_recharge, R.id.iv_card_recharge,
            R.id.busTime, R.id.iv_real_time_bus,
            R.id.busMap, R.id.iv_map,
            R.id.contact, R.id.iv_contact_customer,
            R.id.tv_hoping, R.id.forHelp,
            R.id.tv_used_help, R.id.iv_back_home_page,
            R.id.ll_notify_layout})
    public void onClick(View view) {
        // Each shortcut has a text view and an icon that share a case, so both open the same
        // screen.
        switch (view.getId()) {
            case R.id.scanToTakeBus://主页二维码
            case R.id.iv_scan:
                QrActivity.start(view.getContext());
                break;
            case R.id.tv_card_recharge:
            case R.id.iv_card_recharge:
                AccountRechargeActivity.launch(view.getContext());
                break;
            case R.id.iv_back_home_page:
                mAppBarLayout.setExpanded(true);
                mNewsList.setSelectionAfterHeaderView();
                break;
            case R.id.tv_used_help:
            case R.id.forHelp:
                HelpActivity.start(view.getContext());
                break;
            case R.id.tv_hoping:
                ToastUtils.show("敬请期待");
                break;
            case R.id.busTime:
            case R.id.iv_real_time_bus:
                H5Activity.start(view.getContext(), "http://realtime-bus.example:8081/jah5/index.html", ResourceUtils.getString(R.string.bus_time), null);
                break;
            case R.id.busMap:
            case R.id.iv_map:
                H5Activity.start(view.getContext(), "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E4%BA%A4%E7%AB%99&c=318&searchFlag=sort&center_rank=1&da_src=indexnearbypg.nearby/tab=place&center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&vt=map", ResourceUtils.getString(R.string.bus_map), null);
                break;
            case R.id.contact:
            case R.id.iv_contact_customer:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:0123456789"));
                startActivity(dialIntent);
                break;
            case R.id.ll_notify_layout:
                // With no stored notifications the list screen is not opened, and a toast is shown
                // instead.
                if (AppPreferences.getNotifyMessages().size() == 0) {
                    ToastUtils.show(R.string.no_more_msg_data);
                    return;
                }
                NotifyMessageActivity.start(view.getContext());
                break;
            default:
        }
    }

    /**
     * Both bus subscribers are delivered on the main thread, so they can redraw the panel
     * directly. The panel is rebuilt from stored preferences whatever the payload is.
     */
    @Subscribe(tags = {
            @Tag("clearMsg")
    }, thread = EventThread.MAIN_THREAD)
    public void clearMsg(String orderId) {
        updateNotifyViews();
    }

    /**
     * Runs for the "receiveServerMsg" tag and likewise rebuilds the notice panel from storage.
     */
    @Subscribe(tags = {
            @Tag("receiveServerMsg")
    }, thread = EventThread.MAIN_THREAD)
    public void receiveTransMsg(Object object) {
        updateNotifyViews();
    }
}
