/*
 * Forwards each page title the WebView reports to one TitleListener; H5Fragment uses this to set
 * the activity title. With no listener set, titles are dropped.
 */
package com.braledor.traffic.jian.common.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TitleChromeClient extends WebChromeClient {

  private TitleListener titleListener;

  public void setTitleListener(TitleListener titleListener) {
    this.titleListener = titleListener;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    if (titleListener != null) {
      titleListener.onReceivedTitle(view, title);
    }
  }

  public interface TitleListener {
    void onReceivedTitle(WebView view, String title);
  }

}
