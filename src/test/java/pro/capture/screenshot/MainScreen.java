package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pro.capture.screenshot.activity.MainActivity;

/**
 * The main screen as a user reaches it: the launcher's activity, the splash's wait, then the main
 * screen that the splash starts; and a tap on a view found on its drawn window.
 */
final class MainScreen {

    private MainScreen() {
    }

    /** Starts the launcher's activity and the main screen that it opens (tab 1 is shown first). */
    static MainActivity launch() throws Exception {
        return launch(splash -> { });
    }

    /** As launch(), handing the splash to splashShown while it is on the screen. */
    static MainActivity launch(Consumer<Activity> splashShown) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash keeps the system splash screen drawn (its pre-draw listener holds every frame)
        // until it leaves, so it is started without being made visible.
        splashShown.accept(Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().start().postCreate(null).resume().get());
        // The first launch keeps the splash for five seconds before it opens the main screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Finds the view with this id in the activity's window, scrolls its list (as a swipe would)
     * until the view is inside the screen, checks that it is shown there with a non-zero size, and
     * taps its centre with a touch down and up.
     */
    static View tap(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        View view = root.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id) + " is on the screen", view);
        ShadowLooper.idleMainLooper();
        Rect screen = new Rect();
        root.getGlobalVisibleRect(screen);
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView) {
                NestedScrollView list = (NestedScrollView) parent;
                Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
                list.offsetDescendantRectToMyCoords(view, place);
                int dy = place.top - list.getScrollY();
                if (dy < 0 || dy + place.height() > list.getHeight()) {
                    list.scrollTo(0, place.top);
                    ShadowLooper.idleMainLooper();
                }
                break;
            }
        }
        Rect shown = new Rect();
        String name = activity.getResources().getResourceEntryName(id);
        assertTrue(name + " is shown", view.isShown() && view.getGlobalVisibleRect(shown));
        assertTrue(name + " has a size", shown.width() > 0 && shown.height() > 0);
        assertTrue(name + " lies inside the screen " + screen + ": " + shown, screen.contains(shown));
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
        return view;
    }
}
