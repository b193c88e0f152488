/*
 * Holds one drawing operation's settings (mode, tool, shape, paint) and two copies of its
 * geometry: a working set (path, corner points, center, anchor) and a saved set. save copies the
 * working set into the saved set, transformPoints maps the working set into the saved set through
 * a matrix, transformSaved maps the saved set back into the working set, and transform changes the
 * working set in place. copy builds a new state whose working geometry starts from the saved
 * geometry, so it reflects the last save or transformPoints call rather than the live values.
 * Setters return this so calls can be chained.
 */
package pro.capture.screenshot.draw;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Arrays;

import pro.capture.screenshot.shape.Shape;

/**
 * Class which keeps the information about drawing process and state.
 */
public class DrawState
{
	private DrawMode drawMode = null;
	private Shape shape = null;
	private DrawTool drawTool = null;
	private Paint paint;

	private final Path path = new Path();
	private final Path savedPath = new Path();

	/**
	 * Two corners stored as x0, y0, x1, y1; the corners may be in either order on each axis.
	 */
	private float[] points = new float[4];
	private float[] savedPoints = new float[4];

	/**
	 * A single x, y pair; anchor starts equal to center (both zero) and follows it while they stay
	 * equal.
	 */
	private float[] center = new float[2];
	private float[] savedCenter = new float[2];

	private float[] anchor = new float[2];
	private float[] savedAnchor = new float[2];


	public DrawMode getDrawMode()
	{
		return drawMode;
	}

	public DrawTool getDrawTool()
	{
		return drawTool;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public Path getPath()
	{
		return path;
	}

	public Path getSavedPath()
	{
		return savedPath;
	}

	public float[] getPoints()
	{
		return points;
	}

    public float getPoint0()
	{
		return points[0];
	}

	public float getPoint1()
	{
		return points[1];
	}

	public Shape getShape()
	{
		return shape;
	}

	public float getSavedPoint0()
	{
		return savedPoints[0];
	}

	public float getSavedPoint1()
	{
		return savedPoints[1];
	}


	public DrawState setPaint(Paint paint)
	{
		this.paint = paint;
		return this;
	}

	public DrawState setShape(Shape shape)
	{
		this.shape = shape;
		return this;
	}

	public DrawState setDrawMode(DrawMode drawMode)
	{
		this.drawMode = drawMode;
		return this;
	}

	public DrawState setSavedPoint2(float p)
	{
		savedPoints[2] = p;
		return this;
	}

	public DrawState setSavedPoint3(float p)
	{
		savedPoints[3] = p;
		return this;
	}

	public float[] getSavedPoints()
	{
		return savedPoints;
	}

	public float[] getCenter()
	{
		return center;
	}

	public float[] getSavedCenter()
	{
		return savedCenter;
	}

	public float[] getAnchor()
	{
		return anchor;
	}

	public float[] getSavedAnchor()
	{
		return savedAnchor;
	}


	public DrawState save()
	{
		// Each saved array is replaced with a new copy, so an array returned earlier by a saved
		// getter no longer tracks the saved state.
		savedPoints = Arrays.copyOf(points, points.length);
		savedPath.set(path);
		// Recomputes the working center first, so savedCenter copies a center that matches the
		// current points.
		updateCornerRadius(false);
		savedCenter = Arrays.copyOf(center, center.length);
		savedAnchor = Arrays.copyOf(anchor, anchor.length);
		return this;
	}

	/**
	 * Paint is copied, while tool and mode are shared; the shape is a fresh instance built through
	 * its no-argument constructor, which is where the checked exceptions come from. paint and
	 * shape must be non-null.
	 */
	public DrawState copy() throws IllegalAccessException, InstantiationException
	{
		DrawState copy = new DrawState();
		copy.paint = new Paint(paint);
		if(paint.getShader()!=null)
			copy.paint.setShader(paint.getShader());
		copy.drawTool = drawTool;
		copy.drawMode = drawMode;
		copy.shape = shape.getClass().newInstance();

		copy.path.set(savedPath);
		copy.points = Arrays.copyOf(savedPoints, savedPoints.length);
		copy.center = Arrays.copyOf(savedCenter, savedCenter.length);
		copy.anchor = Arrays.copyOf(savedAnchor, savedAnchor.length);

		return copy;
	}

	public DrawState setDrawTool(DrawTool drawTool)
	{
		this.drawTool = drawTool;
		return this;
	}

	public DrawState setPath(Path path)
	{
		this.path.set(path);
		return this;
	}

	public DrawState setPoint0(float p)
	{
		points[0] = p;
		return this;
	}

	public DrawState setPoint1(float p)
	{
		points[1] = p;
		return this;
	}

	public DrawState setPoint2(float p)
	{
		points[2] = p;
		return this;
	}
	public DrawState setPoint3(float p)
	{
		points[3] = p;
		return this;
	}

	public void mapAnchors(Matrix currentMatrix, Matrix newMatrix)
	{
		// savedAnchor is used as scratch space: the anchor is mapped by currentMatrix into it,
		// then by newMatrix back into anchor, so the old saved anchor is lost.
		currentMatrix.mapPoints(savedAnchor, anchor);
		newMatrix.mapPoints(anchor, savedAnchor);
	}

	/**
	 * Recomputes the center from the bounds of the points; the anchor follows
	 * the center if both were equal before.
	 */
	public DrawState updateCornerRadius(boolean fromSaved)
	{
		float[] p = fromSaved ? savedPoints : points;

		// Sorting each axis into min and max handles corners given in any order.
		float xMin = p[0]>=p[2] ? p[2] : p[0];
		float yMin = p[1]>=p[3] ? p[3] : p[1];
		float xMax = p[0]>=p[2] ? p[0] : p[2];
		float yMax = p[1]>=p[3] ? p[1] : p[3];

		// r is half the shorter side, so the center sits r in from the top-left corner rather than
		// at the middle of the bounds: for points (0, 0, 10, 4), r = min(5, 2) = 2 and the center
		// is (2, 2).
		float r = Math.min((xMax - xMin)/2f, (yMax - yMin)/2f);
		if(fromSaved)
		{
			// Equality is tested before the center is overwritten; the clone gives the anchor its
			// own array so later center edits don't move it.
			boolean mutual = Arrays.equals(savedCenter, savedAnchor);
			savedCenter[0] = xMin+r;
			savedCenter[1] = yMin+r;

			if(mutual)
				savedAnchor = savedCenter.clone();
		}
		else
		{
			boolean mutual = Arrays.equals(center, anchor);
			center[0] = xMin+r;
			center[1] = yMin+r;

			if(mutual)
				anchor = center.clone();
		}
		return this;
	}

	/**
	 * Maps the current values into the saved ones
	 * @param m offset map matrix
	 * @param recordAnchor if set, the anchor is only mapped while it equals the center
	 */
	public void transformPoints(Matrix m, boolean recordAnchor)
	{
		// The path is transformed into savedPath and itself stays unchanged.
		path.transform(m, savedPath);
		m.mapPoints(savedPoints, points);
		m.mapPoints(savedCenter, center);
		if(!recordAnchor || Arrays.equals(anchor, center))
			m.mapPoints(savedAnchor, anchor);
	}

	/**
	 * Transforms current values by the given matrix
	 * @param m transform matrix
	 */
	public void transform(Matrix m)
	{
		path.transform(m);
		m.mapPoints(points);
		m.mapPoints(center);
		m.mapPoints(anchor);
	}

	public void transformSaved(Matrix m)
	{
		// Inverse direction of transformPoints: the saved values are untouched and overwrite the
		// working ones in place.
		savedPath.transform(m, path);
		m.mapPoints(points, savedPoints);
		m.mapPoints(center, savedCenter);
		m.mapPoints(anchor, savedAnchor);
	}
}
