package pro.capture.screenshot.widget.zoom;

import transform.ItemContainer;

/**
 * Told whenever the editor's image transform changes: onMatrixChanged(drawMatrix, suppMatrix,
 * displayRect), where suppMatrix is the user's zoom/pan on top of the base fit.
 */
public interface MatrixChangeListener extends ItemContainer {
}
