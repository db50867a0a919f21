/*
 * Singleton that builds Retrofit instances for a given base URL on the shared client from
 * ApiClientFactory, with RxJava2 call adapters and Gson conversion. Static helpers give Observable
 * and Flowable transformers that run work on the io scheduler and deliver results on the main
 * thread.
 */
package xuqk.github.zlibrary.basenet;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 构造网络访问组件
 */
public class RetrofitFactory {

    private static RetrofitFactory instance = null;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory .class) {
                instance = new RetrofitFactory();
            }
        }
        return instance;
    }

    /**
     *
     * @param baseUrl 域名
     * @return Retrofit
     * @throws IllegalStateException baseUrl不能为null
     */
    public Retrofit createRetrofit(String baseUrl) {
        // Every Retrofit built here shares one OkHttpClient, so NetSetting's interceptors and
        // timeouts apply to every base URL.
        return createRetrofit(baseUrl, ApiClientFactory.getClient());
    }

    /**
     *
     * @param baseUrl 域名
     * @param client OkHttpClient
     * @return Retrofit
     * @throws IllegalStateException baseUrl不能为null
     */
    private Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        // Blank URLs are rejected as well as null; for example "  " trims to empty and throws
        // IllegalStateException.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            throw new IllegalStateException("baseUrl can not be null");
        }
        return new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Returns a new IoMainTransformer on each call, for use with compose on Observable-returning
     * API calls.
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new IoMainTransformer<>();
    }

    /**
     * The same for a Flowable: work on the io scheduler, downstream on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> ioMainFlowableTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
