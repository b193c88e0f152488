package pro.capture.screenshot;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * TheApplication installs LeakCanary, which allows one install per process; each test creates the
 * application anew in the same JVM, so the installed watcher is cleared before the (possibly lazily
 * created) application and after the test.
 */
public class FreshApplication extends ExternalResource {

    @Override
    protected void before() throws Exception {
        clearLeakCanary();
        RuntimeEnvironment.getApplication();
        freshCacheDir();
        freshShareRoots();
        freshLocalBroadcasts();
    }

    /**
     * LocalBroadcastManager keeps one instance per process, with the receivers that earlier tests'
     * screens left registered (their activities are never destroyed); e.g. an earlier stitch
     * editor would answer this test's save screen with its own result.
     */
    private static void freshLocalBroadcasts() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class
                .getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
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

    @Override
    protected void after() {
        clearLeakCanary();
    }

    private static void clearLeakCanary() {
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
    }
}
