/*
 * Configures, loads and tears down WebViews. setup installs a TitleChromeClient for page titles
 * and a UrlWebViewClient whose listener sends each navigation back to handleUrl; by default that
 * listener is a DefaultUrlLoadListener built from this helper. loadUrl appends default parameters
 * and chooses GET or POST, destroyWebView releases a view, and clearCookies wipes the shared
 * cookie store.
 */
package com.braledor.traffic.jian.common.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

import com.braledor.traffic.jian.common.config.AppContextHolder;

public class WebViewHelper {

  private static final String emptyString = "";
  private UrlWebViewClient.UrlLoadListener urlListener;
  private List<String> schemeList;
  private static final String[] allowedSchemes = new String[]{"http", "https",};

  {
    // Matching against this list is exact, so a scheme written as "HTTPS" is not dispatched.
    schemeList = Arrays.asList(allowedSchemes);
  }

  public WebViewHelper() {

  }

  public void setup(WebView mWebView, TitleChromeClient.TitleListener listener) {
    if (mWebView == null) {
      return;
    }
    final TitleChromeClient titleChromeClient = new TitleChromeClient();
    final UrlWebViewClient webViewClient = new UrlWebViewClient();
    titleChromeClient.setTitleListener(listener);
    // getUrlListener is read only here, so a custom listener takes effect only if setUrlListener
    // is called before setup.
    webViewClient.setUrlListener(getUrlListener());

    WebSettings settings = mWebView.getSettings();

    settings.setJavaScriptEnabled(true);//是否支持JavaScript

    //缓存设置 启动缓存
    settings.setDatabasePath(AppContextHolder.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
    settings.setDatabaseEnabled(true);
    // AppCache (its path, switch and 8 MB size) is gone from WebView since API 33
    settings.setDomStorageEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setPluginState(WebSettings.PluginState.ON);
    settings.setBuiltInZoomControls(true);
    //适应页面大小
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);

    mWebView.requestFocus();
    mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    mWebView.setMapTrackballToArrowKeys(false);
    mWebView.setWebChromeClient(titleChromeClient);
    mWebView.setWebViewClient(webViewClient);
    // Returning false leaves key events, back included, to the WebView and the activity.
    mWebView.setOnKeyListener((v, keyCode, event) -> false);
    //下载交由系统默认浏览器处理
    mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
      // Downloads go to whatever app handles ACTION_VIEW for the URL. The application context is
      // not an Activity, so NEW_TASK is needed.
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      AppContextHolder.getContext().startActivity(intent);
    });
    mWebView.setOnLongClickListener(v -> {
      return true;
    });
    mWebView.setVerticalScrollbarOverlay(true);
  }

  public void destroyWebView(WebView mWebView) {
    if (mWebView == null) {
      return;
    }
    // The view is removed from its parent first. Loading is then stopped, JavaScript turned off
    // and trivial markup loaded before caches, history and state are cleared. destroy comes last,
    // and the view must not be used after it.
    ViewParent parent = mWebView.getParent();
    if (parent != null) {
      ((ViewGroup) parent).removeView(mWebView);
    }
    mWebView.stopLoading();
    mWebView.getSettings().setJavaScriptEnabled(false);
    mWebView.loadData("<a></a>", "text/html", "utf-8");
    mWebView.clearCache(false);
    mWebView.clearHistory();
    mWebView.destroyDrawingCache();
    mWebView.removeAllViews();
    mWebView.clearView();
    mWebView.clearDisappearingChildren();
    mWebView.freeMemory();
    mWebView.clearFocus();
    mWebView.clearMatches();
    mWebView.clearSslPreferences();
    mWebView.destroy();
  }

  /**
   * 加载页面
   */
  public void loadUrl(WebView webView, String url, String params) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (webView == null) {
      return;
    }
    final String setUrl = appendParams(url, buildParams(url));

    // Empty params means a plain GET of setUrl; otherwise the bytes of params are sent as the body
    // of a POST to setUrl.
    if (TextUtils.isEmpty(params)){

      webView.loadUrl(setUrl);
    }else{
      webView.postUrl(setUrl,EncodingUtils
          .getBytes(params, "BASE64"));
    }
  }

  /**
   * 默认参数在此添加
   */
  private Map<String, Object> buildParams(String url) {
    return new HashMap<>();
  }

  private String appendParams(String oldUrl, Map<String, Object> params) {
    if (params == null) {
      return oldUrl;
    }
    if (params.isEmpty()) {
      return oldUrl;
    }
    // Example: oldUrl "a?x=1" with {k=v} builds "k=v&", trims the trailing "&" and returns
    // "a?x=1&k=v". Without a "?" the result is "a?k=v".
    final String connector = oldUrl.contains("?") ? "&" : "?";
    final StringBuilder paramBuilder = new StringBuilder();
    for (String key : params.keySet()) {
      paramBuilder.append(key).append("=").append(params.get(key)).append("&");
    }
    String paramsString;
    if (paramBuilder.length() > 0) {
      paramsString = paramBuilder.substring(0, paramBuilder.length() - 1);
    } else {
      paramsString = emptyString;
    }
    return oldUrl.concat(connector).concat(paramsString);
  }

  public UrlWebViewClient.UrlLoadListener getUrlListener() {
    // Created once on first use, so setup and later callers share one listener unless
    // setUrlListener replaces it.
    if (urlListener == null) {
      urlListener = new DefaultUrlLoadListener(this);
    }
    return urlListener;
  }

  /**
   * False lets the WebView load the URL itself. This happens when there is no scheme, when the
   * scheme is not allowed, or when no handler matches.
   */
  boolean handleUrl(WebView webView, String urlString) {
    Uri uri = Uri.parse(urlString);
    String scheme = uri.getScheme();
    if (TextUtils.isEmpty(scheme)) {
      return false;
    }
    if (schemeList.contains(scheme)) { // 如果是网页跳转则执行dispatch
      return UrlDispatcher.getInstance().dispatch(webView, uri, urlString);
    }
    return false;
  }

  public void setUrlListener(UrlWebViewClient.UrlLoadListener urlListener) {
    this.urlListener = urlListener;
  }

  /**
   * 清除 Cookies
   */
  public static void clearCookies() {
    // Creates the CookieSyncManager instance so that the sync call at the end has one to flush the
    // removals through.
    CookieSyncManager.createInstance(AppContextHolder.getContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.removeSessionCookie();// 移除
    cookieManager.removeAllCookie();
    CookieSyncManager.getInstance().sync();
  }
}
