/*
 * Ties each drawing tool to the Shape class that draws it, and lets callers build a fresh shape
 * for a tool through createShape.
 */
package pro.capture.screenshot.draw;

import pro.capture.screenshot.shape.ArrowShape;
import pro.capture.screenshot.shape.ArrowShape2;
import pro.capture.screenshot.shape.CurveShape;
import pro.capture.screenshot.shape.DoubleArrowShape;
import pro.capture.screenshot.shape.LineShape;
import pro.capture.screenshot.shape.MarkerPathShape;
import pro.capture.screenshot.shape.OvalShape;
import pro.capture.screenshot.shape.PathShape;
import pro.capture.screenshot.shape.RectShape;
import pro.capture.screenshot.shape.RectShape2;
import pro.capture.screenshot.shape.Shape;
import pro.capture.screenshot.shape.ThickRectShape;

public enum DrawTool
{
	PEN(MarkerPathShape.class),
	LINE(LineShape.class),
	RECTANGLE(ThickRectShape.class),
	CIRCLE(RectShape.class),
	ARROW(CurveShape.class),
	ARROW_RECT(ArrowShape.class),
	ARROW_BOTH_RECT(DoubleArrowShape.class),
	ELLIPSE(OvalShape.class),
	MAGNIFY(ArrowShape2.class),
	MOSAIC_DRAW(PathShape.class),
	MOSAIC_RECT(RectShape2.class);


	/**
	 * Must have an accessible no-argument constructor for createShape to succeed.
	 */
	private final Class<? extends Shape> shapeClass;

	DrawTool(Class<? extends Shape> shape)
	{
		this.shapeClass = shape;
	}

	public Shape createShape()
	{
		// Any reflection failure is swallowed, so callers get null instead of an exception and
		// must check for it.
		try
		{
			return shapeClass.newInstance();
		}
		catch(Exception ignored)
		{
			return null;
		}
	}
}
