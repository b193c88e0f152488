/*
 * Declares the typed handle for the stitch-sort fragment layout. It holds the up and down sort
 * buttons, the sort RecyclerView, and two bound variables, itemData and clickHandler, whose
 * setters live in the concrete subclass. The static inflate helpers create the layout through the
 * data binding library with its default component and cast the result to this type.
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

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.EditPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public abstract class FragmentStitchSortBinding extends ViewDataBinding {
    @NonNull
    public final IconicsImageView sortDownButton;
    @NonNull
    public final RecyclerView sortList;
    @NonNull
    public final IconicsImageView sortUpButton;
    /**
     * Both bound variables stay null until the subclass setters run. executeBindings treats a null
     * clickHandler as no click listener.
     */
    public TextStyleViewModel itemData;
    public EditPresenter clickHandler;


    public FragmentStitchSortBinding(Object obj, View view, int i,
            IconicsImageView iconicsImageView, IconicsImageView iconicsImageView2, RecyclerView recyclerView) {
        super(obj, view, i);
        // In the constructor the first image view is the up button and the second is the down
        // button.
        this.sortUpButton = iconicsImageView;
        this.sortDownButton = iconicsImageView2;
        this.sortList = recyclerView;
    }

    @Deprecated
    @NonNull
    public static FragmentStitchSortBinding inflateInternal(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj)
    {
        return (FragmentStitchSortBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_stitch_sort, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentStitchSortBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

}
