/*
 * Base for the app's screens: it applies the locale and an Iconics-aware inflater factory before
 * creation, inflates an optional data-binding layout, and plays custom transitions on every start
 * and finish. Back presses go first to visible, resumed BaseFragments, newest first, then to the
 * fragment back stack, and last to finishing. Two static flags are shared by every instance.
 * onWindowFocusChanged records focus, and onStop uses that state to set the application's
 * background flag. The next onStart of any instance reads the flag, briefly covers its content
 * with a layout, and clears the flag.
 */
package pro.capture.screenshot.activity;

import android.content.Intent;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.fragment.BaseFragment;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.LocaleHelper;
import app.util.ConfigUtils;
import pro.capture.screenshot.util.SystemUtils;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
  /**
   * Last focus state from onWindowFocusChanged, shared across all instances; onStop sets the
   * background flag only when this is false.
   */
  private static boolean windowFocused;
  /**
   * Set by finishFromBack and cleared by the next focus loss, so closing via back is not treated
   * as leaving the app.
   */
  private static boolean finishPending;

  /**
   * Resolved once per instance from the runtime class, so each subclass reports its own name to
   * analytics.
   */
  private final String pageTag = SystemUtils.getSimpleClassName(getClass());
  /**
   * Starts at 0 and is set in onPostCreate, so the first onConfigurationChanged compares against
   * the real orientation.
   */
  private int mOrientation;

  protected T binding;

  /**
   * Returning -1 skips setContentView in initBinding and leaves binding null.
   */
  protected abstract int getLayoutId();

  /**
   * Subclasses return true to stop onStop from setting the application's background flag.
   */
  protected boolean isAdExempt() {
    return false;
  }

  public String getPageTag() {
    return pageTag;
  }

  protected void initBinding() {
    if (-1 != getLayoutId()) {
      binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
  }

  /**
   * finish runs before the flag is set; onWindowFocusChanged then turns the focus loss that
   * follows into windowFocused = true.
   */
  protected void finishFromBack() {
    finish();
    finishPending = true;
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.a3);
  }

  @Override
  public void onBackPressed() {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    final List<Fragment> fragments = fragmentManager.getFragments();
    if (null != fragments && !fragments.isEmpty()) {
      final int size = fragments.size();
      // Walks from the last fragment to the first, so the most recently added eligible fragment
      // gets the first chance; the first one returning true consumes the press.
      for (int i = size - 1; i >= 0; --i) {
        final Fragment fragment = fragments.get(i);
        if (fragment instanceof BaseFragment &&
            fragment.isResumed() &&
            !fragment.isHidden() &&
            fragment.getUserVisibleHint()) {
          if (((BaseFragment) fragment).onBackPressed()) {
            return;
          }
        }
      }
    }

    // Reached only when no fragment consumed the press: with one or more back-stack entries the
    // top one is popped, otherwise the activity finishes.
    if (fragmentManager.getBackStackEntryCount() >= 1) {
      fragmentManager.popBackStack();
    } else {
      finishFromBack();
    }
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Other configuration changes that keep the same orientation do not reach the
    // onOrientationChanged hook.
    if (mOrientation != newConfig.orientation) {
      mOrientation = newConfig.orientation;
      onOrientationChanged(newConfig.orientation);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Runs before super.onCreate, so the locale and this inflater factory are in place before
    // AppCompat sets up its own inflation; the Iconics factory wraps getDelegate() so AppCompat
    // view handling is kept.
    LocaleHelper.applyLocale(this);
    androidx.core.view.LayoutInflaterCompat.setFactory2(getLayoutInflater(), new com.mikepenz.iconics.context.IconicsLayoutInflater2(getDelegate()));
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate so that setContentView goes through the fully created activity.
    initBinding();

    ConfigUtils.runWithConfig(false, true, null);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home/up button behaves exactly like the system back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void onOrientationChanged(final int orientation) {
  }

  @Override
  protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    mOrientation = getResources().getConfiguration().orientation;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logged on every resume, including returns from other screens, under this instance's pageTag.
    AnalyticsTracker.logPageView(getPageTag());
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (TheApplication.isBgAdsActive() && TheApplication.canShowBgAds()) {
      // Cover the content with the background layout and remove it after the configured delay
      final ViewGroup content = findViewById(android.R.id.content);
      // Inflated with content as parent only for layout params; it is added afterwards as the last
      // child, so it is drawn over the existing views.
      final View bgLayout = getLayoutInflater().inflate(R.layout.b5, content, false);
      bgLayout.setBackgroundColor(getResources().getColor(R.color.az));
      content.addView(bgLayout);
      // The delay is read from config in milliseconds; removeViewDelayed then removes the layout
      // another 200 ms later.
      TheApplication.getMainHandler().postDelayed(
          () -> removeViewDelayed(content, bgLayout), ConfigUtils.getLong("bg_ads_show_delay"));
    }

    // Cleared on every start, whether or not the cover was shown, so one onStop leads to at most
    // one cover.
    TheApplication.setBgAdsActive(false);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Sets the flag only when the window had already lost focus before stopping, for classes other
    // than ImageEditActivity, and when isAdExempt is false.
    if (!windowFocused && !((Object) this instanceof ImageEditActivity) && !isAdExempt()) {
      TheApplication.setBgAdsActive(true);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    windowFocused = hasFocus;
    if (finishPending && !hasFocus) {
      // A focus loss right after finishing from back still counts as focused
      finishPending = false;
      windowFocused = true;
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(R.anim.a1, R.anim.a2);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    overridePendingTransition(R.anim.a1, R.anim.a2);
  }

  /**
   * Resets the application's background state first, then removes the cover 200 ms later on the
   * parent's handler.
   */
  private static void removeViewDelayed(ViewGroup parent, View view) {
    TheApplication.resetBgAds();
    parent.postDelayed(() -> removeViewNow(parent, view), 200);
  }

  private static void removeViewNow(ViewGroup parent, View view) {
    parent.removeView(view);
  }
}
