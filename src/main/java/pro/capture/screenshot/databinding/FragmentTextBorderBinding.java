/*
 * Declares the typed handle for the text-border fragment layout. It exposes two
 * CheckedIconImageView buttons and a HorizontalSelectView, plus three bound variables: a
 * ScaledItem list, a TextStyleViewModel and a TextBorderPresenter. The concrete subclass passes
 * the views to the constructor and must implement setItems. The static inflate helpers inflate the
 * layout through the data binding library with the default component and cast the result to this
 * type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.screenshot.model.ScaledItem;

import app.capture.listener.TextBorderPresenter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.HorizontalSelectView;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextBorderBinding extends ViewDataBinding {
    @NonNull
    public final CheckedIconImageView firstButton;
    @NonNull
    public final CheckedIconImageView secondButton;
    @NonNull
    public final HorizontalSelectView selectView;

    /**
     * All three bound variables are null until set; items is written by the subclass setItems and
     * read back by getItems.
     */
    public List<ScaledItem> items;
    public TextStyleViewModel viewModel;
    public TextBorderPresenter presenter;

    public FragmentTextBorderBinding(Object obj, View view, int i,
                                    CheckedIconImageView checkedIconImageView, HorizontalSelectView horizontalSelectView, CheckedIconImageView checkedIconImageView2)
    {
        super(obj, view, i);
        // The constructor takes the views as first button, select view, second button, which
        // differs from the order the fields are declared in.
        this.firstButton = checkedIconImageView;
        this.selectView = horizontalSelectView;
        this.secondButton = checkedIconImageView2;
    }

    @Deprecated
    @NonNull
    public static FragmentTextBorderBinding inflateInternal(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj)
    {
        return (FragmentTextBorderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_text_border, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentTextBorderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItems(@Nullable List<ScaledItem> list);
    public List<ScaledItem> getItems() {
        return this.items;
    }

}
