package viewbind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A screen (activity or fragment) that ViewBindingLazy inflates a binding for: its inflater and
 * the view group the content sits in (null while a fragment has no view yet).
 */
public interface ContentHost {
    LayoutInflater getLayoutInflater();

    ViewGroup getHostView();
}
