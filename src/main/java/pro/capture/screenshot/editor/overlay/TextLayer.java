/*
 * A layer that lets the user place styled text over a CropImageView and later draws that text into
 * the edited image. While it is visible, a MultiTextView child is added to the image view and
 * follows its zoom through the matrix-change and layout listeners. commit resets the zoom, takes
 * the text layers, maps them back through the image's inverse matrix and registers this layer as
 * an operation. draw then renders those stored layers with the given matrix, clipped to the crop
 * area. The text style is read from AppSettings each time applyStyle runs.
 */
package pro.capture.screenshot.editor.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.overlay.BaseLayer;
import pro.capture.screenshot.text.widget.MultiTextView;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.SystemUtils;

/**
 * Layer to deal with text adding.
 */
public class TextLayer extends BaseLayer implements View.OnLayoutChangeListener
{
	private final MultiTextView textView;
	private final CropImageView compatView;
	/**
	 * Null until commit; while null, draw renders nothing.
	 */
	private List<pro.capture.screenshot.text.widget.TextLayer> lines;


	public TextLayer(CropImageView compatView)
	{
		super(compatView);
		this.compatView = compatView;
		textView = new MultiTextView(compatView.getContext());
		textView.setHintText(SystemUtils.getString(R.string.b4x));

		applyStyle();
	}

	private void applyStyle()
	{
		int color = AppSettings.getTextColor();
		int bgColor = AppSettings.getTextBgColor();
		textView.setDefaultColor(color);
		textView.setTextColor(color);
		textView.setTextAlpha(AppSettings.getTextAlpha());
		// A zero background color leaves the view's background color and alpha settings untouched.
		if(bgColor != 0)
		{
			textView.setTextBgColor(bgColor);
			textView.setTextBgAlpha(AppSettings.getTextBgAlpha());
		}
		textView.setTextSize(AppSettings.getTextSize());
		textView.setAlignment(AppSettings.getTextAlignment());
		textView.setTextStyle(AppSettings.getTextStyle());
		textView.setUnderline(AppSettings.isTextAutoUpdate());
		textView.setTextStrokeColor(AppSettings.getTextStrokeColor());
		textView.setTextStrokeWidth(AppSettings.getTextStrokeWidth());
		textView.setTextShadowColor(AppSettings.getTextShadowColor());
		textView.setTextShadowAngle(AppSettings.getTextShadowAngle());
		textView.setTextShadowRadius(AppSettings.getTextShadowRadius());
	}


	public void refresh()
	{
		// Trims the text view to its first item, then reapplies the current settings to it.
		textView.keepOnlyFirst();

		applyStyle();
	}

	public MultiTextView getTextView()
	{
		return textView;
	}

	public boolean isTextEmpty()
	{
		return textView.removeEmptyItems();
	}

	public void commit()
	{
		final CropImageView c = compatView;
		// The listener is cleared first so the zoom reset is not forwarded to the text view.
		c.setOnMatrixChangeListener(null);
		c.resetZoom();

		lines = textView.getLayers();

		if(lines!=null)
		{
			// map the text layers back to image coordinates
			for(pro.capture.screenshot.text.widget.TextLayer m: lines)
				m.postConcatMatrix(c.getImageInverseMatrix());

			// The layer is registered only when the text view returned layers.
			c.addOperation(this);
		}
	}

	@Override
	public void draw(Canvas canvas, Matrix concatMatrix, RectF cropRect, CropData cropGL, Bitmap cropBuffer)
	{
		// The save and restore pair keeps the clip from leaking to later drawing; a crop shape
		// takes precedence over the plain crop rect, and with neither the text is unclipped.
		canvas.save();
		if(cropGL!=null)
			cropGL.cropShape.clipCanvas(cropRect, canvas);
		else if(cropRect!=null)
			canvas.clipRect(cropRect);

		if(lines!=null)
			for(pro.capture.screenshot.text.widget.TextLayer t: lines)
				t.draw(canvas, t.getConcatMatrix(concatMatrix));

		canvas.restore();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		// The image matrix is pushed only when the view's bounds actually changed.
		if(left!=oldLeft || right!=oldRight || top!=oldTop || bottom!=oldBottom)
			textView.setImageMatrix(compatView.getSuppMatrix());
	}

	public void setText(String text)
	{
		// Null or empty text is ignored, leaving any existing text in place.
		if(!TextUtils.isEmpty(text))
			textView.setText(text);
	}

	public void setTextDrawListener(MultiTextView.TextListener l)
	{
		textView.setTextDrawListener(l);
	}

	public void setVisibility(boolean visible)
	{
		if(visible)
		{
			// The view is removed before it is added because Android's addView throws if the child
			// already has a parent, so repeated show calls stay valid.
			textView.setMaxTextWidth((int)compatView.getImageRect().width());
			compatView.removeView(textView);
			compatView.addView(textView);
			compatView.addOnLayoutChangeListener(this);
			compatView.setOnMatrixChangeListener(textView);
		}
		else
		{
			// Clears the listener before resetting the zoom, the same order used in commit.
			compatView.setOnMatrixChangeListener(null);
			compatView.resetZoom();
			compatView.removeView(textView);
			compatView.removeOnLayoutChangeListener(this);
		}
	}
}
