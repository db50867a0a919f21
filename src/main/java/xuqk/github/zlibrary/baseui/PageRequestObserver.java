/*
 * Adapts an RxJava stream of paged BaseEntity responses to a ZListViewModel. An entity whose
 * result equals "0000" hands its data list to pageRequestSuccess. Any other result is wrapped in a
 * Throwable and routed through onError, which calls pageRequestFailed and shows a toast when no
 * network is available.
 */
package xuqk.github.zlibrary.baseui;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.utils.NetworkUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;

class PageRequestObserver implements Observer {
    final ZListViewModel viewModel;

    PageRequestObserver( final ZListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Object o) {
        // Each item is cast to BaseEntity, so an item of another type throws ClassCastException.
        handleEntity((BaseEntity) o);
    }

    public void handleEntity(BaseEntity entity) {
        if (entity.getResult()
                .equals("0000")) {
            viewModel.pageRequestSuccess((List) entity.getData());
        }else {
            onError(new Throwable(entity.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        viewModel.pageRequestFailed();
        // Takes the context from the view model's swipe view, so this needs setRefreshView to have
        // run and onDestroy not yet to have cleared it.
        if (!NetworkUtils.isNetworkAvailable(viewModel.mSwipeView.getContext().getApplicationContext())) {
            Toast.makeText(viewModel.mSwipeView.getContext().getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();
        LogUtils.e(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
