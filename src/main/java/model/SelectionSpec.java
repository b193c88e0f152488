package model;

import android.app.Activity;

import java.util.Set;

import app.engine.ImageLoader;
import app.share.MimeType;

/**
 * The picker's options for the current pick, one shared instance written by SelectionBuilder and
 * read by the picker's adapters.
 */
public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public static boolean singleChoice;

    public Set<MimeType> mimeTypes;
    public boolean mediaTypeExclusive;
    public int orientation;
    public boolean booleanOption;
    public boolean countable;
    public int maxSelectable = 1;
    public int minSelectable = 1;
    public int spanCount = 3;
    public float thumbnailScale = 0.5f;
    public ImageLoader imageEngine;
    public boolean forResult;
    public Class<? extends Activity> targetActivity;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /**
     * The shared instance with every option back at its default, so a new pick does not inherit
     * the options of an earlier one. The static singleChoice flag is left as it is.
     */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypes = null;
        INSTANCE.mediaTypeExclusive = false;
        INSTANCE.orientation = 0;
        INSTANCE.booleanOption = false;
        INSTANCE.countable = false;
        INSTANCE.maxSelectable = 1;
        INSTANCE.minSelectable = 1;
        INSTANCE.spanCount = 3;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.imageEngine = null;
        INSTANCE.forResult = false;
        INSTANCE.targetActivity = null;
        return INSTANCE;
    }

    /**
     * True in single-pick mode (one item, not numbered): the grid then shows no check boxes and a
     * tap picks the item at once.
     */
    public boolean isCheckVisible() {
        return !countable && maxSelectable == 1;
    }
}
