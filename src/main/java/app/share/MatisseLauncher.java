package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import androidx.fragment.app.Fragment;

/**
 * Keeps the caller only through weak references, so a launcher never keeps an activity or fragment
 * alive; both getters may then return null.
 */
public final class MatisseLauncher {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public MatisseLauncher(Activity activity) {
        this(activity, null);
    }

    public MatisseLauncher(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public MatisseLauncher(Fragment fragment) {
        // The activity comes from fragment.getActivity(), so a null fragment throws here.
        this(fragment.getActivity(), fragment);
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
    public static MatisseLauncher ofFragment(Fragment fragment) {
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

    public Fragment getFragment() {
        // Built from an activity alone, fragmentRef wraps null, so this returns null.
        return fragmentRef != null ? fragmentRef.get() : null;
    }

}
