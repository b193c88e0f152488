package filepicker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * One page of the file picker: it browses from its start path, with items of type T, and reports
 * what the user picks to the hosting activity through Listener.
 */
public abstract class StreamWriter<T> extends Fragment {

    /**
     * Implemented by the hosting activity (FilePickerActivity2).
     */
    public interface Listener {
        /** The folder the visible page shows. */
        void setTitleText(String text);

        /** Files picked, in the order picked. */
        void returnSelectedPaths(List<Uri> files);

        void cancelSelection();

        /** A folder picked in folder mode, as a file Uri. */
        void onFolderPicked(Uri uri);
    }

    public static final String KEY_START_PATH = "KEY_START_PATH";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_ALLOW_MULTIPLE = "KEY_ALLOW_MULTIPLE";
    public static final String KEY_ALLOW_CREATE_DIR = "KEY_ALLOW_CREATE_DIR";
    public static final String KEY_ALLOW_EXISTING_FILE = "KEY_ALLOW_EXISTING_FILE";
    public static final String KEY_SINGLE_CLICK = "KEY_SINGLE_CLICK";

    /** Mode 1 picks one folder; other modes pick files. */
    public static final int MODE_DIR = 1;

    protected Listener listener;

    /**
     * Stores the page options as arguments, so they survive the fragment being recreated.
     */
    public void setArgs(String startPath, int mode, boolean allowMultiple, boolean allowCreateDir,
                        boolean allowExistingFile, boolean singleClick) {
        Bundle b = new Bundle();
        b.putString(KEY_START_PATH, startPath);
        b.putInt(KEY_MODE, mode);
        b.putBoolean(KEY_ALLOW_MULTIPLE, allowMultiple);
        b.putBoolean(KEY_ALLOW_CREATE_DIR, allowCreateDir);
        b.putBoolean(KEY_ALLOW_EXISTING_FILE, allowExistingFile);
        b.putBoolean(KEY_SINGLE_CLICK, singleClick);
        setArguments(b);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Returns true when the page consumed the back press itself (for example by going up one
     * folder), false to let the activity handle it.
     */
    public abstract boolean onBackPressed();
}
