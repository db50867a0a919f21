/*
 * WebViewClient that passes navigation and page-finished events to an optional UrlLoadListener. It
 * cancels loads with SSL errors and replaces any failed load with a bundled error page.
 */
package com.braledor.traffic.jian.common.webview;

import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlWebViewClient extends WebViewClient {

  /**
   * H5Fragment compares the current URL with this to refuse going back while the error page is
   * shown.
   */
  public static final String errorPageUrl = "file:///android_asset/html/error.html";
  private UrlLoadListener urlListener;

  @Override
  public void onReceivedSslError(WebView view, final SslErrorHandler handler,
      SslError error) {
    handler.cancel(); // Reject pages with SSL certificate errors
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // Returning true stops the WebView from loading the URL; without a listener, the default
    // handling applies.
    if (urlListener != null) {
      return urlListener.shouldOverrideUrl(webView, url);
    }
    return super.shouldOverrideUrlLoading(webView, url);

  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
      String realm) {
    super.onReceivedHttpAuthRequest(view, handler, host, realm);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (urlListener != null) {
      urlListener.onPageFinished(view, url);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // The failed URL is dropped and the same view shows the asset page instead.
    view.loadUrl(errorPageUrl);
  }

  public interface UrlLoadListener {

    boolean shouldOverrideUrl(WebView webView, String url);

    void onPageFinished(WebView view, String url);
  }

  public void setUrlListener(UrlLoadListener urlListener) {
    this.urlListener = urlListener;
  }
}
