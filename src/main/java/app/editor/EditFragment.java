/*
 * Base for editor panels that keep at most one floating tool fragment in the activity's
 * edit_float_tools_container. showFragment replaces whatever that container holds and tags the new
 * fragment with its class name, so removeFragmentByTag, and TAG constants built with the same
 * MiscUtil.getClassName call, can find it again. Every helper first checks that the fragment has
 * an activity that is not finishing, and otherwise does nothing. Both removal paths call the
 * onFloatToolsRemoved hook after committing.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.capture.listener.BaseEditPresenter;

import pro.capture.screenshot.R;

import app.capture4.MiscUtil;

public abstract class EditFragment<T extends ViewDataBinding, P extends BaseEditPresenter> extends BaseInflateFragment<T, P> {

    /**
     * Returns true only when a fragment with this tag was found. The lookup yields null for a
     * missing or finishing activity, so a true result also means the removal was committed.
     * SkitchEditFragment uses the result as a toggle: true means the panel was closed, false means
     * it should be opened.
     */
    public boolean removeFragmentByTag(String tag) {
        Fragment fragment = findFragmentByTag(tag);
        if (fragment != null) {
            removeFragment(fragment);
            return true;
        }
        return false;
    }

    public Fragment findFragmentByTag(String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * Looks at the container rather than a tag. Commits are asynchronous, so right after
     * showFragment or a removal this can still report the old state.
     */
    public boolean hasFloatTools() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing()
                && activity.getSupportFragmentManager().findFragmentById(R.id.edit_float_tools_container) != null;
    }

    /**
     * Hook for subclasses, run right after a removal is committed; the base does nothing.
     */
    public void onFloatToolsRemoved() {
    }

    public void removeFloatTools() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.edit_float_tools_container);
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                onFloatToolsRemoved();
            }
        }
    }

    /**
     * Fires onFloatToolsRemoved for any fragment removed here, including one found by tag that was
     * not in the float container.
     */
    public void removeFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            onFloatToolsRemoved();
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            // replace drops every fragment already added to the container, so a new tool always
            // displaces the previous one.
            beginTransaction.replace(R.id.edit_float_tools_container, fragment, MiscUtil.getClassName(fragment.getClass()));
            beginTransaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter comes from the base class and can be null. The state is bound only after
        // super has created the binding.
        if (presenter != null) {
            // 21 is the layout variable id of the presenter state
            binding.setVariable(21, presenter.state);
        }
        return view;
    }
}
