/*
 * Base for edit panels that adds overlay handling and binds the presenter's edit model. Overlays
 * live in the R.id.ex container of the fragment manager that holds this fragment, not in its child
 * manager. showOverlay replaces whatever is there. The close and remove methods call
 * onOverlayClosed after removing an overlay.
 */
package pro.capture.screenshot.fragment;

import android.app.Activity;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.presenter.EditPresenter;
import pro.capture.screenshot.util.SystemUtils;

public abstract class EditFragment<T extends ViewDataBinding, P extends EditPresenter> extends BaseFragment<T, P> {

    public boolean hasOverlay() {
        return getFragmentManager().findFragmentById(R.id.ex) != null;
    }

    /**
     * Skipped while the activity is gone or finishing; the hook runs only when a fragment was
     * actually removed.
     */
    public void closeOverlay() {
        Activity act = getActivity();
        if (act != null && !act.isFinishing()) {
            Fragment f = getFragmentManager().findFragmentById(R.id.ex);
            if (f != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(f).commitAllowingStateLoss();
                onOverlayClosed();
            }
        }
    }

    protected void onOverlayClosed() {
    }

    /**
     * Searches the same manager as the overlays, not getChildFragmentManager.
     */
    public Fragment findChildFragment(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns true whenever the tag is found, even if removeOverlay then skips the removal because
     * the activity is finishing.
     */
    public boolean removeOverlayByTag(String tag) {
        Fragment f = findChildFragment(tag);
        if (f != null) {
            removeOverlay(f);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is cast to EditPresenter to reach its model; with no presenter, variable 4
        // is left unset.
        if (presenter != null) {
            // binding variable 4 holds the edit model
            binding.setVariable(4, ((EditPresenter) presenter).model);
        }
        return view;
    }

    protected void showOverlay(Fragment f) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Tagged with the class simple name, so findChildFragment can locate an overlay by its
        // class.
        ft.replace(R.id.ex, f, SystemUtils.getSimpleClassName(f.getClass()));
        ft.commitAllowingStateLoss();
    }

    public void removeOverlay(Fragment f) {
        Activity act = getActivity();
        if (act != null && !act.isFinishing() && f != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(f).commitAllowingStateLoss();
            onOverlayClosed();
        }
    }
}
