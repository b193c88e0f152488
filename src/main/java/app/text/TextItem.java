/*
 * Holds one text sticker's style, layout and placement, and turns touches into move, rotate,
 * scale, delete and edit actions. Style setters change textPaint, strokePaint or the layer and
 * then call relayout. relayout rebuilds the StaticLayout for the text, and for the outline when
 * strokePaint is set, along with the layer's rect. layer.matrix maps that rect into view
 * coordinates. layout() supplies the view size, and any relayout before it only sets
 * pendingLayout. The touchPoint and corners arrays are scratch space shared by drawing and touch
 * handling, and each visible change ends in a redraw request to the container.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.render.BorderShape;
import app.util.ScreenUtil;

/**
 * One text sticker in a TextStickerView. The text is laid out at the origin and placed in the
 * view by the layer's matrix. A checked item shows its outline and three handles: delete at the
 * top-left corner, edit at the top-right and rotate/scale at the bottom-right.
 */
public class TextItem {
    /**
     * In sp, and stored as the int textSize 18.
     */
    public static final float DEFAULT_TEXT_SIZE = 18f;
    /**
     * Both scale bounds are exclusive: a rotate-handle step that would reach 0.5 or 3 is rejected.
     */
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 3f;

    /**
     * These touch modes are chosen on ACTION_DOWN by what was hit. They decide what ACTION_MOVE
     * does and which action onTap takes.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_DELETE = 2;
    private static final int TOUCH_EDIT = 3;
    private static final int TOUCH_ROTATE = 4;

    public final TextStickerView container;
    /**
     * The layer holds the text and outline layouts, the rect around them, and the matrix that
     * places that rect in the view.
     */
    public final TextLayer layer = new TextLayer(BorderShape.BorderType.NONE);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Null means the text has no outline. setTextStrokeColor creates this paint and also removes
     * it.
     */
    public TextPaint strokePaint;
    public BorderShape.BorderType borderType = BorderShape.BorderType.NONE;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public TextStickerView.TextDrawListener drawListener;

    public String text;
    public String hintText;
    /**
     * In sp. It is converted to px only when set on textPaint.
     */
    public int textSize = (int) DEFAULT_TEXT_SIZE;
    public int textColor = Color.RED;
    /**
     * The colour that finishEditing restores. Changing it does not recolour the current text.
     */
    public int defaultColor = Color.RED;
    public int textStyle = Typeface.NORMAL;
    /**
     * Starts transparent, so there is no shadow until a colour is set.
     */
    public int textShadowColor = Color.TRANSPARENT;
    public int textShadowRadius = 5;
    public int textShadowAngle = 5;
    public float textStrokeWidth = 2f;
    /**
     * In px. relayout takes it off the width limit three times.
     */
    public int padding = ScreenUtil.dpToPx(10);
    /**
     * Zero or less means the view width is the limit.
     */
    public int maxTextWidth = -1;
    /**
     * The view size in px. It is -1 until layout() runs, and while it is -1, relayout waits.
     */
    public int width = -1;
    public int height = -1;
    /**
     * layout() passes this as resetTransform, so the first real layout centres the item.
     */
    public boolean pendingLayout = true;
    public boolean checked;

    /**
     * The scale factor since the last reset. Only the rotate handle changes it, and it stays
     * inside MIN_SCALE and MAX_SCALE.
     */
    public float scale = 1f;
    /**
     * In degrees, kept in the range 0 up to but not including 360.
     */
    public float rotation;
    /**
     * baseMatrix is the image transform last given to setImageMatrix. applyMatrix uses its inverse
     * to undo that transform.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix inverseBaseMatrix = new Matrix();
    /**
     * Scratch matrix for contains. It is recomputed on each hit test.
     */
    public final Matrix inverseMatrix = new Matrix();

    public final float handleRadius = ScreenUtil.dpToPx(12);
    /**
     * This is both the extra hit margin around a handle and the distance a finger must travel
     * before the gesture counts as moved.
     */
    public final float touchSlop = ScreenUtil.dpToPx(8);
    /**
     * Four x,y pairs after mapCorners: top-left, top-right, bottom-right, bottom-left, in view
     * coordinates.
     */
    public final float[] corners = new float[8];
    /**
     * Shared scratch array. mappedCenter returns this same array, so the next call to mappedCenter
     * or contains overwrites what it returned.
     */
    public final float[] touchPoint = new float[2];
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outline = new Path();

    public int touchMode = TOUCH_NONE;
    /**
     * lastX and lastY are the finger position at ACTION_DOWN or at the last applied move.
     * lastAngle and lastDistance are measured from the item's centre.
     */
    public float lastX, lastY, lastAngle, lastDistance;
    /**
     * Set once the finger passes touchSlop. An ACTION_UP without it counts as a tap.
     */
    public boolean moved;

    public TextItem(Context context, TextStickerView container) {
        this.container = container;
        // A new item starts checked, so getSelectItem finds it at once.
        this.checked = true;
        // textSize is in sp, so it is converted before the paint uses it.
        textPaint.setTextSize(ScreenUtil.spToPx(textSize));
        textPaint.setColor(textColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        // This outline colour is also used for the edit and rotate handles.
        borderPaint.setColor(0xFF42BD56);
        handlePaint.setStyle(Paint.Style.FILL);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * A checked copy with the same text, style and place; the caller offsets it.
     */
    public TextItem duplicate(Context context, TextStickerView container) {
        // The copy first gets the constructor defaults, including checked, and then every style
        // and placement field is copied over them.
        TextItem copy = new TextItem(context, container);
        copy.layer.copyFrom(layer);
        // set copies the whole paint, so colour, alpha, size, typeface, shadow and underline all
        // carry over.
        copy.textPaint.set(textPaint);
        // A separate paint, so later outline changes on one item do not reach the other.
        copy.strokePaint = strokePaint != null ? new TextPaint(strokePaint) : null;
        copy.borderType = borderType;
        copy.alignment = alignment;
        // Both items report to the same listener.
        copy.drawListener = drawListener;
        copy.text = text;
        copy.hintText = hintText;
        copy.textSize = textSize;
        copy.textColor = textColor;
        copy.defaultColor = defaultColor;
        copy.textStyle = textStyle;
        copy.textShadowColor = textShadowColor;
        copy.textShadowRadius = textShadowRadius;
        copy.textShadowAngle = textShadowAngle;
        copy.textStrokeWidth = textStrokeWidth;
        copy.padding = padding;
        copy.maxTextWidth = maxTextWidth;
        copy.width = width;
        copy.height = height;
        copy.scale = scale;
        copy.rotation = rotation;
        copy.baseMatrix.set(baseMatrix);
        copy.inverseBaseMatrix.set(inverseBaseMatrix);
        // Rebuilds the layouts and keeps the copied place. If the copied width is still -1, the
        // copy waits for layout(), which will then centre it.
        copy.relayout(false);
        return copy;
    }

    // ---- placement

    /**
     * The editor's image transform changed: the old one is undone and the new one applied, so the
     * text keeps its place on the image.
     */
    public void applyMatrix(Matrix oldMatrix, Matrix newMatrix, RectF rect) {
        // Undoes the previous image transform, then applies the new one. For example, if the old
        // transform scaled by 2 and the new one by 3, the text gains a net 1.5 and stays over the
        // same image spot. This only holds if inverseBaseMatrix matches the transform the item was
        // placed under.
        layer.matrix.postConcat(inverseBaseMatrix);
        layer.matrix.postConcat(newMatrix);
        // The new transform is stored so that the next call undoes it.
        setImageMatrix(newMatrix);
        invalidate();
    }

    public void setImageMatrix(Matrix matrix) {
        baseMatrix.set(matrix);
        baseMatrix.invert(inverseBaseMatrix);
    }

    public void layout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        // Relays out only when the size changed or a relayout is still waiting.
        if (w != width || h != height || pendingLayout) {
            width = w;
            height = h;
            // Because pendingLayout is passed as resetTransform, a deferred layout centres the
            // item, while a later size change keeps its place.
            relayout(pendingLayout);
        }
    }

    public void translate(float dx, float dy) {
        layer.matrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * 0 turns 10 degrees counterclockwise, 1 turns 10 clockwise; within 5 degrees of a multiple of
     * 90 the turn stops on it.
     */
    public void rotate(int direction) {
        // Any other direction value gives no turn, and only the snap can apply. For example,
        // rotation 87 with direction 5 gives target 87, remainder -3, delta 3, so the item lands
        // on 90.
        float delta = direction == 0 ? -10f : direction == 1 ? 10f : 0f;
        float target = rotation + delta;
        // The offset from the nearest multiple of 90. For example, rotation 82 with direction 1
        // gives target 92, round(92/90) = 1, remainder 2, delta 8, so the item lands on 90.
        float remainder = target - Math.round(target / 90f) * 90f;
        if (Math.abs(remainder) <= 5f) {
            delta -= remainder;
        }
        rotateBy(delta);
        invalidate();
    }

    private void rotateBy(float degrees) {
        // Normalises into the range 0 to 360. For example, 355 + 10 gives 365, which becomes 5,
        // and 3 - 10 gives -7, which becomes -7 + 360 = 353.
        rotation = ((rotation + degrees) % 360f + 360f) % 360f;
        float[] c = mappedCenter();
        // The item rotates about its current on-screen centre, so it turns in place.
        layer.matrix.postRotate(degrees, c[0], c[1]);
    }

    private float[] mappedCenter() {
        // The rect's centre in layout space, mapped through the matrix to view coordinates.
        touchPoint[0] = layer.rect.centerX();
        touchPoint[1] = layer.rect.centerY();
        layer.matrix.mapPoints(touchPoint);
        return touchPoint;
    }

    /**
     * Lays the text out again. With resetTransform the item is centred in the view, unscaled and
     * unrotated. Before the view has a size the work waits for layout().
     */
    public void relayout(boolean resetTransform) {
        // Before layout() the size is -1, so the work waits.
        if (width <= 0 || height <= 0) {
            pendingLayout = true;
            return;
        }
        pendingLayout = false;
        // Empty text shows the hint. With neither text nor hint, an empty layout is built.
        String shown = TextUtils.isEmpty(text) ? hintText : text;
        if (shown == null) {
            shown = "";
        }
        // For example, a view 1080 wide with padding 30 gives a limit of 990.
        int maxWidth = (maxTextWidth > 0 ? maxTextWidth : width) - padding * 3;
        int desired = (int) Math.ceil(Layout.getDesiredWidth(shown, textPaint));
        // Short text keeps its own width, and long text wraps at the limit. For example, desired
        // 400 stays 400 and desired 1500 becomes 990. Width never goes below 1, even when padding
        // exceeds the limit.
        int layoutWidth = Math.max(1, Math.min(desired, Math.max(1, maxWidth)));
        layer.setLayout(new StaticLayout(shown, textPaint, layoutWidth, alignment, 1f, 0f, false));
        if (strokePaint != null) {
            // The outline paint copies the text paint's size, typeface and underline on each
            // relayout so that both layouts line up. Its colour and stroke width remain its own.
            strokePaint.setTextSize(textPaint.getTextSize());
            strokePaint.setTypeface(textPaint.getTypeface());
            strokePaint.setUnderlineText(textPaint.isUnderlineText());
            layer.setShadowLayout(new StaticLayout(shown, strokePaint, layoutWidth, alignment, 1f, 0f, false));
        } else {
            // Drops the outline layout left over from before strokePaint was removed.
            layer.setShadowLayout(null);
        }
        // The border adds the padding around the text box itself.
        layer.computeRect(0, 0, layoutWidth, layer.getHeight(), padding, padding);
        if (resetTransform) {
            // Clears scale, rotation and translation, then moves the rect's centre onto the view's
            // centre. For example, a view of 1080x1920 with a rect centred at (200, 50) is
            // translated by (340, 910).
            layer.matrix.reset();
            layer.matrix.postTranslate(width / 2f - layer.rect.centerX(), height / 2f - layer.rect.centerY());
            scale = 1f;
            rotation = 0f;
        }
        invalidate();
    }

    /**
     * Ends a session: the text goes back to the hint in the default colour, and the item is
     * centred again.
     */
    public void finishEditing() {
        // A null text makes relayout show the hint, and the next setText then counts as the first
        // one.
        text = null;
        setTextColor(defaultColor);
        relayout(true);
    }

    private void invalidate() {
        container.postInvalidateOnAnimation();
    }

    // ---- drawing

    public void draw(Canvas canvas) {
        // There is no layout until a relayout has run with a real view size.
        if (layer.layout == null) {
            return;
        }
        layer.draw(canvas);
        // An unchecked item shows only its text.
        if (!checked) {
            return;
        }
        // Corners are mapped again on each draw because the matrix may have changed since the last
        // one.
        mapCorners();
        outline.rewind();
        outline.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            outline.lineTo(corners[i], corners[i + 1]);
        }
        outline.close();
        canvas.drawPath(outline, borderPaint);
        float r = handleRadius;
        // Icon strokes reach 40% of the handle radius out from each handle's centre.
        float d = r * 0.4f;
        // delete: a cross on red
        handlePaint.setColor(0xFFFF3D00);
        canvas.drawCircle(corners[0], corners[1], r, handlePaint);
        canvas.drawLine(corners[0] - d, corners[1] - d, corners[0] + d, corners[1] + d, iconPaint);
        canvas.drawLine(corners[0] - d, corners[1] + d, corners[0] + d, corners[1] - d, iconPaint);
        handlePaint.setColor(borderPaint.getColor());
        // edit: a pen stroke
        canvas.drawCircle(corners[2], corners[3], r, handlePaint);
        canvas.drawLine(corners[2] - d, corners[3] + d, corners[2] + d, corners[3] - d, iconPaint);
        // rotate and scale: an arc
        canvas.drawCircle(corners[4], corners[5], r, handlePaint);
        // An open arc from 0 to 270 degrees.
        canvas.drawArc(corners[4] - d, corners[5] - d, corners[4] + d, corners[5] + d, 0, 270, false, iconPaint);
    }

    private void mapCorners() {
        RectF rect = layer.rect;
        corners[0] = rect.left;
        corners[1] = rect.top;
        corners[2] = rect.right;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.left;
        corners[7] = rect.bottom;
        // The mapped corners are both the outline's points and the handle centres that onTouch
        // tests.
        layer.matrix.mapPoints(corners);
    }

    // ---- touch

    private boolean hitsCorner(int index, float x, float y) {
        // A hit is anywhere inside a circle of radius handleRadius plus touchSlop around the
        // corner.
        return ScreenUtil.vectorLength(x - corners[index], y - corners[index + 1]) <= handleRadius + touchSlop;
    }

    private boolean contains(float x, float y) {
        touchPoint[0] = x;
        touchPoint[1] = y;
        // Maps the touch back into layout space, so a rotated or scaled item is hit exactly by its
        // own rect.
        layer.matrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(touchPoint);
        return layer.rect.contains(touchPoint[0], touchPoint[1]);
    }

    /**
     * DOWN is claimed on a handle of a checked item or inside the text; the rest of the gesture
     * moves, rotates or scales it, and a tap is handled by onTap.
     */
    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An item that has not been laid out yet does not claim the touch.
                if (layer.layout == null) {
                    return false;
                }
                // Corners are refreshed here so that the handle tests use the current placement.
                mapCorners();
                touchMode = TOUCH_NONE;
                // The checks run in order: delete, then edit, then rotate, then the body. On a
                // small item with overlapping handles, the first match wins. An unchecked item has
                // no handles and claims only touches inside its text.
                if (checked && hitsCorner(0, x, y)) {
                    touchMode = TOUCH_DELETE;
                } else if (checked && hitsCorner(2, x, y)) {
                    touchMode = TOUCH_EDIT;
                } else if (checked && hitsCorner(4, x, y)) {
                    touchMode = TOUCH_ROTATE;
                    float[] c = mappedCenter();
                    // The angle and distance from the centre are the baseline that each rotate
                    // move is measured against.
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    lastDistance = ScreenUtil.vectorLength(x - c[0], y - c[1]);
                } else if (contains(x, y)) {
                    touchMode = TOUCH_MOVE;
                } else {
                    // Returning false leaves the gesture for other items or the view.
                    return false;
                }
                lastX = x;
                lastY = y;
                // Cleared for each new gesture so that a tap can be detected.
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, moved stays true for the rest of the gesture.
                if (ScreenUtil.vectorLength(x - lastX, y - lastY) > touchSlop) {
                    moved = true;
                }
                // lastX is not updated until the slop is passed, so the first translate covers the
                // whole distance from the down point.
                if (touchMode == TOUCH_MOVE && moved) {
                    // Dragging an unchecked item hands it to container.bringToFront and reports it
                    // visible.
                    if (!checked) {
                        container.bringToFront(this);
                        notifyVisibility(true);
                    }
                    translate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (touchMode == TOUCH_ROTATE) {
                    float[] c = mappedCenter();
                    // The centre is copied out because rotateBy calls mappedCenter again and
                    // overwrites touchPoint.
                    float cx = c[0], cy = c[1];
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    float distance = ScreenUtil.vectorLength(x - cx, y - cy);
                    // Turns the item by the change in the finger's angle around the centre.
                    rotateBy(angle - lastAngle);
                    lastAngle = angle;
                    if (lastDistance > 0 && distance > 0) {
                        // Scales by the ratio of distances. For example, scale 1, lastDistance 100
                        // and distance 150 give 1.5, which is applied as a postScale of 1.5 about
                        // the centre.
                        float newScale = scale * distance / lastDistance;
                        // Steps leaving the allowed range are dropped.
                        if (newScale > MIN_SCALE && newScale < MAX_SCALE) {
                            layer.matrix.postScale(newScale / scale, newScale / scale, cx, cy);
                            scale = newScale;
                            // lastDistance changes only for an accepted step, so after a rejected
                            // step the next one is measured from the last accepted distance.
                            lastDistance = distance;
                        }
                    }
                    // The move branch redraws through translate, and this branch redraws here.
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // touchMode still holds the DOWN target, which tells onTap what was tapped.
                if (!moved) {
                    onTap();
                }
                touchMode = TOUCH_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                return true;
            default:
                // Other actions, such as extra pointers, are claimed only while this item owns a
                // gesture.
                return touchMode != TOUCH_NONE;
        }
    }

    /**
     * Delete removes the item (the last one cannot go, and asks for new text instead); edit, or a
     * tap on a checked item, asks the listener to edit it; a tap on an unchecked item checks it.
     */
    private void onTap() {
        if (touchMode == TOUCH_DELETE) {
            if (container.removeItem(this)) {
                notifyVisibility(false);
                invalidate();
            } else if (drawListener != null) {
                drawListener.onEditStarted();
            }
        } else if (touchMode == TOUCH_EDIT || (touchMode == TOUCH_MOVE && checked)) {
            if (drawListener != null) {
                drawListener.onItemChanged(this);
            }
        } else if (touchMode == TOUCH_MOVE) {
            container.bringToFront(this);
            notifyVisibility(true);
            invalidate();
        }
    }

    private void notifyVisibility(boolean visible) {
        if (drawListener != null) {
            drawListener.onVisibilityChanged(visible);
        }
    }

    // ---- state

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Redraws only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public TextLayer getLayer() {
        return layer;
    }

    public String getText() {
        return text;
    }

    /**
     * The first text replacing the hint is centred like a new item; later edits keep the place.
     */
    public void setText(String text) {
        // This is true when the old text is null or empty, that is, while the hint shows.
        boolean first = TextUtils.isEmpty(this.text);
        this.text = text;
        relayout(first);
    }

    /**
     * Sets the text itself, or with isText false the hint shown while there is no text.
     */
    public void setTextInternal(String value, boolean isText) {
        if (isText) {
            text = value;
        } else {
            hintText = value;
        }
        // The hint or text changes without moving the item.
        relayout(false);
    }

    public void setDrawListener(TextStickerView.TextDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setDefaultColor(int color) {
        // Takes effect only when finishEditing applies it.
        defaultColor = color;
    }

    public void setMaxTextWidth(int maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
        relayout(false);
    }

    public void setPadding(int padding) {
        this.padding = padding;
        relayout(false);
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        // A null alignment is ignored.
        if (alignment != null) {
            this.alignment = alignment;
            relayout(false);
        }
    }

    public int getTextAlpha() {
        return textPaint.getAlpha();
    }

    public void setTextAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        // The outline follows the text's alpha so that both fade together.
        if (strokePaint != null) {
            strokePaint.setAlpha(alpha);
        }
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The colour's own alpha is replaced by the current text alpha.
     */
    public void setTextColor(int color) {
        // The alpha is saved first because setColor replaces it. For example, with alpha 128 and
        // colour 0xFF00FF00, the text is drawn as 0x8000FF00.
        int alpha = textPaint.getAlpha();
        textColor = color;
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        invalidate();
    }

    public int getTextBgAlpha() {
        return layer.getFillAlpha();
    }

    public void setTextBgAlpha(int alpha) {
        layer.setFillAlpha(alpha);
        invalidate();
    }

    public int getTextBgColor() {
        return layer.getFillColor();
    }

    /**
     * A background alpha set earlier is kept; while the background is still transparent, or when
     * the new colour is fully transparent (no background), the colour's own alpha is used.
     */
    public void setTextBgColor(int color) {
        int alpha = layer.getFillAlpha();
        layer.setFillColor(color);
        // For example, with fill alpha 100 and new colour 0xFF0000FF, the alpha returns to 100.
        // With fill alpha 0, the colour keeps its own 255.
        if (alpha != 0 && Color.alpha(color) != 0) {
            layer.setFillAlpha(alpha);
        }
        invalidate();
    }

    public int getTextBorderColor() {
        return layer.getStrokeColor();
    }

    public void setTextBorderColor(int color) {
        // Only the colour changes, so no relayout is needed.
        layer.setStrokeColor(color);
        invalidate();
    }

    public int getTextBorderSize() {
        return layer.getStrokeSize();
    }

    public void setTextBorderSize(int size) {
        layer.setStrokeSize(size);
        relayout(false);
    }

    public BorderShape.BorderType getBorderType() {
        return borderType;
    }

    public void setTextBorderType(BorderShape.BorderType type) {
        // A null type or the current type is ignored. Otherwise the layer gets a new shape from
        // createShape.
        if (type != null && type != borderType) {
            borderType = type;
            layer.setStyle(type.createShape());
            relayout(false);
        }
    }

    public int getTextShadowAngle() {
        return textShadowAngle;
    }

    public void setTextShadowAngle(int angle) {
        textShadowAngle = angle;
        applyShadow();
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public void setTextShadowColor(int color) {
        textShadowColor = color;
        applyShadow();
    }

    public int getTextShadowRadius() {
        return textShadowRadius;
    }

    public void setTextShadowRadius(int radius) {
        textShadowRadius = radius;
        applyShadow();
    }

    /**
     * The angle value is used as both offsets; a transparent colour or zero radius means no
     * shadow.
     */
    private void applyShadow() {
        if (textShadowColor == Color.TRANSPARENT || textShadowRadius == 0) {
            textPaint.clearShadowLayer();
        } else {
            // For example, radius 5 and angle 5 give a blur of 5 offset 5 px right and down.
            textPaint.setShadowLayer(textShadowRadius, textShadowAngle, textShadowAngle, textShadowColor);
        }
        relayout(false);
    }

    /**
     * In sp.
     */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        // Zero, a negative size, or the current size is ignored.
        if (size > 0 && size != textSize) {
            textSize = size;
            textPaint.setTextSize(ScreenUtil.spToPx(size));
            relayout(false);
        }
    }

    public int getTextStrokeColor() {
        // Transparent means the text has no outline.
        return strokePaint != null ? strokePaint.getColor() : Color.TRANSPARENT;
    }

    /**
     * A transparent colour removes the outline.
     */
    public void setTextStrokeColor(int color) {
        if (color == Color.TRANSPARENT) {
            strokePaint = null;
        } else {
            // The paint is created once, with the stored textStrokeWidth. Later colour changes
            // reuse it.
            if (strokePaint == null) {
                strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                strokePaint.setStrokeWidth(ScreenUtil.spToPx(textStrokeWidth));
            }
            strokePaint.setColor(color);
        }
        // The relayout builds or drops the outline layout to match strokePaint.
        relayout(false);
    }

    /**
     * In sp.
     */
    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public void setTextStrokeWidth(float width) {
        textStrokeWidth = width;
        // Without an outline the width is only stored, and setTextStrokeColor uses it when it
        // creates the paint.
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(ScreenUtil.spToPx(width));
            relayout(false);
        }
    }

    /**
     * A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC.
     */
    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int style) {
        textStyle = style;
        // Sets the default typeface for the style, replacing any other typeface on the paint.
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        relayout(false);
    }

    public boolean isUnderline() {
        return textPaint.isUnderlineText();
    }

    public void setUnderline(boolean underline) {
        textPaint.setUnderlineText(underline);
        // The relayout also copies the underline to the outline paint.
        relayout(false);
    }
}
