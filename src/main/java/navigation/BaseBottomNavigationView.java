/*
 * Adds position-based helpers to Material's BottomNavigationView by reaching into its view tree.
 * The menu view is taken to be child 0, item views are its children, and icons and labels are
 * found by Material's resource ids. Menu item i and item view i are treated as the same position.
 * setupWithViewPager routes selection through onItemSelected and listens for page changes, and
 * each direction first checks the current position so the two do not keep setting each other. A
 * caller's selection listener is kept in selectedListener and still consulted.
 */
package navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * A BottomNavigationView with helpers by item position: sizes of icons and labels, the current
 * item, and a two-way link to a ViewPager (item i shows page i). Sizes are in dp, text in sp.
 */
public class BaseBottomNavigationView extends BottomNavigationView {
    /**
     * Once a ViewPager is linked, this listener is called from onItemSelected instead of being
     * registered with the superclass.
     */
    private OnNavigationItemSelectedListener selectedListener;
    /**
     * Null until setupWithViewPager; its presence decides where
     * setOnNavigationItemSelectedListener sends the listener.
     */
    private ViewPager viewPager;
    private boolean smoothScroll;

    public BaseBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Labels always shown and items kept in place.
     */
    public BaseBottomNavigationView resetStyle() {
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(false);
        return this;
    }

    /**
     * Off: items do not move or grow their label when selected.
     */
    public BaseBottomNavigationView setAnimationEnabled(boolean enabled) {
        setLabelVisibilityMode(enabled ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enabled);
        if (!enabled) {
            for (int i = 0; i < getItemCount(); i++) {
                TextView small = getSmallLabelAt(i);
                TextView large = getLargeLabelAt(i);
                if (small != null && large != null) {
                    // Giving the large label the small label's pixel size keeps selected text from
                    // growing. Pixels are copied directly, so no rounding through sp occurs.
                    large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
                }
            }
        }
        return this;
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getChildAt(0);
    }

    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        BottomNavigationItemView[] items = new BottomNavigationItemView[menuView.getChildCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (BottomNavigationItemView) menuView.getChildAt(i);
        }
        return items;
    }

    public BottomNavigationItemView getItemView(int position) {
        // A position outside the item views throws ArrayIndexOutOfBoundsException.
        return getBottomNavigationItemViews()[position];
    }

    /**
     * Position of the selected item, or -1 when none is selected.
     */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // The selected id is matched against the menu items; if two items share an id, the
            // first position wins.
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public int getItemCount() {
        return getMenu().size();
    }

    public int getItemHeight() {
        return getBottomNavigationMenuView().getHeight();
    }

    public OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return selectedListener;
    }

    public ImageView getIconAt(int position) {
        return getItemView(position).findViewById(com.google.android.material.R.id.icon);
    }

    public TextView getLargeLabelAt(int position) {
        return getItemView(position).findViewById(com.google.android.material.R.id.largeLabel);
    }

    public TextView getSmallLabelAt(int position) {
        return getItemView(position).findViewById(com.google.android.material.R.id.smallLabel);
    }

    public BaseBottomNavigationView setCurrentItem(int position) {
        setSelectedItemId(getMenu().getItem(position).getItemId());
        return this;
    }

    /**
     * One size for all icons; largeSize is the size of the selected one.
     */
    public BaseBottomNavigationView setIconSize(float size, float largeSize) {
        // The largest of the two sizes goes to the menu-wide icon size, then each icon's own
        // layout size is set.
        setItemIconSize(dp(Math.max(size, largeSize)));
        for (int i = 0; i < getItemCount(); i++) {
            setIconSizeAt(i, size, largeSize);
        }
        return this;
    }

    public BaseBottomNavigationView setIconSizeAt(int position, float size, float largeSize) {
        ImageView icon = getIconAt(position);
        if (icon != null) {
            // The size depends on which item is selected at the time of the call; a later
            // selection does not resize icons. For example, setIconSize(24, 28) with item 1
            // selected gives item 1 28dp and the others 24dp.
            int px = dp(getCurrentItem() == position ? largeSize : size);
            icon.getLayoutParams().width = px;
            icon.getLayoutParams().height = px;
            icon.requestLayout();
        }
        return this;
    }

    public BaseBottomNavigationView setTopPadding(float padding) {
        for (BottomNavigationItemView item : getBottomNavigationItemViews()) {
            // Only the top padding changes; the other three sides keep their current values.
            item.setPadding(item.getPaddingLeft(), dp(padding), item.getPaddingRight(), item.getPaddingBottom());
        }
        return this;
    }

    public BaseBottomNavigationView setBottomPadding(float padding) {
        for (BottomNavigationItemView item : getBottomNavigationItemViews()) {
            item.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), dp(padding));
        }
        return this;
    }

    public BaseBottomNavigationView setTextSize(float textSize) {
        for (int i = 0; i < getItemCount(); i++) {
            TextView small = getSmallLabelAt(i);
            TextView large = getLargeLabelAt(i);
            // Both labels get the same size, so the selected label no longer grows on its own.
            if (small != null) small.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (large != null) large.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return this;
    }

    /**
     * Selecting item i shows page i, and showing page i selects item i. A listener set with
     * setOnNavigationItemSelectedListener is still called first and can refuse the selection.
     */
    public BaseBottomNavigationView setupWithViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        // super is called directly, because the overridden setter would only store the listener in
        // selectedListener.
        super.setOnNavigationItemSelectedListener(this::onItemSelected);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages past the last item leave the selection alone. The check skips reselecting
                // an item that is already current.
                if (position < getItemCount() && getCurrentItem() != position) {
                    setCurrentItem(position);
                }
            }
        });
        return this;
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
        // After linking, a new listener only replaces selectedListener; passing it to the
        // superclass would displace onItemSelected and break the link to the pager.
        if (viewPager == null) {
            super.setOnNavigationItemSelectedListener(listener);
        }
    }

    private boolean onItemSelected(MenuItem item) {
        // A refusal returns false, so the item stays unselected and the pager stays on its page.
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return false;
        }
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are compared by identity to find the position of the one just selected.
            if (menu.getItem(i) == item) {
                // The guard avoids moving the pager again when the selection came from a page
                // change.
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i, smoothScroll);
                }
                break;
            }
        }
        return true;
    }

    private int dp(float value) {
        // The cast truncates the pixel value. For example, 10dp at density 2.625 gives 26.25,
        // which becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
