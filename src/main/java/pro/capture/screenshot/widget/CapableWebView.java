/*
 * A WebView that marks a capture range over its page. Its overlay has a dimmed band above
 * capableTop, dashed lines at capableTop and at the bottom of the visible area, and top and bottom
 * alignment icons at the right. syncCapableTop sets capableTop to the current scroll offset and
 * resetCapableTop clears it. getCapableContentRect reports the span from capableTop to the current
 * view bottom, and getWholeContentRect reports the full scroll range. drawWithoutOverlay renders
 * only the page by clearing drawingOverlay around one draw call.
 */
package pro.capture.screenshot.widget;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.util.ScreenUtil;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

public class CapableWebView extends WebView {
	/**
	 * Gates the overlay in onDraw. It is false only while drawWithoutOverlay is drawing.
	 */
	public boolean					drawingOverlay	= true;

	public final IconicsDrawable	topScrollIcon;
	public final IconicsDrawable	bottomScrollIcon;

	/**
	 * Start of the capture range in content coordinates, the same units as getScrollY. Zero means
	 * no shaded band is drawn.
	 */
	public int						capableTop;

	public final Path				linePath		= new Path();
	public final Paint				shadePaint		= new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint				linePaint;

	public CapableWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CapableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Alpha 0xA0 makes the band partly transparent black, so the page stays visible beneath
		// it.
		shadePaint.setColor(0xA0000000);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		linePaint.setColor(0xFFFFC34C);
		linePaint.setStrokeWidth(ScreenUtil.dpToPx(3));
		linePaint.setStyle(Paint.Style.STROKE);
		// Dash pattern of 20 pixels drawn, then 10 skipped, starting at phase 0.
		linePaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));

		topScrollIcon = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_vertical_align_top)
				.color(IconicsColor.colorInt(0xFFFFFFFF))
				.backgroundColor(IconicsColor.colorInt(0xA0000000))
				.padding(IconicsSize.dp(8))
				.size(IconicsSize.dp(32));
		bottomScrollIcon = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_vertical_align_bottom)
				.color(IconicsColor.colorInt(0xFFFFFFFF))
				.backgroundColor(IconicsColor.colorInt(0xA0000000))
				.padding(IconicsSize.dp(8))
				.size(IconicsSize.dp(32));
	}

	public void drawWithoutOverlay(Canvas canvas) {
		// The overlay is suppressed for just this one draw, so the caller's canvas receives only
		// the page content.
		drawingOverlay = false;
		draw(canvas);
		drawingOverlay = true;
	}

	public void resetCapableTop() {
		this.capableTop = 0;
		invalidate();
	}

	public void syncCapableTop() {
		// Marks the top of what is currently scrolled into view as the capture start. invalidate
		// makes the shade and line move there.
		this.capableTop = getScrollY();
		invalidate();
	}

	public Rect getCapableContentRect() {
		Rect result = new Rect();
		result.left = 0;
		result.right = computeHorizontalScrollRange();
		// Example: capableTop 500, scrollY 1200 and height 800 give top 500 and bottom 2000, so
		// the range runs to the current view bottom.
		result.top = capableTop;
		result.bottom = getScrollY() + getHeight();
		return result;
	}

	public Rect getWholeContentRect() {
		Rect result = new Rect();
		result.left = 0;
		result.right = computeHorizontalScrollRange();
		result.top = 0;
		result.bottom = computeVerticalScrollRange();
		return result;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawingOverlay) {

			// The canvas in onDraw is already shifted by the scroll, so content coordinates such
			// as capableTop and getScrollY() + getHeight() land at the right place in the page.
			int contentWidth = computeHorizontalScrollRange();

			if (capableTop > 0) {
				canvas.drawRect(0, 0, contentWidth, capableTop, shadePaint);
			}

			int halfStrokeWidth = (int) (linePaint.getStrokeWidth() / 2);
			linePath.rewind();
			linePath.moveTo(0, capableTop + halfStrokeWidth);
			linePath.lineTo(contentWidth, capableTop + halfStrokeWidth);
			canvas.drawPath(linePath, linePaint);

			linePath.rewind();
			linePath.moveTo(0, getScrollY() + getHeight() - halfStrokeWidth);
			linePath.lineTo(contentWidth, getScrollY() + getHeight() - halfStrokeWidth);
			canvas.drawPath(linePath, linePaint);

			int topIconWidth = topScrollIcon.getIntrinsicWidth();
			int topIconHeight = topScrollIcon.getIntrinsicHeight();
			canvas.save();
			// The icon's left edge sits one and a half icon widths from the view's right edge, and
			// its top sits half an icon height below capableTop.
			canvas.translate(getWidth() - Math.round(topIconWidth * 1.5), capableTop + Math.round(topIconHeight * 0.5));
			topScrollIcon.draw(canvas);
			canvas.restore();

			canvas.save();
			// Both icons are built with the same size, so the top icon's dimensions are reused.
			// This icon ends half an icon height above the visible bottom.
			canvas.translate(getWidth() - Math.round(topIconWidth * 1.5), getScrollY() + getHeight() - Math.round(topIconHeight * 1.5));
			bottomScrollIcon.draw(canvas);
			canvas.restore();
		}
	}
}
