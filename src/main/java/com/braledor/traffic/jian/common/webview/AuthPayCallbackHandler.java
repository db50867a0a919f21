/*
 * Handles a binding callback URL. It picks a success message, or a failure message when the URL
 * holds openCardResponsePath, and posts it on the bus tag that H5Activity subscribes to.
 */
package com.braledor.traffic.jian.common.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.config.AppContextHolder;

import xuqk.github.zlibrary.basekit.BusProvider;

public class AuthPayCallbackHandler implements UrlHandler {

  private static final String authPayPath = "/mobile/authPay/callback.action";
  public static final String openCardResponsePath = "channel_server_hohhot/channel/openCard/response";

  @Override
  public String getPath() {
    return authPayPath;
  }

  @Override
  public void handle(WebView view, Uri uri,String url) {
    String msg = AppContextHolder.getContext().getString(R.string.pay_manage_bind_success);
    if(url.contains(openCardResponsePath)){
      msg = AppContextHolder.getContext().getString(R.string.pay_manage_bind_failed);
    }
    BusProvider.getBus().post("union_bind_success_state", msg);
    // UrlDispatcher returns true after this, so the WebView does not load the URL on its own; this
    // call loads it.
    view.loadUrl(url);
  }

}
