/*
 * Routes back presses through resumed fragments that implement BackPressHandler, then the fragment
 * back stack, and finally the framework default. Before view creation it applies the stored
 * language, re-reads the title in that language and sets the orientation lock. Lifecycle callbacks
 * are forwarded to an optional delegate that is attached at construction. The hook for orientation
 * changes fires once per distinct orientation, and the content frame is exposed as the host view.
 */
package ui.host

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.util.LanguageUtil
import app.util.lockScreenOrientation
import config.DeviceInfo
import service.ServiceLocator
import viewbind.ContentHost

open class BackHandlingActivity : AppCompatActivity(), ContentHost {
    /**
     * Attached while the activity is being constructed, before onCreate. It may be null, and then
     * every delegate call below is skipped.
     */
    val lifecycleDelegate: ActivityLifecycleDelegate? =
        ServiceLocator.provider(DelegateKey::class.java).attach(this)

    /**
     * Lazy, so the decor view is only looked up on first use rather than during construction.
     */
    val contentView: ViewGroup by lazy {
        window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
    }

    /**
     * Set from the current configuration at the end of onCreate. Until then it is 0.
     */
    var lastOrientation = 0

    open fun isLoading(): Boolean = false

    open fun isContentVisible(): Boolean = true

    open fun isToolbarHidden(): Boolean = false

    /**
     * Runs the framework back behavior directly, skipping the fragment handling in onBackPressed
     * below. Subclasses override it to change what happens when nothing else consumes back.
     */
    open fun defaultBackPressed() = super.onBackPressed()

    open fun handleOrientationChange(orientation: Int) {

    }

    open fun isBackNavigationEnabled(): Boolean = true

    // Resumed fragments get the first chance to consume back, topmost first.
    override fun onBackPressed() {
        with(supportFragmentManager) {
            fragments
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Walks from the last index down. With fragments [A, B], B is asked first, and
                    // A is asked only if B does not consume back.
                    for (i in it.size - 1 downTo 0) {
                        val f = it[i]

                        // Because of short-circuiting, a fragment's onBackPressed is called only
                        // when it is resumed and added.
                        if (f is BackPressHandler &&
                            f.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                            f.isAdded &&
                            f.onBackPressed()
                        ) {
                            return
                        }
                    }
                }

            // One or more entries on the back stack means pop one. With an empty stack,
            // defaultBackPressed runs.
            if (backStackEntryCount >= 1) {
                popBackStack()
            } else defaultBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Configuration changes that keep the same orientation, such as a locale change, do not
        // reach handleOrientationChange.
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation
            handleOrientationChange(newConfig.orientation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored language and the landscape setting apply before any view is inflated, as
        // PurchaseAwareService applies the language for the services.
        LanguageUtil.applyLanguage(this, ServiceLocator.get(DeviceInfo::class.java).language)
        // The title was read from the label before the language applied: read it again in it.
        packageManager.getActivityInfo(componentName, 0).run {
            // When the activity has no label of its own (labelRes 0), the application's label is
            // used.
            setTitle(if (labelRes != 0) labelRes else applicationInfo.labelRes)
        }
        // Takes the result of isBackNavigationEnabled, so a subclass overriding that method also
        // changes this call.
        lockScreenOrientation(this, isBackNavigationEnabled())

        // Runs before super.onCreate, which restores saved fragments. onPostCreate runs after they
        // exist.
        lifecycleDelegate?.onPreCreate(savedInstanceState)

        super.onCreate(savedInstanceState)

        lifecycleDelegate?.onPostCreate(savedInstanceState)

        lastOrientation = resources.configuration.orientation
    }

    override fun onDestroy() {
        super.onDestroy()

        // The delegate is told only after the framework's own teardown.
        lifecycleDelegate?.onDestroy()
    }

    /**
     * The toolbar Up button goes through the same fragment and back-stack chain as a hardware back
     * press.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()

        lifecycleDelegate?.onResume()
    }

    override fun onStart() {
        super.onStart()

        lifecycleDelegate?.onStart()
    }

    override fun onStop() {
        super.onStop()

        lifecycleDelegate?.onStop()
    }

    override fun getHostView(): ViewGroup = contentView
}
