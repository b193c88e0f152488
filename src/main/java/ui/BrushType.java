package ui;

import app.drawing.ArrowHead;
import app.drawing.CircleShape;
import app.drawing.DoubleArrowHead;
import app.drawing.LineArrow;
import app.drawing.LineShape;
import app.drawing.MagnifierShape;
import app.drawing.OvalShape;
import app.drawing.PathShape;
import app.drawing.RectShape;
import app.drawing.ShapeRenderer;

/**
 * Drawing tools. The names are stored as strings (ConfigUtil's shape type), so they must not
 * change.
 */
public enum BrushType {
    PEN,
    LINE,
    RECTANGLE,
    CIRCLE,
    ARROW,
    ARROW_RECT,
    ARROW_BOTH_RECT,
    ELLIPSE,
    MAGNIFY,
    MOSAIC_DRAW,
    MOSAIC_RECT;

    /**
     * A new renderer on every call, since a renderer keeps the handle geometry of one item.
     */
    public ShapeRenderer getRenderer() {
        switch (this) {
            case LINE:
                return new LineShape();
            case RECTANGLE:
            case MOSAIC_RECT:
                return new RectShape();
            case CIRCLE:
                return new CircleShape();
            case ARROW:
                return new LineArrow();
            case ARROW_RECT:
                return new ArrowHead();
            case ARROW_BOTH_RECT:
                return new DoubleArrowHead();
            case ELLIPSE:
                return new OvalShape();
            case MAGNIFY:
                return new MagnifierShape();
            case PEN:
            case MOSAIC_DRAW:
            default:
                return new PathShape();
        }
    }
}
