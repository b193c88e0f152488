/*
 * Hosts three fragments in a ViewPager that is tied to a bottom navigation bar, and keeps all
 * three pages attached. After every permission is granted, it asks the ad consent service to
 * gather consent. When that finishes, it posts a PermissionEvent. findFragment lets the activity
 * reach a page by its exact class, for example when the selected page changes.
 */
package pro.capture.screenshot.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads4.AdConsentService
import app.capture4.AppDialogUtil
import app.editor.FuncFragment
import app.editor.MainPageFragment
import app.editor.ScreenshotListFragment
import app.event.ReflectionHelper
import app.menu.MenuUtils
import app.screenshot.model.PermissionEvent
import service.ServiceLocator
import app.ui3.ToolbarAdActivity
import app.util.SdkVersion
import pro.capture.screenshot.R
import pro.capture.screenshot.databinding.ActivityMainBinding

class MainActivity : ToolbarAdActivity<ActivityMainBinding>(), ViewPager.OnPageChangeListener {

    /**
     * The list returned by super is changed in place. The foreground-service permission is added
     * only on API 28 (P) and above.
     */
    override fun getStoragePermissions(): MutableList<String> {
        val permissions = super.getStoragePermissions()
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.P)) {
            permissions.add(Manifest.permission.FOREGROUND_SERVICE)
        }
        return permissions
    }

    /**
     * Scans the adapter pages in order and matches the exact runtime class, so a subclass of clazz
     * is not found. Returns null if no page matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragment(clazz: Class<T>): T? {
        val adapter = binding.viewPager.adapter as FragmentStatePagerAdapter
        for (index in 0 until adapter.count) {
            val fragment = adapter.getItem(index)
            if (fragment.javaClass == clazz) {
                return fragment as T
            }
        }
        return null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Wraps a fixed list of fragment instances, and getItem returns those same instances. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
     */
    class MainPagerAdapter(val fragments: List<Fragment>, fm: FragmentManager)
        : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = binding.viewPager
        val adapter = MainPagerAdapter(arrayListOf(
            MainPageFragment.Companion().create(),
            ScreenshotListFragment.newInstance(),
            FuncFragment.Companion().create()
        ), supportFragmentManager)
        viewPager.setAdapter(adapter)
        // The limit counts pages on each side of the current one. With 3 pages the limit is 3, so
        // from page 0 both page 1 and page 2 stay in memory.
        viewPager.offscreenPageLimit = adapter.getCount()
        viewPager.setEnabled(false)
        viewPager.addOnPageChangeListener(this)
        binding.mainBottom.apply {
            MenuUtils.inflate(menuInflater, this@MainActivity, R.menu.menu_main_bottom, menu)
            setAnimationEnabled(false)
            setIconSize(20f, 20f)
            setTextSize(10f)
            // false is passed through as the second argument; page 0 is then selected explicitly.
            setupWithViewPager(binding.viewPager, false)
            setCurrentItem(0)
        }
    }

    override fun onResume() {
        super.onResume()
        AppDialogUtil.showPromoBanner(this)
    }

    /**
     * Runs once every requested permission has been granted, and passes ResultListener to the
     * consent flow.
     */
    override fun onAllPermissionsGranted() {
        ServiceLocator.get(AdConsentService::class.java)
            .showConsentFormIfRequired(this, ResultListener())
    }

    /**
     * This check runs only when the newly selected page is not the screenshot list.
     */
    override fun onPageSelected(position: Int) {
        val adapter = binding.viewPager.adapter as FragmentStatePagerAdapter
        if (adapter.getItem(position) !is ScreenshotListFragment) {
            val fragment = findFragment(ScreenshotListFragment::class.java)
            fragment?.isActionModeActive()
        }
    }

    /**
     * PermissionEvent(true) is posted whether or not consent gathering succeeded, because the
     * success flag is ignored.
     */
    class ResultListener : AdConsentService.ConsentGatheringListener {
        override fun onConsentGatheringComplete(success: Boolean) {
            ReflectionHelper.get(PermissionEvent::class.java).post(PermissionEvent(true))
        }
    }
}
