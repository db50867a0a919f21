/*
 * Gives callers Retrofit service proxies and runs their Rx observables with fixed threading.
 * Service creation goes through the RetrofitManager singleton. createServiceWithUrl briefly swaps
 * that shared instance's base URL and then restores it from AppConfig. The subscribe path hands
 * raw ResponseBody results to a ResponseCallback through HttpResultSubscriber. The request path
 * binds the stream to an Rx activity or fragment lifecycle and hands parsed BaseHttpModel results
 * to a DataCallback through CallbackSubscriber. Both paths subscribe on the IO scheduler and
 * deliver on the Android main thread.
 */
package com.braledor.traffic.jian.common.http;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.braledor.traffic.jian.common.util.Logger;
import com.braledor.traffic.jian.common.config.env.AppConfig;

public class ApiService {




    /**
     * Private constructor, so the class offers only static methods.
     */
    private ApiService() {
    }

    /**
     * createService
     *
     * @param cls class Class
     * @param <T> T
     * @return T
     */
    public static <T> T createService(Class<T> cls) {
        if (cls == null) {
            return null;
        }

        // Uses whatever base URL the shared Retrofit holds at call time, normally the one from
        // AppConfig.
        return RetrofitManager.getInstance().getRetrofit().create(cls);
    }

    /**
     * createDefaultService
     *
     * @param cls class Class
     * @param <T> T
     * @return T
     */
    public static <T> T createDefaultService(Class<T> cls) {
        // Resolves the service URL through AppConfig with a fixed fallback argument, then builds
        // the service against that URL.
        return createServiceWithUrl(cls, AppConfig.getInstance().getServiceUrl("https://r.newssdk.com"));
    }

    public static <T> T createServiceWithUrl(Class<T> cls, String baseUrl) {
        if (cls == null) {
            return null;
        }

        // The steps are swap, create, restore. The returned proxy keeps the Retrofit it was
        // created from, so it stays bound to baseUrl after the next lines reset the shared
        // instance to AppConfig's base URL. setBaseUrl ignores a null or empty baseUrl, and the
        // service then gets the current URL.
        RetrofitManager.getInstance().setBaseUrl(baseUrl);
        T service = RetrofitManager.getInstance().getRetrofit().create(cls);
        RetrofitManager.getInstance().setBaseUrl(AppConfig.getInstance().getBaseUrl());

        return service;
    }

    /**
     * subscribe
     *
     * @param observable Observable
     * @param callback   ResponseCallback
     * @param <M>        M
     */
    @SuppressWarnings("unchecked")
    public static <M extends ResponseBody> void subscribe(Observable<M> observable,
                                                          final ResponseCallback<M> callback) {
        // With no callback the observable is never subscribed, so a lazy Retrofit call is never
        // sent.
        if (callback == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<>(callback));
    }

    /**
     * subscribe
     *
     * @param host            Object
     * @param observable      Observable
     * @param modelCallback DataCallback
     * @param <M>             M
     */
    public static <M extends BaseHttpModel> void request(Object host, Observable<M> observable, DataCallback<M> modelCallback) {
       // A null event makes lifecycleTransformer use its defaults: DESTROY for activities and
       // DESTROY_VIEW for fragments.
       requestWithLifecycle(host, null, observable, modelCallback);
    }

    /**
     * subscribe
     * @param host      Object  RxAppCompatActivity、RxFragment、RxDialogFragment and so on
     * @param event     FragmentEvent ActivityEvent and so on
     * @param observable       Observable
     * @param modelCallback DataCallback
     * @param <M>       M
     */
    public static <M extends BaseHttpModel> void requestWithLifecycle(Object host, Object event, Observable<M> observable, DataCallback<M> modelCallback) {
        if (modelCallback == null) {
            Logger.e("ApiService", "ApiService dataCallback is null");
            return;
        }

       // Fails fast when host is null or is not one of the three Rx lifecycle types, before any
       // network work starts.
       if (lifecycleTransformer(host, event) == null) {
           throw new IllegalArgumentException("Activity Fragment or DialogFragment is not RxAppCompatActivity RxFragment or RxDialogFragment instance!");
       }
        // The lifecycle transformer unsubscribes once the chosen event fires, so the callback is
        // not invoked after, for example, a fragment's view is destroyed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer(host, event))
                .subscribe(new CallbackSubscriber(modelCallback));
    }


    /**
     * Returns a transformer that ends the stream at the given event, or null for an unsupported
     * host. An event of the wrong enum type, such as an ActivityEvent passed with a fragment, is
     * ignored and the default is used.
     */
    private static <T> Observable.Transformer<T, T> lifecycleTransformer(Object host, Object event) {
        if (host == null) return null;

        Observable.Transformer<T, T> transformer = null;
        if (host instanceof RxAppCompatActivity) {
            ActivityEvent lifecycleEvent = ActivityEvent.DESTROY;
            if (event != null && event instanceof ActivityEvent) {
                lifecycleEvent = (ActivityEvent)event;
            }
            transformer = ((RxAppCompatActivity) host).bindUntilEvent(lifecycleEvent);
        } else if (host instanceof RxFragment) {
            FragmentEvent lifecycleEvent = FragmentEvent.DESTROY_VIEW;
            if (event != null && event instanceof FragmentEvent) {
                lifecycleEvent = (FragmentEvent) event;
            }
            transformer = ((RxFragment) host).bindUntilEvent(lifecycleEvent);

        } else if (host instanceof RxDialogFragment) {
            FragmentEvent lifecycleEvent = FragmentEvent.DESTROY_VIEW;
            if (event != null && event instanceof FragmentEvent) {
                lifecycleEvent = (FragmentEvent) event;
            }
            transformer = ((RxDialogFragment) host).bindUntilEvent(lifecycleEvent);
        }
        return transformer;
    }
}
