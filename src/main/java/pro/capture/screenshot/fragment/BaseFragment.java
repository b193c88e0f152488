/*
 * Base for data-bound fragments that pair a layout with an optional presenter. In onCreateView it
 * asks the subclass for a presenter and, if there is one, registers it on the fragment lifecycle.
 * It then inflates getLayoutId() through data binding and stores the binding, so neither field is
 * set before onCreateView runs.
 */
package pro.capture.screenshot.fragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.capture.screenshot.mvp.presenter.BasePresenter;

public abstract class BaseFragment<T extends ViewDataBinding, P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected T binding;

    /**
     * Default back handling: false tells the caller the press was not consumed; CropFragment
     * overrides this to return true.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        // Inflated without attaching to the container, so the framework adds the returned root;
        // the presenter is bound even when it is null.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // binding variable 2 holds the presenter
        binding.setVariable(2, presenter);
        // Unchecked cast: the subclass's T must match the binding class generated for
        // getLayoutId().
        this.binding = (T) binding;
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();
}
