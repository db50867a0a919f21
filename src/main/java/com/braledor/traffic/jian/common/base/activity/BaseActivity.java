/*
 * Base screen for the app's activities. onCreate sets the layout from getLayoutId, binds views
 * with ButterKnife, registers on the event bus and attaches the presenter from createPresenter;
 * onDestroy detaches, unbinds and unregisters these again. It also swaps fragments into a
 * container, hides the soft keyboard when a touch lands outside the focused EditText, and tracks
 * one loading dialog in a field. On destroy it also clears input method manager fields that still
 * point at views of this activity.
 */
package com.braledor.traffic.jian.common.base.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.base.mvp.Presenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.LoadingDialog;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.OnBackPressedListener;
import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public abstract class BaseActivity<P extends Presenter> extends RxAppCompatActivity implements BaseView {

	/**
	 * Set in onCreate and released in onDestroy, which calls unbind without a null check, so
	 * onCreate must have run first.
	 */
	private Unbinder unbinder;
	/**
	 * Null unless a subclass overrides createPresenter; attach and detach are skipped then.
	 */
	public P presenter;
	protected BaseFragment fragment;
	/**
	 * Refers only to the most recently shown loading dialog, which is the one dismissDialog
	 * closes.
	 */
	private BaseNiceDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, so that the bound views exist.
		setContentView(getLayoutId());
		//绑定view
		unbinder = ButterKnife.bind(this);
		BusProvider.getBus().register(this);
		// The presenter is attached after binding, so it sees a view whose widgets are ready.
		presenter = createPresenter();
		if (presenter != null) {
			presenter.attachView(this);
		}
	}

	protected int getLayoutId() {
		return R.layout.base_activity;
	}

	protected P createPresenter() {
		return null;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showToastById(int id) {
		ToastUtils.show(id);
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(msg);
	}

	@Override
	public void finishPage() {
		finish();
	}

	protected void addFragment(Fragment fragment) {
		addFragmentWithOptions(fragment, null, false);
	}

	/**
	 * Replaces whatever sits in fragment_container_activity, so the layout must contain that id.
	 * It does nothing for a finishing activity or a null fragment, and a null bundle leaves
	 * existing arguments untouched. commitAllowingStateLoss lets the commit run after state is
	 * saved, but the change may then be lost on restore.
	 */
	protected void addFragmentWithOptions(Fragment fragment, Bundle bundle, boolean addToBackStack) {

		if (isFinishing()) {
			return;
		}
		if (fragment == null) {
			return;
		}

		if (bundle != null) {
			fragment.setArguments(bundle);
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fragment_container_activity, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}

		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN triggers the keyboard check, and focus is read before the event is
		// dispatched, so the check uses the view focused before this touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideKeyboard(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null && v != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent only when no view
			// consumed them.
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			}
			return onTouchEvent(ev);
		}
	}

	protected void hideKeyboard() {
		View v = getCurrentFocus();
		if (v == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * True only when the focused view is an EditText and the touch lies outside its
	 * window-relative bounds. Example: an EditText at (0,100) sized 300x50 spans y 100 to 150, so
	 * a touch at y=200 returns true and one at (10,120) returns false. The comparisons are strict,
	 * so a touch exactly on an edge counts as outside.
	 */
	public boolean shouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0]
					, top = l[1]
					, bottom = top + v.getHeight()
					, right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	@Override
	public void showDialog(String text) {
		// The field now points at this new dialog, and a back press inside the dialog dismisses
		// it.
		dialog = LoadingDialog.newInstance(text)
				.setOnBackPressedListener(new OnBackPressedListener() {
					@Override
					protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
						dialog.dismiss();
					}
				})
				.show(getSupportFragmentManager());
	}

	@Override
	public void showDialogById(int id) {
		dialog = LoadingDialog.newInstance(getString(id))
				.setOnBackPressedListener(new OnBackPressedListener() {
					@Override
					protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
						dialog.dismiss();
					}
				})
				.show(getSupportFragmentManager());
	}

	@Override
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Detaching first stops the presenter from reaching the view before its widgets are
		// unbound.
		if (presenter != null) {
			presenter.detachView();
		}
		unbinder.unbind();
		super.onDestroy();
		dismissDialog();
		BusProvider.getBus().unregister(this);
		fixInputMethodLeak(this);
	}

	public boolean checkNetwork() {
		boolean check = NetworkUtils.isNetworkAvailable(this);
		if (!check) {
			ToastUtils.show(R.string.invalid_network);
		}
		return check;
	}

	/**
	 * Uses reflection to read the input method manager's private view fields and nulls each one
	 * holding a view from this context. It skips null or non-View values, and it logs and moves
	 * past fields that are missing or inaccessible. It returns at the first field holding a view
	 * from another context, leaving later fields unchecked.
	 */
	public static void fixInputMethodLeak(Context context) {
		if (context == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		String[] candidateViewFields = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
		for (String field : candidateViewFields) {
			try {
				Field declaredField = imm.getClass().getDeclaredField(field);
				if (!declaredField.isAccessible()) {
					declaredField.setAccessible(true);
				}
				Object origin = declaredField.get(imm);
				if (origin == null || !(origin instanceof View)) {
					continue;
				}

				View aView = (View) origin;
				if (aView.getContext() == context) {
					declaredField.set(imm, null);
				} else {
					return;
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
