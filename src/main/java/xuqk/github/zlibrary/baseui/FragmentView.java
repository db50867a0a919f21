/*
 * Adds to BaseView the hooks ZFragment and ZLazyFragment call while building their view.
 */
package xuqk.github.zlibrary.baseui;

import android.os.Bundle;

public interface FragmentView<VM> extends BaseView{

    int getLayoutId();

    void initView();

    void initData(Bundle savedInstanceState);

    boolean useEventBus();

    VM getViewModel();

    String getViewModelKey();
}
