/*
 * Lazy variant of ZFragment built on the hooks of LazyFragment. onCreateLazy sets and binds the
 * content view, registers with the event bus, obtains the view model, and runs initView, initData
 * and initOnCreate in that order; the other lazy hooks emit START through STOP into the lifecycle
 * subject. BaseView forwarding, the view-model holder and Rx lifecycle binding work as in
 * ZFragment, except that onBackPressed first closes a loading dialog that is showing.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.dialog.DialogHelper;
import xuqk.github.zlibrary.basekit.dialog.LoadingDialog;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.OnBackPressedListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

public abstract class ZLazyFragment<D extends ViewDataBinding, VM extends BaseViewModel> extends LazyFragment implements FragmentView{

    private D binding;

    private VM viewModel;

    private BaseNiceDialog dialog;

    /**
     * Receives CREATE from onCreate, CREATE_VIEW through STOP from the lazy hooks, and DESTROY and
     * DETACH from the framework callbacks.
     */
    private BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();

    @Override
    public Object getViewModel() {
        // Until onCreateLazy caches the view model, each call asks obtainViewModel again.
        return viewModel != null ? viewModel : obtainViewModel();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    protected void onCreateLazy(Bundle savedInstanceState) {
        // A layout id of zero or less skips setContentView and leaves binding null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            binding = DataBindingUtil.bind(getContentView());
        }

        if(useEventBus()){
            BusProvider.getBus().register(this);
        }

        // Keeps the order of ZFragment.onCreateView: view model first, then initView and initData,
        // then initOnCreate.
        this.viewModel = obtainViewModel();
        initView();
        initData(savedInstanceState);
        viewModel.initOnCreate();

        subject.onNext(LifecycleEvent.CREATE_VIEW);

    }


    @CallSuper
    @Override
    protected void onStartLazy(){
        subject.onNext(LifecycleEvent.START);
    }

    @CallSuper
    @Override
    protected void onResumeLazy(){
        subject.onNext(LifecycleEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPauseLazy(){
        subject.onNext(LifecycleEvent.PAUSE);
    }


    @CallSuper
    @Override
    protected void onStopLazy(){
        subject.onNext(LifecycleEvent.STOP);
    }

    @CallSuper
    @Override
    protected void onDestroyLazy(){
        // Pairs with the registration in onCreateLazy.
        if(useEventBus()){
            BusProvider.getBus().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The field is set only in onCreateLazy, so if that hook never ran, no view model is torn
        // down.
        if(viewModel != null){
            viewModel.onDestroy();
        }
        subject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        // Unlike ZFragment, DETACH is emitted before super.onDetach, so bound streams end while
        // the fragment is still attached.
        subject.onNext(LifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onBackPressed() {
        // A resumed loading dialog consumes the back press: the dialog is dismissed and the
        // activity is not told.
        if(dialog != null && dialog.isResumed()){
            dialog.dismiss();
            return ;
        }
        activity.onBackPressed();
    }

    @Override
    public void finish() {
        activity.finish();
    }


    @Override
    public void setResult(int resultCode) {
        activity.setResult(resultCode);
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }


    @Override
    public void startActivityByClass(Class clas) {
        startActivity(new Intent(activity, clas));
    }

    @Override
    public void startActivityByIntent(Intent intent) {
        startActivity(intent);
    }


    @Override
    public void startActivityWithIntent(Class clas, Intent intent) {
        intent.setClass(activity, clas);
        startActivity(intent);
    }

    @Override
    public void startActivityForResultWithIntent(Class clas, Intent intent, int requestCode) {
        intent.setClass(activity, clas);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNiceDialog(ViewConvertListener listener) {
        DialogHelper.showNiceDialog(activity, listener);
    }

    @Override
    public void showDialog(BaseNiceDialog dialog) {
        dialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void showLoadingDialog(@Nullable String message) {
        // Stored so that dismissDialog and onBackPressed can find it; the dialog's own back-key
        // listener also just dismisses it.
        dialog = LoadingDialog.newInstance(message)
                .setOnBackPressedListener(new OnBackPressedListener() {
                    @Override
                    protected void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
                        dialog.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager());

    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public void openActivityNoAnim(Class clas) {
        DialogHelper.openActivityNoAnim(activity, clas);

    }

    @Override
    public void openActivityAndFinish(Class clas) {
        DialogHelper.openActivityAndFinish(activity, clas);

    }

    @Override
    public String getViewModelKey() {
        // Used as the holder tag, so every instance of the same class in the activity shares it.
        return this.getClass().getCanonicalName();
    }

    public D getBinding() {
        return binding;
    }

    public BehaviorSubject<LifecycleEvent> getLifecycleSubject(){
        return subject;
    }


    public BaseNiceDialog getNiceDialog() {
        return dialog;
    }

    public VM getCachedViewModel() {
        return viewModel;
    }

    public LayoutInflater getInflater() {
        return mLayoutInflater;
    }


    /**
     * Returns the view model kept by the activity under this fragment's key, or creates one
     * from the second type argument of the subclass and stores it in a tagged holder fragment.
     */
    @SuppressWarnings("unchecked")
    public VM obtainViewModel() {
        // Searches the activity's fragment manager, so a holder left by an earlier instance is
        // reused.
        ViewModelHolder mViewModelHolder = (ViewModelHolder) activity.getSupportFragmentManager()
                .findFragmentByTag(getViewModelKey());

        if (mViewModelHolder != null && mViewModelHolder.getViewModel() != null) {
            return (VM) mViewModelHolder.getViewModel();
        } else {
            // The direct superclass must be ZLazyFragment<Binding, ViewModel>; typeArguments[1] is
            // the view model class created below.
            Type[] typeArguments = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();

            BaseViewModel viewModel = null;
            try {
                // Needs a public constructor that takes a Context; a failure is printed and leaves
                // viewModel null.
                viewModel = (BaseViewModel) ((Class) typeArguments[1]).
                        getConstructor(Context.class).newInstance(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            assert viewModel != null;
            // The holder is added in a committed transaction of its own under the view-model key.
            FragmentUtils.addFragmentTagged(activity.getSupportFragmentManager(), ViewModelHolder.create(viewModel), getViewModelKey());

            return (VM) viewModel;
        }
    }

    protected <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Ends the upstream at the first DESTROY or DETACH; the replayed latest event counts too,
        // so binding after DESTROY ends the stream immediately.
        return upstream -> upstream.takeUntil(
                subject.skipWhile(event -> event != LifecycleEvent.DESTROY &&
                event != LifecycleEvent.DETACH)
        );
    }

    protected <T> ObservableTransformer<T, T> bindUntilEvent(final LifecycleEvent event) {
        // For example, bindUntilEvent(STOP) lets items through during START, RESUME and PAUSE and
        // completes on STOP.
        return upstream -> upstream.takeUntil(
                subject.skipWhile(lifecycleEvent -> lifecycleEvent != event)
        );
    }

    @Override
    public void initView(){}

    @Override
    public boolean useEventBus(){
        return false;
    }

}
