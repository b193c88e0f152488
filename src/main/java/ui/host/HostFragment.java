package ui.host;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import viewbind.ContentHost;

/**
 * Base of the app's content fragments (the main screen's tabs among them).
 */
public class HostFragment extends Fragment implements ContentHost {

    @Override
    public ViewGroup getHostView() {
        View view = getView();
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
