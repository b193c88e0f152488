/*
 * Shows one media item as a zoomable image. newInstance stores the item in the arguments bundle,
 * onCreateView inflates the layout, and onViewCreated reads the item back and loads it. The item
 * is loaded as a GIF or a still image, scaled to a size computed for the activity. resetImage lets
 * a host restore the view's zoom once the view exists.
 */
package ui.preview;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.AppGraph;
import media.MediaItem;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import ki.ImageUtils;

import androidx.fragment.app.Fragment;

import pro.capture.screenshot.R;

public class PreviewFragment extends Fragment {

    public static PreviewFragment newInstance(MediaItem item) {
        PreviewFragment f = new PreviewFragment();
        Bundle args = new Bundle();
        // The "args_item" key must match the one read in onViewCreated.
        args.putParcelable("args_item", item);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MediaItem item = getArguments().getParcelable("args_item");
        // A missing item leaves the inflated layout blank without loading anything.
        if (item == null) {
            return;
        }
        ImageViewTouch imageView = view.findViewById(R.id.image_view);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        Point size = ImageUtils.getScaledSize(requireActivity(), item.getUri());
        if (item.isGif()) {
            AppGraph.getInstance().imageLoader.loadGif(requireContext(), size.x, size.y, imageView, item.getUri());
        } else {
            AppGraph.getInstance().imageLoader.loadImage(requireContext(), size.x, size.y, imageView, item.getUri());
        }
    }

    public void resetImage(){
        // Before onCreateView or after the view is destroyed getView is null, and the call does
        // nothing.
        if(getView()!=null) {
            ImageViewTouch imageView = getView().findViewById(R.id.image_view);
            imageView.resetDisplay();
        }
    }
}
