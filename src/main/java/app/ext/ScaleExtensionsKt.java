/*
 * Sets a ScaleView's scale to its own minimum scale, optionally animated; a null view is rejected
 * by throwing.
 */
package app.ext;

import kotlin.jvm.internal.Intrinsics;

import widget.ScaleView;

public final class ScaleExtensionsKt {
    public static final void applyMinimumScale(ScaleView scaleView, boolean animate) {
        Intrinsics.checkNotNullParameter(scaleView, "<this>");
        scaleView.setScale(scaleView.getMinimumScale(), animate);
    }
}
