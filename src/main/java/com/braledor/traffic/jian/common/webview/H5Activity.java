/*
 * Opens an H5Fragment that shows a web page, passing the url, title and params extras through as
 * its arguments. A back press first steps back in the page history when the fragment allows it. A
 * bus message from AuthPayCallbackHandler shows a toast and closes the screen.
 */
package com.braledor.traffic.jian.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * 用于 WebView 显示 H5 页面
 */
public class H5Activity extends BaseTitleActivity {

  public static final String URL = "url";
  public static final String TITLE = "title";
  public static final String PARAMS = "params";

  public static void start(Context context, String url, String title, String params) {
    Intent intent = new Intent(context, H5Activity.class);
    // A non-Activity context has no task to join, so Android needs FLAG_ACTIVITY_NEW_TASK to start
    // the activity from it.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // Empty values are left out, and the fragment then reads url and params as empty strings.
    if (!TextUtils.isEmpty(url)) {
      intent.putExtra(URL, url);
    }
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra(TITLE, title);
    }
    if (!TextUtils.isEmpty(params)) {
      intent.putExtra(PARAMS, params);
    }
    context.startActivity(intent);
  }

  public static void startWithUrl(Context context, String url) {
    start(context, url, "", "");
  }

  public static void startWithParams(Context context, String url, String params) {
    start(context, url, "", params);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String title = getIntent().getStringExtra(TITLE);
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
    // All extras become the fragment arguments, so H5Fragment reads URL and PARAMS under the same
    // keys.
    fragment = (BaseFragment) Fragment.instantiate(this, H5Fragment.class.getName(),
        getIntent().getExtras());
    addFragment(fragment);
  }

  @Override
  public void onBackPressed() {
    if (fragment == null || !fragment.isAdded()) {
      super.onBackPressed();
      return;
    }
    // False from the fragment means no network, no history, or the error page is showing; the
    // activity then closes as usual.
    if (!((H5Fragment) fragment).goBackIfPossible()) {
      super.onBackPressed();
    }
  }

  @Subscribe(tags = {
      @Tag("union_bind_success_state") }, thread = EventThread.MAIN_THREAD)
  public void bindUnionSuccess(String msg) {
    ToastUtils.show(msg);
    finish();
  }

}
