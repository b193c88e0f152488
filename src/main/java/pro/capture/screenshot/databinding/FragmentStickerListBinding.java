/*
 * Declares the typed handle for the sticker-list fragment layout. It exposes the page indicator
 * and the sticker RecyclerView as final fields. Its static inflate helpers inflate that layout
 * through the data binding library and cast the result to this type. A concrete subclass supplies
 * both views through the constructor, which is the only place the two fields are assigned.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.indicator.CirclePageIndicator;

public abstract class FragmentStickerListBinding extends ViewDataBinding {
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final RecyclerView stickerList;

    public FragmentStickerListBinding(Object obj, View view, int i,
            CirclePageIndicator circlePageIndicator, RecyclerView recyclerView) {
        super(obj, view, i);
        this.indicator = circlePageIndicator;
        this.stickerList = recyclerView;
    }

    @Deprecated
    @NonNull
    public static FragmentStickerListBinding inflateInternal(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj)
    {
        // The non-deprecated inflate delegates to this method. The cast assumes the library
        // returns this binding type for fragment_sticker_list.
        return (FragmentStickerListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sticker_list, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentStickerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

}
