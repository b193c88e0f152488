package viewmodel;

import android.text.Layout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.render.BorderShape;

/**
 * Bindable state of an editor panel (text, crop, sticker, skitch, mosaic and the like). Each
 * presenter keeps one and fills only what its panel shows; unset fields read as 0, false or null.
 * The panels read the same value under several names (checked id, color, seek value), so those
 * names share one observable. Setters return this so they can be chained.
 */
public class TextStyleViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean titleVisible = new ObservableBoolean();

    /** The view id of the checked option, such as a ratio, shape, border or tool. */
    public final ObservableInt selectedId = new ObservableInt();
    public final ObservableInt selection = selectedId;
    public final ObservableInt toolState = selectedId;

    public final ObservableInt color = new ObservableInt();
    public final ObservableInt selectedColor = color;
    public final ObservableInt colorState = color;

    public final ObservableInt alpha = new ObservableInt();
    public final ObservableInt selectedAlpha = alpha;
    public final ObservableInt opacity = alpha;

    /** The main seek bar value of the panel (size, width, spacing, radius). */
    public final ObservableInt value = new ObservableInt();
    public final ObservableInt size = value;
    public final ObservableInt seekBar = value;
    public final ObservableInt sizeField = value;
    public final ObservableInt sizeState = value;
    public final ObservableInt letterSpacing = value;

    /** The second seek bar value, such as the shadow angle. */
    public final ObservableInt offset = new ObservableInt();

    public final ObservableInt rotation = new ObservableInt();
    public final ObservableInt textColor = new ObservableInt();

    public final ObservableField<Layout.Alignment> alignment = new ObservableField<>();
    public final ObservableBoolean bold = new ObservableBoolean();
    public final ObservableBoolean italic = new ObservableBoolean();
    public final ObservableBoolean underline = new ObservableBoolean();
    public final ObservableField<BorderShape.BorderType> borderType = new ObservableField<>();

    /**
     * Undo and redo availability, which the panels' undo and redo buttons read as italic and bold.
     * The panels report them as undo and redo enabled, or as visible (can undo) and enabled (can
     * redo), as the editor answers isVisible and isEnabled.
     */
    public final ObservableBoolean undoEnabled = italic;
    public final ObservableBoolean redoEnabled = bold;
    public final ObservableBoolean visible = undoEnabled;
    public final ObservableBoolean enabled = redoEnabled;
    public final ObservableBoolean editable = new ObservableBoolean();
    public final ObservableBoolean editing = new ObservableBoolean();
    /** A panel with an undo history (skitch reports it so, mosaic and spotlight as editable). */
    public final ObservableBoolean historyEnabled = editable;

    /** The title shows only when there is one and the panel keeps no history, whose undo and redo show instead. */
    public TextStyleViewModel setTitle(String title) {
        this.title.set(title);
        return updateTitleVisible();
    }

    private TextStyleViewModel updateTitleVisible() {
        String title = this.title.get();
        titleVisible.set(title != null && !title.isEmpty() && !historyEnabled.get());
        return this;
    }

    public TextStyleViewModel setCheckedId(int id) {
        selectedId.set(id);
        return this;
    }

    public TextStyleViewModel setColor(int color) {
        this.color.set(color);
        return this;
    }

    /** A color of 0 means none chosen. */
    public TextStyleViewModel setColorValue(int color) {
        return setColor(color);
    }

    public TextStyleViewModel setAlpha(int alpha) {
        this.alpha.set(alpha);
        return this;
    }

    public TextStyleViewModel setValue(int value) {
        this.value.set(value);
        return this;
    }

    public TextStyleViewModel setShadowValue(int value) {
        offset.set(value);
        return this;
    }

    public TextStyleViewModel setRotation(int rotation) {
        this.rotation.set(rotation);
        return this;
    }

    public TextStyleViewModel setAlignment(Layout.Alignment alignment) {
        this.alignment.set(alignment);
        return this;
    }

    public TextStyleViewModel setBold(boolean bold) {
        this.bold.set(bold);
        return this;
    }

    public TextStyleViewModel setItalic(boolean italic) {
        this.italic.set(italic);
        return this;
    }

    public TextStyleViewModel setUnderline(boolean underline) {
        this.underline.set(underline);
        return this;
    }

    public TextStyleViewModel setTextColor(int color) {
        textColor.set(color);
        return this;
    }

    public TextStyleViewModel setBorderType(BorderShape.BorderType type) {
        borderType.set(type);
        return this;
    }

    public TextStyleViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    public TextStyleViewModel setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        return this;
    }

    public TextStyleViewModel setEditable(boolean editable) {
        this.editable.set(editable);
        return updateTitleVisible();
    }

    public TextStyleViewModel setEditing(boolean editing) {
        this.editing.set(editing);
        return this;
    }

    public TextStyleViewModel setHistoryEnabled(boolean enabled) {
        historyEnabled.set(enabled);
        return updateTitleVisible();
    }

    public TextStyleViewModel setUndoEnabled(boolean enabled) {
        undoEnabled.set(enabled);
        return this;
    }

    public TextStyleViewModel setRedoEnabled(boolean enabled) {
        redoEnabled.set(enabled);
        return this;
    }
}
