/*
 * Declares the typed handle for the text-background fragment layout, carrying a TextStyleViewModel
 * and a PaintColorPresenter as bound variables. It has no view fields of its own; the subclass
 * holds those. Its static inflate helpers inflate fragment_text_bg through the data binding
 * library and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.PaintColorPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextBgBinding extends ViewDataBinding {
    public TextStyleViewModel viewModel;
    public PaintColorPresenter listener;


    public FragmentTextBgBinding(Object obj, View view, int i)
    {
        super(obj, view, i);
    }

    @Deprecated
    @NonNull
    public static FragmentTextBgBinding inflateInternal(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj)
    {
        return (FragmentTextBgBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_text_bg, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentTextBgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the library's default component, so callers need not supply one.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

}
