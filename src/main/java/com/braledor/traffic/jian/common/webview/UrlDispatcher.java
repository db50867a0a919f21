/*
 * Lazily created singleton that routes intercepted http and https URLs to UrlHandler objects by
 * URI path. Handlers are built once by reflection from handlerClasses. The first one whose path
 * matches handles the URL, and true tells the WebView not to load it.
 */
package com.braledor.traffic.jian.common.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class UrlDispatcher {

  private static Class[] handlerClasses = {
      AuthPayCallbackHandler.class
  };

  public static UrlDispatcher getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private final List<UrlHandler> handlers = new ArrayList<>();

  private UrlDispatcher() {
    loadHandlers();
  }

  private void loadHandlers() {
    for (Class handlerClass : handlerClasses) {
      try {
        // Each class needs an accessible no-argument constructor; one that cannot be built is
        // skipped and never receives URLs.
        UrlHandler handler = (UrlHandler) handlerClass.newInstance();
        handlers.add(handler);
      } catch (Exception e) {
        // 无法实例化的处理器直接跳过
      }
    }
  }

  public boolean dispatch(WebView view, Uri uri, String url) {
    if (uri == null) {
      return false;
    }
    String path = uri.getPath();
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    try {
      for (UrlHandler handler : handlers) {
        if (handler instanceof AuthPayCallbackHandler) {
          // AuthPayCallbackHandler also matches any path containing openCardResponsePath, not only
          // its exact path.
          if (TextUtils.equals(handler.getPath(), path) || path.contains(AuthPayCallbackHandler.openCardResponsePath)) {
            handler.handle(view, uri, url);
            return true;
          }
        }else {
          if (TextUtils.equals(handler.getPath(), path)) {
            handler.handle(view, uri, url);
            return true;
          }
        }
      }
    } catch (Exception e) {
      // A handler that throws leads to false, so the WebView goes on to load the URL normally.
      e.printStackTrace();
    }
    return false;
  }

  private static class InstanceHolder {
    private static final UrlDispatcher INSTANCE = new UrlDispatcher();
  }
}
