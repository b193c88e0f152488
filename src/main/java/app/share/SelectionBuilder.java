package app.share;

import android.app.Activity;
import android.content.Intent;

import app.engine.ImageLoader;
import model.SelectionSpec;

import java.util.Set;

import pro.capture.screenshot.component.matisse.ui.MatisseActivity;

import androidx.fragment.app.Fragment;

/**
 * Every option is written straight into the spec from SelectionSpec.getCleanInstance(), not kept in
 * this builder.
 */
public final class SelectionBuilder {
    public final MatisseLauncher launcher;
    public final SelectionSpec spec;

    public SelectionBuilder(MatisseLauncher launcher, Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean singleChoice) {
        // The static flag is written on every builder, so an earlier builder's value does not
        // carry over.
        SelectionSpec.singleChoice = singleChoice;
        this.launcher = launcher;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypes = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
        // Every new builder resets the orientation, overriding any earlier value.
        spec.orientation = -1;
    }

    /**
     * Numbered selection: each picked item shows its position in the pick order.
     */
    public SelectionBuilder setCountable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /**
     * Set the minimum number of media that must be picked before the pick can be confirmed.
     */
    public SelectionBuilder setMinSelectable(int minSelectable) {
        spec.minSelectable = minSelectable;
        return this;
    }

    public SelectionBuilder setBooleanOption(boolean _enable) {
        spec.booleanOption = _enable;
        return this;
    }

    public void start(Class<? extends Activity> activityClass) {
        startActivity(activityClass, false);
    }

    /**
     * Returns without launching if the activity is gone or no class is given. The intent always
     * opens MatisseActivity; activityClass is only recorded in the spec.
     */
    public void startActivity(Class<? extends Activity> activityClass, boolean cleanTop) {
        Activity activity = launcher.getActivity();
        if (activity == null || activityClass == null) {
            return;
        }
        spec.targetActivity = activityClass;
        Intent intent = new Intent(activity, MatisseActivity.class);
        if (cleanTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Fragment fragment = launcher.getFragment();
        // While the fragment is still referenced, the intent goes through its startActivity(); otherwise the
        // activity starts it.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Start to select media and wait for result.
     *
     * @param requestCode Identity of the request Activity or Fragment.
     */
    public void startForResult(int requestCode) {
        Activity activity = launcher.getActivity();
        if (activity == null) {
            return;
        }
        // forResult and targetActivity are set before launching, so they are already in the spec
        // once MatisseActivity starts.
        spec.forResult = true;

        Intent intent = new Intent(activity, MatisseActivity.class);

        Fragment fragment = launcher.getFragment();
        if (fragment != null) {
            // Throws if fragment.getActivity() returns null.
            spec.targetActivity = fragment.getActivity().getClass();
            fragment.startActivityForResult(intent, requestCode);
        } else {
            spec.targetActivity = activity.getClass();
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Set a fixed span count for the media grid.
     *
     * @param spanCount Requested span count.
     * @return {@link SelectionBuilder} for fluent API.
     */

    public SelectionBuilder setSpanCount(int spanCount) {
        // No range check here, unlike setMaxSelectable.
        spec.spanCount = spanCount;
        return this;
    }

    /**
     * Set the desired image engine.
     *
     * @param imageEngine Image engine.
     * @return {@link SelectionBuilder} for fluent API.
     */
    public SelectionBuilder setImageEngine(ImageLoader imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Set the maximum selectable number of media.
     *
     * @param maxSelectable Maximum selectable number.
     * @return {@link SelectionBuilder} for fluent API.
     */

    public SelectionBuilder setMaxSelectable(int maxSelectable) {
        // Zero or negative throws before the spec is changed.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }
}
