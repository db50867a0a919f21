/*
 * Hosts the WebView for H5Activity. It reads url and params from its arguments, lets WebViewHelper
 * configure and load the view, and copies each page title to the activity. The activity is looked
 * up through a weak reference when a title arrives. onDestroy clears that reference and the held
 * activity before the helper tears the WebView down.
 */
package com.braledor.traffic.jian.common.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.config.AppContextHolder;

import java.lang.ref.WeakReference;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public class H5Fragment extends BaseFragment {

  protected String url;
  protected String params;

  protected WebView mWebView;
  private WeakReference<H5Activity> activityRef;
  private H5Activity activity;

  protected WebViewHelper helper;

  @Override
  protected int getLayoutRes() {
    return R.layout.webview_fragment;
  }

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      // Without arguments, url stays null and the helper's loadUrl returns at once.
      url = args.getString(H5Activity.URL, "");
      params = args.getString(H5Activity.PARAMS, "");
    }
    initWebView();
  }

  private void initWebView() {
    mWebView = (WebView) rootView.findViewById(R.id.webview_fragment);
    helper = new WebViewHelper();
    TitleChromeClient.TitleListener listener = (view, title) -> {
      if (activityRef == null) {
        return;
      }
      activity = activityRef.get();
      if (activity != null) {
        activity.setTitle(title);
      }
    };
    // The cast requires the host to be an H5Activity. The listener above reads this reference only
    // when a title arrives, so assigning it after the lambda still works.
    activityRef = new WeakReference<>((H5Activity) getActivity());
    helper.setup(mWebView, listener);
    helper.loadUrl(mWebView, url, params);
  }

  public boolean goBackIfPossible() {
    if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext()) || mWebView == null ||
        !mWebView.canGoBack() || TextUtils
        .equals(UrlWebViewClient.errorPageUrl, mWebView.getUrl())) {
      // On the error page, false makes back leave the screen instead of returning to the page that
      // failed to load.
      return false;
    }
    mWebView.goBack();
    return true;
  }

  @Override
  public void onDestroy() {
    if (activityRef != null) {
      activityRef.clear();
      activityRef = null;
    }
    activity = null;
    if (helper != null) {
      helper.destroyWebView(mWebView);
    }
    super.onDestroy();
  }


}
