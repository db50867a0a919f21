/*
 * Shows a page in a plain WebView under a DefaultTitleLayout, taking url and title from the extras
 * that start sets. No WebViewHelper setup is applied here, so the view keeps its default clients
 * and settings.
 */
package com.braledor.traffic.jian.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.view.DefaultTitleLayout;

public class LocalHtmlLoadActivity extends AppCompatActivity {

  public static final String URL = "url";
  public static final String TITLE = "title";

  public static void start(Context context, String url, String title) {
    Intent intent = new Intent(context, LocalHtmlLoadActivity.class);
    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (!TextUtils.isEmpty(url)) {
      intent.putExtra(URL, url);
    }
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra(TITLE, title);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.local_html_activity);
    Intent mIntent = getIntent();
    String title = null;
    String url = null;
    // Missing extras leave url and title null, and both are passed on as they are to loadUrl and
    // setTitle.
    if (mIntent != null) {
      title = mIntent.getStringExtra(TITLE);
      url = mIntent.getStringExtra(URL);
    }
    WebView webView = findViewById(R.id.web_view);
    webView.loadUrl(url);
    DefaultTitleLayout titleLayout = findViewById(R.id.title);
    titleLayout.setTitle(title);
  }
}
