package pro.capture.screenshot;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Taps as a user makes them: the activity's window is laid out at phone size (720 x 1280 px), the
 * view is found there by id, must be shown with a size inside the screen, and is then clicked.
 */
final class ScreenTaps {

    static final int WIDTH = 720;
    static final int HEIGHT = 1280;

    private ScreenTaps() {
    }

    static void layOut(Activity activity) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    static void tap(Activity activity, int id) {
        layOut(activity);
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    static void tap(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= WIDTH && at[1] + view.getHeight() <= HEIGHT);
        assertTrue(name + " does nothing", view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * The pixels inside the view (its rows from top to bottom), on its window drawn as shown, that
     * differ clearly from the colour at the view's top-left corner, what lies behind it.
     */
    static int inked(View view, int top, int bottom) {
        ShadowLooper.idleMainLooper();
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int behind = screen.getPixel(at[0], at[1]);
        int inked = 0;
        for (int y = at[1] + top; y < at[1] + bottom; y++) {
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                int c = screen.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(behind)) + Math.abs(Color.green(c) - Color.green(behind))
                        + Math.abs(Color.blue(c) - Color.blue(behind)) > 96) {
                    inked++;
                }
            }
        }
        return inked;
    }

    static int inked(View view) {
        return inked(view, 0, view.getHeight());
    }

    /** Work done on Rx threads comes back through the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        boolean finished;
        while (!(finished = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", finished);
    }
}
