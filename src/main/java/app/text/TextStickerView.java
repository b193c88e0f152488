/*
 * Hosts a stack of text stickers in one View and draws them in list order, so the last item is on
 * top. The selection is whichever item reports isChecked. Most setters act only on that item,
 * while the getters fall back to the first item when nothing is checked, so an editor panel still
 * has values to show. Touch goes first to the topmost item that accepts the down event and stays
 * with it until up or cancel. Gestures that no item claims drag the selected item or, on a single
 * tap, clear the selection. Layout, matrix, hint text and listener changes go to every item.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import androidx.core.view.GestureDetectorCompat;
import app.render.BorderShape;
import app.util.ScreenUtil;
import transform.ItemContainer;

public class TextStickerView extends View implements ItemContainer {
    /**
     * Item that accepted the current gesture's down event; cleared on up or cancel.
     */
    public TextItem touchedItem;
    /**
     * Drawing order and hit-test order are opposite: index 0 is drawn first and tested last.
     */
    public List<TextItem> items;
    public GestureDetectorCompat gestures;

    public static void onSingleTap(TextStickerView textStickerView) {
        // Called for a tap that no item claimed, so tapping empty space deselects everything.
        textStickerView.uncheckAll();
    }

    public TextStickerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TextStickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextStickerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LinkedList<TextItem> linkedList = new LinkedList<>();
        this.items = linkedList;
        // The view starts with exactly one item, and removeItem never removes the last one.
        linkedList.add(new TextItem(context, this));
        this.gestures = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true from onDown lets the detector go on to report scrolls and taps
                // for the same gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                // The detector reports scroll distances as previous minus current position, so
                // they are negated to move with the finger: dragging 30 px right gives a distance
                // of -30 and a move of +30.
                TextStickerView.this.moveSelected(-f, -f2);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                onSingleTap(TextStickerView.this);
                return true;
            }
        });
    }

    @Override
    public void onMatrixChanged(Matrix matrix, Matrix matrix2, RectF rectF) {
        // Every item receives the same two matrices and rect.
        for (TextItem next : this.items) {
            next.applyMatrix(matrix, matrix2, rectF);
        }
    }

    public List<TextLayer> getLayers() {
        // Builds a new list on each call, in drawing order, so the last layer is the topmost.
        ArrayList<TextLayer> arrayList = new ArrayList<>();
        for (TextItem layer : this.items) {
            arrayList.add(layer.getLayer());
        }
        return arrayList;
    }

    public void bringToFront(TextItem item) {
        // Items that are already checked are left in place. Otherwise the item becomes the only
        // checked one and moves to the end of the list, which draws it on top and tests it first
        // for touches. An item not in the list changes nothing.
        if (!item.isChecked()) {
            int indexOf = this.items.indexOf(item);
            if (indexOf >= 0) {
                for (TextItem next : this.items) {
                    next.setChecked(next == item);
                }
                this.items.remove(indexOf);
                this.items.add(item);
            }
        }
    }

    public List<BorderShape.BorderType> getEditableItems() {
        ArrayList<BorderShape.BorderType> arrayList = new ArrayList<>();
        for (TextItem next : this.items) {
            // Collects the border type of each item whose type reports isFlipped, in list order
            // and with duplicates.
            if (next.getBorderType().isFlipped()) {
                arrayList.add(next.getBorderType());
            }
        }
        return arrayList;
    }

    public void duplicateSelected() {
        TextItem selectItem = getSelectItem();
        // Every item, the source included, is unchecked before the copy is made. The copy is
        // shifted 20 dp on both axes so it does not sit exactly over the original, and it is
        // appended so it draws on top.
        if (selectItem != null) {
            for (TextItem next : this.items) {
                next.setChecked(false);
            }
            int dpToPx = ScreenUtil.dpToPx(20.0f);
            TextItem duplicate = selectItem.duplicate(getContext(), this);
            float f = (float) dpToPx;
            duplicate.translate(f, f);
            this.items.add(duplicate);
        }
    }

    public boolean removeItem(TextItem textItem) {
        // At least one item is always kept. With two or more items, true is returned whether or
        // not textItem was in the list.
        if (this.items.size() <= 1) {
            return false;
        }
        this.items.remove(textItem);
        return true;
    }

    public Layout.Alignment getAlignment() {
        // Like the getters below, this reads the checked item, or else the first one; the null
        // branch only applies when the first entry itself is null.
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getAlignment();
        }
        return null;
    }

    public TextItem getSelectItem() {
        // Returns the first checked item in list order, or null when none is checked.
        for (TextItem next : this.items) {
            if (next.isChecked()) {
                return next;
            }
        }
        return null;
    }

    public int getTextAlpha() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextAlpha();
        }
        return 0;
    }

    public int getTextBgAlpha() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextBgAlpha();
        }
        return 0;
    }

    public int getTextBgColor() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem == null || selectItem.getTextBgColor() == 0) {
            return 0;
        }
        // -16777216 is 0xFF000000, so the OR forces full alpha: a stored 0x80112233 is reported as
        // 0xFF112233. A stored 0 is returned as 0 rather than opaque black.
        return selectItem.getTextBgColor() | -16777216;
    }

    public int getTextBorderColor() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextBorderColor();
        }
        // The fallback values here and in the next getters, red, 2 and 18, are reached only when
        // the chosen item is null.
        return Color.RED;
    }

    public int getTextBorderSize() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextBorderSize();
        }
        return 2;
    }

    public BorderShape.BorderType getTextBorderType() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getBorderType();
        }
        return null;
    }

    public int getTextColor() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            // Uses the same OR as getTextBgColor but without the zero check, so a stored 0 comes
            // back as opaque black.
            return -16777216 | selectItem.getTextColor();
        }
        return Color.RED;
    }

    public int getTextShadowAngle() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextShadowAngle();
        }
        return 0;
    }

    public int getTextShadowColor() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextShadowColor();
        }
        return 0;
    }

    public int getTextShadowRadius() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextShadowRadius();
        }
        return 0;
    }

    public int getTextSize() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextSize();
        }
        return 18;
    }

    public int getTextStrokeColor() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextStrokeColor();
        }
        return 0;
    }

    public float getTextStrokeWidth() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextStrokeWidth();
        }
        return 0.0f;
    }

    public int getTextStyle() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        if (selectItem != null) {
            return selectItem.getTextStyle();
        }
        return 0;
    }

    public final void uncheckAll() {
        // Only the checked flags change; the list order is untouched.
        for (TextItem next : this.items) {
            next.setChecked(false);
        }
    }

    public boolean removeEmptyItems() {
        Iterator<TextItem> it = this.items.iterator();
        // Removes null entries and items whose text is null or empty. The return tells whether any
        // item is left, and unlike removeItem this can empty the list.
        while (it.hasNext()) {
            TextItem next = it.next();
            if (next == null || TextUtils.isEmpty(next.getText())) {
                it.remove();
            }
        }
        return this.items.size() > 0;
    }

    public boolean isUnderline() {
        TextItem selectItem = getSelectItem();
        if (selectItem == null) {
            selectItem = this.items.get(0);
        }
        // Returns false when there is no item to read.
        return selectItem != null && selectItem.isUnderline();
    }

    public void moveSelected(float f, float f2) {
        TextItem selectItem = getSelectItem();
        // With nothing checked, drags and nudges are ignored.
        if (selectItem != null) {
            selectItem.translate(f, f2);
        }
    }

    /**
     * Moves the selected item by 5 px in a direction: 0 left, 1 right, 2 up, 3 down, as
     * DrawMoveView.nudge does for drawn items.
     */
    public void nudgeSelected(int direction) {
        // Any other direction gives a move of (0, 0); direction 3, for example, gives (0, 5).
        moveSelected(direction == 0 ? -5 : direction == 1 ? 5 : 0, direction == 2 ? -5 : direction == 3 ? 5 : 0);
    }

    public void rotateSelected(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.rotate(i);
        }
    }

    public void clearBorders() {
        for (TextItem next : this.items) {
            // Only items whose border type reports isFlipped are reset to NONE; the others keep
            // their border.
            if (next.getBorderType().isFlipped()) {
                next.setTextBorderType(BorderShape.BorderType.NONE);
            }
        }
    }

    public void keepFirstItem() {
        // Needs a non-empty list. The first item is checked and told to finish editing before
        // every other item is dropped.
        TextItem textItem = this.items.get(0);
        textItem.setChecked(true);
        textItem.finishEditing();
        this.items.clear();
        this.items.add(textItem);
    }

    public void setSelectedPadding(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setPadding(i);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // List order is paint order, so later items cover earlier ones.
        for (TextItem next : this.items) {
            next.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        for (TextItem next : this.items) {
            // Each item gets the view's own layout bounds, after the super call.
            next.layout(z, i, i2, i3, i4);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN. Items are tried from the end of the list, the topmost,
        // backwards, and the first that accepts owns the rest of the gesture. If none accepts, the
        // event falls through to the gesture detector.
        if (action == 0) {
            for (int size = this.items.size() - 1; size >= 0; size--) {
                TextItem textItem = this.items.get(size);
                if (textItem.onTouch(motionEvent)) {
                    this.touchedItem = textItem;
                    return true;
                }
            }
        } else if (action == 1 || action == 3) {
            TextItem textItem2 = this.touchedItem;
            this.touchedItem = null;
            if (textItem2 != null) {
                return textItem2.onTouch(motionEvent);
            }
        }
        // Moves and other events go to the owner when there is one, so the detector never sees a
        // gesture that an item claimed.
        TextItem textItem3 = this.touchedItem;
        if (textItem3 != null) {
            return textItem3.onTouch(motionEvent);
        }
        return this.gestures.onTouchEvent(motionEvent);
    }

    /**
     * Applies to every item, not just the selected one.
     */
    public void setTextInternal(String str, boolean z) {
        for (TextItem next : this.items) {
            next.setTextInternal(str, z);
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setAlignment(alignment);
        }
    }

    public void setDefaultColor(int i) {
        for (TextItem next : this.items) {
            next.setDefaultColor(i);
        }
    }

    public void setHintText(String str) {
        // Hint text reuses setTextInternal with false, so every item gets it.
        setTextInternal(str, false);
    }

    public void setImageMatrix(Matrix matrix) {
        for (TextItem next : this.items) {
            next.setImageMatrix(matrix);
        }
    }

    public void setMaxTextWidth(int i) {
        for (TextItem next : this.items) {
            next.setMaxTextWidth(i);
        }
    }

    public void setText(String str) {
        // Unlike setTextInternal, this reaches only the checked item. With nothing checked the
        // call does nothing, and the same holds for the setters below.
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setText(str);
        }
    }

    public void setTextAlpha(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextAlpha(i);
        }
    }

    public void setTextBgAlpha(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextBgAlpha(i);
        }
    }

    public void setTextBgColor(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextBgColor(i);
        }
    }

    public void setTextBorderColor(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextBorderColor(i);
        }
    }

    public void setTextBorderSize(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextBorderSize(i);
        }
    }

    public void setTextBorderType(BorderShape.BorderType borderType) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextBorderType(borderType);
        }
    }

    public void setTextColor(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextColor(i);
        }
    }

    public void setTextDrawListener(TextDrawListener textDrawListener) {
        // Only items in the list at the time of the call get the listener.
        for (TextItem next : this.items) {
            next.setDrawListener(textDrawListener);
        }
    }

    public void setTextShadowAngle(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextShadowAngle(i);
        }
    }

    public void setTextShadowColor(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextShadowColor(i);
        }
    }

    public void setTextShadowRadius(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextShadowRadius(i);
        }
    }

    public void setTextSize(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextSize(i);
        }
    }

    public void setTextStrokeColor(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextStrokeColor(i);
        }
    }

    public void setTextStrokeWidth(float f) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextStrokeWidth(f);
        }
    }

    public void setTextStyle(int i) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setTextStyle(i);
        }
    }

    public void setUnderline(boolean z) {
        TextItem selectItem = getSelectItem();
        if (selectItem != null) {
            selectItem.setUnderline(z);
        }
    }

    /**
     * Callbacks that items can deliver to the listener passed to setTextDrawListener.
     */
    public interface TextDrawListener {
        void onEditStarted();

        void onItemChanged(TextItem textItem);

        void onVisibilityChanged(boolean z);
    }
}
