package xuqk.github.zlibrary.baseui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment without a view that keeps a view model in the activity's fragment manager, across
 * configuration changes too.
 */
public class ViewModelHolder extends Fragment {

    private BaseViewModel viewModel;

    public ViewModelHolder() {
    }

    public static ViewModelHolder create(BaseViewModel viewModel) {
        ViewModelHolder holder = new ViewModelHolder();
        holder.viewModel = viewModel;
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public BaseViewModel getViewModel() {
        return viewModel;
    }
}
