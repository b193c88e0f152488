/*
 * Wraps up to three optional lambdas in a ViewPager.OnPageChangeListener and registers it on the
 * pager. Scroll progress, page selection and scroll-state changes each go to their own callback,
 * with the primitive arguments boxed into Integer or Float; a null callback drops that event. The
 * mask variant clears callbacks by bit and delegates. The listener itself is returned, so a caller
 * can pass it to removeOnPageChangeListener to detach it.
 */
package app.ext;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * 实现对ViewPager滚动事件的监听
 * <p>
 * ViewPager(横向滚动页面)
 * </p>
 */
public final class ViewPagerExtensionsKt {

    public static /* synthetic */ ViewPager.OnPageChangeListener addPageChangeListener$default(ViewPager viewPager, Function3 onScrolled, Function1 onSelected, Function1 onScrollStateChanged, int mask, Object marker) {
        // Bit 1 clears onScrolled, bit 2 onSelected and bit 4 onScrollStateChanged; for example,
        // mask 6 keeps only onScrolled.
        if ((mask & 1) != 0) {
            onScrolled = null;
        }
        if ((mask & 2) != 0) {
            onSelected = null;
        }
        if ((mask & 4) != 0) {
            onScrollStateChanged = null;
        }
        return addPageChangeListener(viewPager, (Function3<? super Integer, ? super Float, ? super Integer, Unit>) onScrolled, (Function1<? super Integer, Unit>) onSelected, (Function1<? super Integer, Unit>) onScrollStateChanged);
    }

    /**
     * Unlike the Transition and animator helpers, this returns the listener rather than the
     * target, because ViewPager.addOnPageChangeListener returns nothing.
     */
    public static final ViewPager.OnPageChangeListener addPageChangeListener(ViewPager viewPager, final Function3<? super Integer, ? super Float, ? super Integer, Unit> onScrolled, final Function1<? super Integer, Unit> onSelected, final Function1<? super Integer, Unit> onScrollStateChanged) {
        Intrinsics.checkNotNullParameter(viewPager, "<this>");
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

            //滚动状态变化
            @Override
            public void onPageScrollStateChanged(
                    int state) {
                Function1<? super Integer, Unit> callback = onScrollStateChanged;
                if (callback != null) {
                    callback.invoke(Integer.valueOf(state));
                }
            }

            //滚动事件
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // position is the page on the left, offset is the fraction of the way to the next
                // page, and offsetPixels is the same distance in pixels; all three are passed on
                // unchanged.
                Function3<? super Integer, ? super Float, ? super Integer, Unit> callback = onScrolled;
                if (callback != null) {
                    callback.invoke(Integer.valueOf(position), Float.valueOf(offset), Integer.valueOf(offsetPixels));
                }
            }

            //选项页选定事件
            @Override
            public void onPageSelected(int position) {
                Function1<? super Integer, Unit> callback = onSelected;
                if (callback != null) {
                    callback.invoke(Integer.valueOf(position));
                }
            }
        };
        viewPager.addOnPageChangeListener(listener);
        return listener;
    }
}
