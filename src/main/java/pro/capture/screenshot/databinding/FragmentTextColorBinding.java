/*
 * Declares the typed handle for the text-color fragment layout, holding a TextStyleViewModel and a
 * ColorPresenter as bound variables with no view fields. Its static inflate helpers inflate
 * fragment_text_color through the data binding library and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.ColorPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextColorBinding extends ViewDataBinding {
    public TextStyleViewModel viewModel;
    public ColorPresenter listener;

    public FragmentTextColorBinding(Object obj, View root, int i)
    {
        super(obj, root, i);
    }

    @Deprecated
    @NonNull
    public static FragmentTextColorBinding inflateInternal(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj)
    {
        return (FragmentTextColorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_text_color, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentTextColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the library's default component, so callers can inflate without supplying one.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

}
