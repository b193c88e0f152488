/*
 * View contract for the gallery screen. It shows album and image lists, moves the selection and
 * scroll position, sets grid columns, visible range and size, and reports loading, empty and error
 * states.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

import android.net.Uri;

import app.screenshot.model.StitchCallback;
import app.screenshot.model.StitchController;

import java.util.List;

public interface GalleryView extends BaseView {
    void showGallery();

    void selectItem(int position);

    void hideGallery();

    void showAlbums(List<StitchCallback> albums);

    void clearGallery();

    void setGalleryPosition(int position);

    void reloadGallery();

    void showImages(List<StitchController> images);

    void hideLoading();

    void emptyGallery();

    void setGridColumns(int columns);

    void scrollGallery();

    void showImage(Uri uri);

    void setGalleryRange(int start, int end);

    void setGallerySize(int size);

    void showError(Throwable throwable);
}
