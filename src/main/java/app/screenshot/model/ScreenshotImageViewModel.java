package app.screenshot.model;

import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import viewbind.BindableItem;

/**
 * One screenshot row of the gallery: its uri and its selected state. The state object is kept per
 * uri by the view model, so a reloaded list shows the same selection, and the row's check box
 * follows it without a rebind.
 */
public final class ScreenshotImageViewModel implements BindableItem {
    public final Uri uri;
    public final ObservableBoolean selectedState;

    public ScreenshotImageViewModel(Uri uri, ObservableBoolean selectedState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedState, "selectedState");
        this.uri = uri;
        this.selectedState = selectedState;
    }

    @Override
    public void bind(ViewDataBinding viewBind, ViewModel viewModel, LifecycleOwner lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewBind, "viewBind");

        // 5 is the id of the viewModel variable
        viewBind.setVariable(5, this);
        viewBind.executePendingBindings();
    }

    public final Uri getUri() {
        return uri;
    }

    public final ObservableBoolean getSelectedState() {
        return selectedState;
    }

    /**
     * Equal when both the uri and the shown selection are equal; the hash uses the uri only, so it
     * stays the same while the selection changes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenshotImageViewModel)) {
            return false;
        }
        ScreenshotImageViewModel other = (ScreenshotImageViewModel) obj;
        return uri.equals(other.uri) && selectedState.get() == other.selectedState.get();
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return "ScreenshotImageViewModel(uri=" + uri + ", selected=" + selectedState.get() + ')';
    }
}
