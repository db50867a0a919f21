/*
 * Adds a title bar to the base screen through its own layout, base_title_activity, and looks up
 * the bar once the base onCreate has set that layout. Title and left or right view setters do
 * nothing while the bar is absent. The right-text helpers use the bar directly.
 */
package com.braledor.traffic.jian.common.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.mvp.Presenter;
import com.braledor.traffic.jian.common.base.view.DefaultTitleLayout;

/**
 * 包含top bar的activity
 */

public abstract class BaseTitleActivity<P extends Presenter> extends BaseActivity<P> {
	protected DefaultTitleLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This lookup must follow super.onCreate, because the layout is only set there.
		titleLayout = (DefaultTitleLayout) findViewById(R.id.title_base_activity);
	}
	@Override
	public int getLayoutId() {
		return R.layout.base_title_activity;
	}

	public void addRightView(View view) {
		if (titleLayout != null)
			titleLayout.addRightView(view, null);
	}

	protected void addLeftView(View view) {
		if (titleLayout != null) titleLayout.addLeftView(view, null);
	}

	public void setTitle(String title) {
		if(titleLayout ==null) return;

		// A null or empty title is shown as an empty string.
		titleLayout.setTitle(!TextUtils.isEmpty(title)?title:"");
	}
	@Override
	public void setTitle(int id) {
		if(titleLayout ==null) return;
		// The string is resolved through the application context, not through this activity.
		titleLayout.setTitle(AppContextHolder.getContext().getString(id));
	}

	/**
	 * This and the other right-text helpers require the title bar to be present.
	 */
	protected void setRightText(String text) {
		titleLayout.setRightText(!TextUtils.isEmpty(text)?text:"");
	}

	protected TextView getRightTextView(){

		return titleLayout.getRightTextView();
	}

	protected void setRightTextById(int id){
		titleLayout.setRightText(ResourceUtils.getString(id));
	}
}
