/*
 * Custom view holding a stack of TextSticker items drawn over an image, with later list entries on
 * top. The selected item is the one marked checked. Style getters read the selected item, or the
 * first item when none is checked, while style setters change only the selected item. Layout,
 * drawing, matrix, width and listener calls go to every item. A touch-down is offered to items
 * from the topmost down, and the first item that accepts it receives the rest of that gesture.
 */
package pro.capture.screenshot.text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

public class MultiTextView extends View implements MatrixChangeListener {

  /**
   * Callbacks handed to every sticker through setTextDrawListener.
   */
  public interface TextListener {
    void onItemSelected(TextSticker item);

    void onEditFinished();

    void onEditModeChanged(boolean enabled);
  }

  /**
   * The item that accepted the last ACTION_DOWN. Later events of the gesture go only to it.
   */
  private TextSticker lastTouched;
  /**
   * List order is paint order: later entries are drawn over earlier ones and are hit-tested first.
   */
  private List<TextSticker> items = new LinkedList<>();

  public MultiTextView(Context context) {
    this(context, null);
  }

  public MultiTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Starts with one sticker, so items.get(0) in the getters finds an item until removeEmptyItems
    // empties the list.
    items.add(new TextSticker(context, this));
  }

  /**
   * Returns the first checked item in list order, or null when none is checked.
   */
  private TextSticker getSelectItem() {
    for (TextSticker item : items) {
      if (item.isChecked()) {
        return item;
      }
    }
    return null;
  }

  public boolean isUnderlined() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return (item != null && item.isUnderlined());
  }

  /**
   * Each item receives both matrices and the crop rectangle unchanged.
   */
  @Override public void onMatrixChanged(Matrix matrixA, Matrix matrixB, RectF cropRect) {
    for (TextSticker item : items) {
      item.onMatrixChanged(matrixA, matrixB, cropRect);
    }
  }

  /**
   * Drops every item except the first, then resets it and makes it the selected one. On an empty
   * list, get(0) throws IndexOutOfBoundsException.
   */
  public void keepOnlyFirst() {
    TextSticker singleItem = items.get(0);
    singleItem.setChecked(true);
    singleItem.reset();
    items.clear();
    items.add(singleItem);
  }

  /**
   * Removes null entries and entries whose text is empty, and returns whether any remain. If it
   * empties the list, later getters throw IndexOutOfBoundsException at items.get(0).
   */
  public boolean removeEmptyItems() {
    for (Iterator<TextSticker> iterator = this.items.iterator(); iterator.hasNext(); ) {
      TextSticker next = iterator.next();
      if (next == null || TextUtils.isEmpty(next.getText())) {
        iterator.remove();
      }
    }
    return items.size() > 0;
  }

  /**
   * Copies the selected item, shifts the copy 20 dp right and down, and appends it on top after
   * unchecking every item. With no selection, nothing is added or unchecked.
   */
  public void addItem() {
    TextSticker selectItem = getSelectItem();
    if (selectItem != null) {
      for (TextSticker item : items) {
        item.setChecked(false);
      }
      int marginStep = ScreenUtil.dpToPx(20.0F);
      TextSticker newItem = selectItem.copy(getContext(), this);
      newItem.moveBy(marginStep, marginStep);
      items.add(newItem);
    }
  }

  /**
   * Builds one TextLayer per item, in paint order.
   */
  public List<TextLayer> getLayers() {
    List<TextLayer> layers = new ArrayList<>();
    for (TextSticker item : items) {
      layers.add(item.getTextLabel());
    }
    return layers;
  }

  /**
   * Refuses to remove the only remaining item and returns false. Otherwise it returns true even if
   * the item was not in the list.
   */
  boolean removeItem(TextSticker item) {
    if (items.size() > 1) {
      items.remove(item);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks only this item and moves it to the end, so it is drawn and hit-tested first. An item
   * that is already checked, or not in the list, is left alone.
   */
  void bringToFront(TextSticker item) {
    if (!item.isChecked()) {
      int index = items.indexOf(item);
      if (index >= 0) {
        for (TextSticker entry : items) {
          entry.setChecked(entry == item);
        }
        items.remove(index);
        items.add(item);
      }
    }
  }

  public Layout.Alignment getAlignment() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getAlignment() : null;
  }

  public int getTextAlpha() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextAlpha() : 0;
  }

  public int getTextBgAlpha() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextBgAlpha() : 0;
  }

  public int getTextBgColor() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    // A non-zero background color gets full alpha forced on, so 0x00112233 is reported as
    // 0xFF112233. Zero stays 0 instead of becoming opaque black.
    return item != null && item.getTextBgColor() != 0 ? (0xFF000000 | item.getTextBgColor()) : 0;
  }

  public int getTextColor() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    // Alpha is forced to 0xFF, so 0x80112233 is reported as 0xFF112233. Transparency is read
    // separately through getTextAlpha.
    return item != null ? (0xFF000000 | item.getTextColor()) : 0xFFFF0000;
  }

  public int getTextShadowAngle() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextShadowAngle() : 0;
  }

  public int getTextShadowColor() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextShadowColor() : 0;
  }

  public int getTextShadowRadius() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextShadowRadius() : 0;
  }

  public int getTextSize() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextSize() : (int) ScreenUtil.spToPx(18.0F);
  }

  public int getTextStrokeColor() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextStrokeColor() : 0;
  }

  public float getTextStrokeWidth() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextStrokeWidth() : 0;
  }

  public int getTextStyle() {
    TextSticker item = getSelectItem();
    if (item == null) {
      item = items.get(0);
    }
    return item != null ? item.getTextStyle() : 0;
  }

  @Override public void onDraw(Canvas canvas) {
    for (TextSticker item : items) {
      item.onDraw(canvas);
    }
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    for (TextSticker item : items) {
      item.onLayout(changed, left, top, right, bottom);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      // Walks from the last item to the first. The first item that consumes the event becomes
      // lastTouched. If none does, false is returned and lastTouched keeps its earlier value.
      int i = items.size() - 1;
      while (i >= 0) {
        TextSticker item = items.get(i);
        if (item.onTouchEvent(event)) {
          this.lastTouched = item;
          return true;
        } else {
          i--;
        }
      }
      return false;
    } else {
      // Moves, ups and any other action codes go only to lastTouched, or are refused if no item
      // has been touched yet.
      return lastTouched != null && lastTouched.onTouchEvent(event);
    }
  }

  /**
   * Setters change only the selected item and do nothing when none is checked, unlike the getters,
   * which fall back to the first item.
   */
  public void setAlignment(Layout.Alignment alignment) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setAlignment(alignment);
    }
  }

  public void setDefaultColor(int color) {
    for (TextSticker item : items) {
      item.setDefaultColor(color);
    }
  }

  /**
   * The hint goes to every item without forcing. Each sticker's setDefaultText decides whether to
   * apply it.
   */
  public void setHintText(String text) {
    applyText(text, false);
  }

  public void setImageMatrix(Matrix matrix) {
    for (TextSticker item : items) {
      item.setImageMatrix(matrix);
    }
  }

  public void setMaxTextWidth(int maxWidth) {
    for (TextSticker item : items) {
      item.setMaxTextWidth(maxWidth);
    }
  }

  public void setText(String text) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setText(text);
    }
  }

  public void setTextAlpha(int alpha) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextAlpha(alpha);
    }
  }

  public void setTextBgAlpha(int alpha) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextBgAlpha(alpha);
    }
  }

  public void setTextBgColor(int color) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextBgColor(color);
    }
  }

  public void setTextColor(int color) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextColor(color);
    }
  }

  /**
   * Reaches only the items present at call time.
   */
  public void setTextDrawListener(TextListener listener) {
    for (TextSticker item : items) {
      item.setTextDrawListener(listener);
    }
  }

  public void setTextShadowAngle(int angle) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextShadowAngle(angle);
    }
  }

  public void setTextShadowColor(int color) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextShadowColor(color);
    }
  }

  public void setTextShadowRadius(int radius) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextShadowRadius(radius);
    }
  }

  public void setTextSize(int size) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextSize(size);
    }
  }

  public void setTextStrokeColor(int color) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextStrokeColor(color);
    }
  }

  public void setTextStrokeWidth(float width) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextStrokeWidth(width);
    }
  }

  public void setTextStyle(int style) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setTextStyle(style);
    }
  }

  public void setUnderline(boolean underline) {
    TextSticker item = getSelectItem();
    if (item != null) {
      item.setUnderline(underline);
    }
  }

  /**
   * The force flag is passed unchanged to each sticker's setDefaultText.
   */
  public void applyText(String text, boolean force) {
    for (TextSticker item : items) {
      item.setDefaultText(text, force);
    }
  }

  public void setTextPadding(int padding) {
    TextSticker item = getSelectItem();
    if (item != null) {
      // The value goes to rotateStep on the selected item.
      item.rotateStep(padding);
    }
  }

  public void setTextMargin(int margin) {
    TextSticker item = getSelectItem();
    if (item != null) {
      // The value goes to moveStep on the selected item.
      item.moveStep(margin);
    }
  }
}
