/*
 * Wraps most overridden methods of the base bottom navigation view in a try/catch that discards
 * any Exception and returns a fallback instead of propagating it. Chaining setters fall back to
 * this, view and listener getters to null, and count, height and index getters to 0, so callers
 * never see the failure and must check returned values themselves. Only Exception is caught, so
 * Errors still propagate, and getBottomNavigationMenuView is the single override that passes
 * straight through without a catch.
 */
package com.bravolia.module.kernel.widget.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import navigation.BaseBottomNavigationView;

/**
 * Swallows exceptions thrown by the base implementation and falls back to a default result.
 */
public class BottomNavigationViewEx extends BaseBottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Returning this on failure lets chained style calls continue on the same instance; nothing
     * the base call changed before throwing is undone here.
     */
    @Override
    public BaseBottomNavigationView resetStyle() {
        try {
            return super.resetStyle();
        } catch (Exception e) {
            return this;
        }
    }

    @Override
    public BaseBottomNavigationView setAnimationEnabled(boolean enabled) {
        try {
            return super.setAnimationEnabled(enabled);
        } catch (Exception e) {
            return this;
        }
    }

    /**
     * Any exception from the base lookup yields null, whatever the position, so callers must
     * null-check before touching the item view.
     */
    @Override
    public BottomNavigationItemView getItemView(int position) {
        try {
            return super.getItemView(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The fallback is null rather than an empty array, so a loop over the result needs a null
     * check first.
     */
    @Override
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        try {
            return super.getBottomNavigationItemViews();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unlike the other overrides there is no catch here, so an exception from the base call
     * reaches the caller.
     */
    @Override
    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return super.getBottomNavigationMenuView();
    }

    /**
     * A fallback of 0 cannot be told apart from the first item being the current one.
     */
    @Override
    public int getCurrentItem() {
        try {
            return super.getCurrentItem();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * With the 0 fallback, loops bounded by the item count simply run zero times.
     */
    @Override
    public int getItemCount() {
        try {
            return super.getItemCount();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public int getItemHeight() {
        try {
            return super.getItemHeight();
        } catch (Exception e) {
        }
        return 0;
    }


    /**
     * A null fallback looks the same to callers as no listener having been set.
     */
    @Override
    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        try {
            return super.getOnNavigationItemSelectedListener();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Null on failure; the label getters below follow the same rule.
     */
    @Override
    public ImageView getIconAt(int position) {
        try {
            return super.getIconAt(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public TextView getLargeLabelAt(int position) {
        try {
            return super.getLargeLabelAt(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public TextView getSmallLabelAt(int position) {
        try {
            return super.getSmallLabelAt(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns this even when the base call threw, so a chained call continues although the
     * selection may not have changed.
     */
    @Override
    public BaseBottomNavigationView setCurrentItem(int position) {
        try {
            return super.setCurrentItem(position);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Like the other setters below, a failure is dropped and this is returned so builder-style
     * chains keep going.
     */
    @Override
    public BaseBottomNavigationView setIconSize(float size, float largeSize) {
        try {
            return super.setIconSize(size, largeSize);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BaseBottomNavigationView setIconSizeAt(int itemWidth, float size, float largeSize) {
        try {
            return super.setIconSizeAt(itemWidth, size, largeSize);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BaseBottomNavigationView setTopPadding(float padding) {
        try {
            return super.setTopPadding(padding);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BaseBottomNavigationView setBottomPadding(float padding) {
        try {
            return super.setBottomPadding(padding);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BaseBottomNavigationView setTextSize(float textSize) {
        try {
            return super.setTextSize(textSize);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * A failed hookup to the ViewPager is dropped silently; the pager and the bar are then not
     * linked and nothing signals it.
     */
    @Override
    public BaseBottomNavigationView setupWithViewPager(ViewPager viewPager, boolean smoothScroll) {
        try {
            return super.setupWithViewPager(viewPager, smoothScroll);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Being void, this override gives no sign at all when registering the listener fails.
     */
    @Override
    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener listener) {
        try {
            super.setOnNavigationItemSelectedListener(listener);
        } catch (Exception e) {
        }
    }
}
