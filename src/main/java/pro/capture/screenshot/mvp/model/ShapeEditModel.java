/*
 * Adds a shape type int to the image editing state, keeping the auto-enhance and auto-crop flags
 * it inherits.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableInt;

public class ShapeEditModel extends ImageEditModel {

    public final ObservableInt shapeType = new ObservableInt();

    public ShapeEditModel setShapeType(int shapeType) {
        this.shapeType.set(shapeType);
        return this;
    }
}
