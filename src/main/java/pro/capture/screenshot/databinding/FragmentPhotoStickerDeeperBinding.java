package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.PhotoEditPresenter;

import viewmodel.TextStyleViewModel;

import k1.g_2;
import k1.r_2;

import pro.capture.screenshot.R;

/**
 * Binding for R.layout.fragment_photo_sticker_deeper. It exposes no views, only the presenter and
 * view-model variables.
 */
public abstract class FragmentPhotoStickerDeeperBinding extends r_2 {
    public PhotoEditPresenter presenter;
    public TextStyleViewModel viewModel;

    public FragmentPhotoStickerDeeperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static FragmentPhotoStickerDeeperBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent,  Object component) {
        return (FragmentPhotoStickerDeeperBinding) r_2.j0(layoutInflater, R.layout.fragment_photo_sticker_deeper, parent, attachToParent, component);
    }

    /**
     * Uses the component from g_2.e(), like the other inflate helpers.
     */
    public static FragmentPhotoStickerDeeperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, g_2.e());
    }
}
