/*
 * Bridges UrlWebViewClient back to a WebViewHelper. Each navigation is answered by the helper's
 * handleUrl, and page-finished events are ignored.
 */
package com.braledor.traffic.jian.common.webview;

import android.webkit.WebView;

class DefaultUrlLoadListener implements UrlWebViewClient.UrlLoadListener {

  final WebViewHelper webViewHelper;

  DefaultUrlLoadListener(WebViewHelper webViewHelper) {
    this.webViewHelper = webViewHelper;
  }

  @Override
  public boolean shouldOverrideUrl(WebView webView, String url) {
    return webViewHelper.handleUrl(webView, url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {

  }
}
