/*
 * Contract for a handler that owns one URI path and processes matching navigations.
 */
package com.braledor.traffic.jian.common.webview;

import android.net.Uri;
import android.webkit.WebView;

public interface UrlHandler {

  String getPath();

  void handle(WebView view, Uri uri, String url);

}
