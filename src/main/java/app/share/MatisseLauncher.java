package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import y1.p_2;

/**
 * Keeps the caller only through weak references, so a launcher never keeps an activity or fragment
 * alive; both getters may then return null.
 */
public final class MatisseLauncher {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<p_2> fragmentRef;

    public MatisseLauncher(Activity activity) {
        this(activity, null);
    }

    public MatisseLauncher(Activity activity, p_2 fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public MatisseLauncher(p_2 fragment) {
        // The activity comes from fragment.M3(), so a null fragment throws here.
        this(fragment.M3(), fragment);
    }

    /**
     * Start Matisse from an Activity.
     *
     * @param activity Activity instance.
     * @return Matisse instance.
     */
    public static MatisseLauncher ofActivity(Activity activity) {
        return new MatisseLauncher(activity);
    }

    /**
     * Start Matisse from a Fragment.
     *
     * @param fragment Fragment instance.
     * @return Matisse instance.
     */
    public static MatisseLauncher ofFragment(p_2 fragment) {
        return new MatisseLauncher(fragment);
    }

    /**
     * Returns the {@link Uri} list stored in the result intent.
     *
     * @return {@link Uri} list of the result.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Reads the list stored under "i_p_l"; it is null when the intent lacks that extra, and a
        // null intent throws.
        return data.getParcelableArrayListExtra("i_p_l");
    }

    /**
     * Constructor of matisse builder.
     *
     * @param mimeTypes MIME type set to select from.
     */
    public SelectionBuilder selectFrom(Set<MimeType> mimeTypes) {
        // Defaults to exclusive media types and multiple choice.
        return buildSelector(mimeTypes, true, false);
    }

    /**
     * Constructor of matisse builder.
     *
     * @param mediaTypeExclusive whether MIME types can be only selected exclusive.
     */
    public SelectionBuilder buildSelector(Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean singleChoice) {
        return new SelectionBuilder(this, mimeTypes, mediaTypeExclusive, singleChoice);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public p_2 getFragment() {
        // Built from an activity alone, fragmentRef wraps null, so this returns null.
        return fragmentRef != null ? fragmentRef.get() : null;
    }

}
