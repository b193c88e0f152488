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
    protected void before() {
        clearLeakCanary();
        RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        clearLeakCanary();
    }

    private static void clearLeakCanary() {
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
    }
}
