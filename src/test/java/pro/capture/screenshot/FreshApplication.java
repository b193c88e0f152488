package pro.capture.screenshot;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test creates the application anew in the same JVM; what the app's code keeps per process is
 * made fresh for it.
 */
public class FreshApplication extends ExternalResource {

    @Override
    protected void before() throws Exception {
        RuntimeEnvironment.getApplication();
        freshCacheDir();
        freshShareRoots();
        freshDelegates();
        // A new process checks the purchases (connecting the billing client) on its first resume.
        pro.capture.screenshot.activity.PermissionActivity.firstCheck = true;
    }

    /**
     * AppCompat keeps the delegate of each activity not destroyed: a night mode set in place would
     * also recreate the earlier tests' activities, which a new process doesn't hold.
     */
    static void freshDelegates() throws ReflectiveOperationException {
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class
                .getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** FileProvider keeps each authority's roots, made from the directories of the first test. */
    private static void freshShareRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * FileUtils resolves its cache directory once per process, so a later test would keep writing
     * to the first test's directory, outside its own application's (and its share provider's).
     */
    private static void freshCacheDir() throws ReflectiveOperationException {
        if (app.util.FileUtils.cacheDir.isInitialized()) {
            java.lang.reflect.Field value = app.util.FileUtils.cacheDir.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(app.util.FileUtils.cacheDir, app.util.FileUtils.resolveCacheDir());
        }
    }
}
