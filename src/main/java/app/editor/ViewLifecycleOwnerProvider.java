/*
 * Zero-argument function that returns the fragment's view lifecycle owner at call time.
 * CapturePreviewDialog's lazy binding uses it, so the owner is looked up only when first needed.
 */
package app.editor;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * 获取Fragment的{@link LifecycleOwner}
 */
public final class ViewLifecycleOwnerProvider extends Lambda<LifecycleOwner> implements Function0<LifecycleOwner> {

    public final Fragment fragment;

    public ViewLifecycleOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final LifecycleOwner invoke() {
        // Fragment throws here when the fragment has no view yet, so invoke must run while the
        // view exists.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        return owner;
    }
}
