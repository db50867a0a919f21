/*
 * Shows a payment QR code built on the device from the current time, the latest known location and
 * the stored balance. That content is passed through CertManager.buildQrCode and rendered to a
 * bitmap off the main thread. Whether the code or a status panel appears depends on the stored
 * user state string and certificate validity, checked in refreshState on each resume and again
 * when the code or refresh area is tapped. A spinning icon marks a refresh in progress and keeps
 * those taps disabled until stopRefreshAnimation. A location listener writes the coordinates that
 * buildQrContent reads, a Handler holds a refresh task posted 60 seconds ahead, and onDestroy
 * releases all three.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.presenter.SettingPresenter;
import com.braledor.traffic.jian.business.pay.activity.AccountRechargeActivity;
import com.braledor.traffic.jian.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.global.AppPreferences;
import com.braledor.traffic.jian.global.GlobalConstants;
import com.garlavex.signing.CertManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class QrFragment extends BaseFragment<SettingPresenter> {

    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCode;
    @BindView(R.id.tv_hint_text)
    TextView mHintText;
    @BindView(R.id.ll_refresh)
    LinearLayout mRefresh;
    @BindView(R.id.tv_refresh_text)
    TextView mRefreshText;
    @BindView(R.id.iv_refresh_icon)
    ImageView mRefreshIcon;

    /**
     * Null before initView and after releaseResources; stopRefreshAnimation checks for that, so a
     * late error from generateQrCode after destroy does nothing.
     */
    private ObjectAnimator refreshAnimator;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_scan_qr;
    }

    /**
     * Order matters: the animator must exist before startRefreshAnimation uses it, and location
     * arrives asynchronously, so a code built before a fix uses 0.0 for both coordinates.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 初始化动画
        initRefreshAnimation();
        // 屏幕亮度调到最高
        setScreenBrightness(1);

        //启动定位
        requestLocation();

        // 开始更新动画
        startRefreshAnimation();
        //开启60秒定时刷新（刷新二维码）
        mHandler.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    @Override
    public void onResume() {
        super.onResume();

        //刷新状态，并且获取用户状态
        refreshState();
    }


    /**
     * 刷新，并且重新获取服务端状态
     */
    final void refreshState() {
        // For example, state "1" with a valid certificate builds a fresh code, and "0" shows the
        // no-balance panel. "1" with an expired certificate goes to updateStateView, which has no
        // case for "1" and leaves the screen as it was. The fetch below runs in every case.
        String userState = AppPreferences.getUserState();
        if (TextUtils.equals("1", userState) && AppPreferences.isCertDurationValid()) {

            generateQrCode();
        } else {
            updateStateView(userState);
        }
        //获取用户状态
        presenter.fetchUserState();
    }

    /**
     * 生成二维码
     */
    public void generateQrCode() {
        // Emits one bitmap from the computation scheduler and shows it on the main thread; any
        // exception while building or encoding reaches the error handler, which only stops the
        // spinner and leaves the previous image in place.
        Observable.create(emitter -> {

            String qrcode = CertManager.buildQrCode(buildQrContent(), "01");
            Bitmap result = new QREncode.Builder(getContext()).setContents(qrcode).build().encodeAsBitmap();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object ->
                {
                    showQrCode((Bitmap) object);
                }, throwable -> stopRefreshAnimation());
    }

    /**
     * 初始化二维码更新的动画
     */
    private void initRefreshAnimation() {
        // 旋转的动画效果，更新一轮旋转360度
        refreshAnimator = ObjectAnimator.ofFloat(mRefreshIcon, "rotation", 0.0f, 360.0f);
        // One full turn every 700 ms, repeated without end and restarting from 0, so the icon
        // spins at constant speed until end() is called.
        refreshAnimator.setDuration(700);
        refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
        refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
        // 线性匀速变化
        refreshAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        if (refreshAnimator != null) {
            refreshAnimator.end();
            refreshAnimator.cancel();
            refreshAnimator = null;
        }

        if (locationManager != null) {
            locationManager.removeUpdates(locationChangeListener);//务必先清除监听，后置空对象
            locationChangeListener = null;
            locationManager = null;
        }

        if (mHandler != null) {
            // Removing the pending task keeps it from running after the fragment is destroyed.
            mHandler.removeCallbacks(refreshRunnable);
            mHandler = null;
            refreshRunnable = null;
        }
    }

    public String buildQrContent() {
        // The int factor is 100000, so five decimal places survive: latitude 28.5 becomes 2850000
        // and longitude 115.25 becomes 11525000.
        BigDecimal bigLatitude = new BigDecimal(latitude * (10 * 10 * 10 * 10 * 10));
        BigDecimal bigLongitude = new BigDecimal(longitude * (10 * 10 * 10 * 10 * 10));

        //%08d 补0 长度为8
        String latitude = String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(bigLatitude).split("\\.")[0]));
        // Only the digits before the decimal point are kept, so the value is truncated rather than
        // rounded and then padded to eight digits: 2850000 gives "02850000", and 11525000 stays
        // "11525000".
        String longitude = String.format(Locale.ENGLISH, "%08d", Integer.valueOf(String.valueOf(bigLongitude).split("\\.")[0]));
        int balance = getBalanceValue();

        // Eight lowercase hex digits, for example a balance of 1500 becomes "000005dc".
        String balanceHex = String.format("%08x", balance);
        long timestamp = System.currentTimeMillis() / 1000;
        // Fields are joined without separators in this order: unpadded hex seconds, the literal
        // "00B4", latitude, longitude, the literal "0000", balance, then a fixed run of zeros.
        return Long.toHexString(timestamp) + "00B4" + latitude + longitude + "0000" + balanceHex + "000000000000000000000000000000000000000000000000000000000000";
    }

    /**
     * 获取余额
     */
    private int getBalanceValue() {
        int balance = 0;
        try {
            // The balance is stored as text; null, an empty value or a decimal such as "12.50"
            // makes Integer.valueOf throw, and the empty catch leaves the result at 0.
            balance = Integer.valueOf(AppPreferences.getBalance());
        } catch (Exception e) {
        }
        return balance;
    }

    private void showQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap arrives asynchronously, so a fragment detached in the meantime drops it
            // instead of touching its views.
            if (getActivity() == null) return;
            mQrCode.setImageBitmap(bitmap);
            mRefreshText.setText(R.string.click_refresh);
            mHintText.setText(R.string.qrcode_hint);
            //结束更新动画
            stopRefreshAnimation();
        }
    }

    public void updateStateView(String usState) {

        // Only "0", "2", "3", "4" and "6" change the screen, with "3" and "4" sharing an icon but
        // not a hint. "1", "5" and any unknown value leave the views and the spinner as they were.
        switch (usState) {
            case "0": //无余额
                showStatusView(R.drawable.qr_no_balance, R.string.no_balance_hint, R.string.handle_it);
                break;
            case "2": //当天受限
                showStatusView(R.drawable.qr_limit_today, R.string.limit_today_hint, R.string.handle_it);
                break;
            case "3": //灰度名单
                showStatusView(R.drawable.qr_arrearage, R.string.grey_list_hint, R.string.handle_it);
                break;
            case "4": //黑名单
                showStatusView(R.drawable.qr_arrearage, R.string.black_list_hint, R.string.handle_it);
                break;
            case "5": //注销
                break;
            case "6": //无网络
                showStatusView(R.drawable.qr_no_network, R.string.no_internet_hint, R.string.handle_it);
                break;
        }
    }

    /**
     * 显示状态界面
     *
     * @param iconResId    图标
     * @param textResId    文字描述
     * @param refreshResId 按钮文字
     */
    private void showStatusView(int iconResId, int textResId, int refreshResId) {
        // The status icon replaces the QR image in the same ImageView, so no code stays visible
        // while a status is shown.
        mQrCode.setImageResource(iconResId);
        mRefreshText.setText(refreshResId);
        mHintText.setText(textResId);
        stopRefreshAnimation();
    }

    /**
     * 结束更新动画
     */
    public void stopRefreshAnimation() {
        if (refreshAnimator == null) {
            return;
        }
        setRefreshEnabled(true);
        refreshAnimator.end();
    }

    /**
     * 开启更新动画
     */
    public void startRefreshAnimation() {
        // Disabling both clickable views keeps a second tap from starting another refresh while
        // one is running.
        setRefreshEnabled(false);
        refreshAnimator.start();
    }

    /**
     * 是否可用刷新二维码
     */
    private void setRefreshEnabled(boolean enabled) {
        mRefresh.setEnabled(enabled);
        mQrCode.setEnabled(enabled);
    }


    /**
     * 设置窗口亮度
     *
     * @param value 0.0~1.0
     */
    private void setScreenBrightness(float value) {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // FLAG_SECURE is also added, which keeps the window content out of screenshots and off
        // non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applies to this window only; 1 means full brightness.
        lp.screenBrightness = value;
        window.setAttributes(lp);
    }

    private LocationManager locationManager;
    private LocationChangeListener locationChangeListener;

    //纬度
    private double latitude;
    //经度
    private double longitude;

    /**
     * 60000 ms, that is 60 seconds, used for the first post in initView and for each re-post after
     * a tap.
     */
    final int refreshIntervalMs = 60000;//二维码刷新频率

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        locationChangeListener = new LocationChangeListener(this);
        //获取地理位置管理器
        locationManager = (LocationManager) AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        String provider = null;
        //获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);
        // GPS is preferred when enabled, then the network provider; with neither, no location is
        // read and both coordinates stay 0.0.
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            provider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        final String finalProvider = provider;
        RxPermissions permissions = new RxPermissions(getActivity());
        // RxPermissions emits true only when both permissions are granted; on false nothing
        // happens and the coordinates keep their previous values.
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // A cached fix is used at once; without one, updates are requested with
                        // zero minimum time and distance, so every fix is delivered until
                        // releaseResources removes the listener.
                        Location location = locationManager.getLastKnownLocation(finalProvider);
                        if (location != null) {
                            //不为空,记录地理位置经纬度
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        } else {
                            //监视地理位置变化
                            locationManager.requestLocationUpdates(finalProvider, 0, 0, locationChangeListener);
                        }
                    }
                });
    }

    /**
     * Static and holding only a weak reference, so the registration with LocationManager does not
     * keep the fragment alive; fixes after the fragment is collected are ignored.
     */
    private static class LocationChangeListener implements LocationListener {
        private WeakReference<QrFragment> fragmentRef;

        public LocationChangeListener(QrFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLocationChanged(Location location) {
            //当地理位置发生改变时
            QrFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.latitude = location.getLatitude();
                fragment.longitude = location.getLongitude();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * releaseResources sets both it and refreshRunnable to null.
     */
    Handler mHandler = new Handler();
    private Runnable refreshRunnable = new QrRefreshTask(this);


    @OnClick({R.id.iv_qr_code, R.id.ll_refresh, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                //打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + GlobalConstants.SERVICE_PHONE));
                startActivity(intent);
                break;

            // Removing before posting resets the countdown to a full 60 seconds instead of queuing
            // a second run.
            case R.id.iv_qr_code:
            case R.id.ll_refresh:
                //重新开始定时刷新
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, refreshIntervalMs);

                // Online, the stored state is acted on through handleStateAction. Offline, state
                // "1" with a valid certificate builds a code locally, and anything else also goes
                // to handleStateAction.
                if (NetworkUtils.isNetworkAvailable(getContext())) {//有网络
                    //从服务器取状态
                    handleStateAction(view);
                    return;
                }
                String usState = AppPreferences.getUserState();

                if (TextUtils.equals("1", usState) && AppPreferences.isCertDurationValid()) {

                    //重新生成二维码
                    generateQrCode();
                } else
                    //按钮的触发
                    handleStateAction(view);
                break;
        }
    }

    public void handleStateAction(View view) {
        //处理服务端返回的不同状态
        String userState = AppPreferences.getUserState();
        // "0" and "3" open AccountRechargeActivity, "2" opens PaySelectEmptyActivity, "4" opens
        // the dialer and "6" requests certification. "5" and unknown values do nothing.
        switch (userState) {
            case "0": //无余额
                AccountRechargeActivity.launch(view.getContext());
                break;
            // Leaves taps disabled; they come back when stopRefreshAnimation runs, as showQrCode,
            // showStatusView and the generateQrCode error handler do.
            case "1": //正常
                //开启动画
                startRefreshAnimation();
                //获取用户状态
                presenter.fetchUserState();
                break;
            case "2": //当天受限
                PaySelectEmptyActivity.launch(view.getContext());
                break;
            case "3": //灰度名单
                AccountRechargeActivity.launch(view.getContext());
                break;
            case "4": //黑名单
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + GlobalConstants.SERVICE_PHONE));
                view.getContext().startActivity(intent);
                break;
            case "5": //注销
                break;
            case "6":
                presenter.requestCertification();
                break;
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("receiveServerMsg")}
    )
    public void receiveTransMsg(Object res) {//收到服务端状态
        // Events can arrive while no presenter is set, and the fetch is skipped then.
        if (presenter != null) {
            //获取用户状态
            presenter.fetchUserState();
        }
    }
}
