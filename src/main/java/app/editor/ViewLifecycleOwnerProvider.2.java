package app.editor;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that yields the fragment's view lifecycle owner when invoked, not when
 * constructed.
 */
public final class ViewLifecycleOwnerProvider extends Lambda<LifecycleOwner> implements Function0<LifecycleOwner> {

    public final Fragment fragment;

    public ViewLifecycleOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final LifecycleOwner invoke() {
        // Throws if the fragment has no view yet, so invoke only between onCreateView and
        // onDestroyView.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        return owner;
    }
}
