/*
 * Robolectric checks that each layout, inflated the way the app inflates it, holds the ids the
 * code looks up, as the view classes it casts to. The tests share only the application context and
 * need no order among them. The app runs as a plain Application, so no start-up code of its own
 * runs before inflation.
 */
package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.binding.ContentBinding;
import pro.capture.screenshot.databinding.ActivityMainBinding;
import pro.capture.screenshot.databinding.FragmentFuncBinding;
import pro.capture.screenshot.databinding.ItemMainFuncBinding;

/** The layouts that the code inflates carry the views it looks up, of the classes it casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationLayoutsHoldTheServiceButtons() {
        // ScreenshotService sets a click intent on each of these ids.
        FrameLayout parent = new FrameLayout(context);
        // RemoteViews.apply inflates through the restricted inflater a notification uses, with
        // parent supplying layout params, so an unsupported view class in the layout would fail
        // here too.
        View compact = new RemoteViews(context.getPackageName(), R.layout.segment_notification_layout).apply(context, parent);
        for (int id : new int[]{R.id.notify_home, R.id.notify_screenshot, R.id.notify_edit, R.id.notify_exit}) {
            assertTrue(compact.findViewById(id) instanceof ImageView);
        }
        View normal = new RemoteViews(context.getPackageName(), R.layout.segment_notification_normal_layout).apply(context, parent);
        // The normal layout is checked for three ids only; notify_edit is required in the compact
        // layout alone.
        for (int id : new int[]{R.id.notify_home, R.id.notify_screenshot, R.id.notify_exit}) {
            assertTrue(normal.findViewById(id) instanceof ImageView);
        }
    }

    @Test
    public void promoDialogHoldsTheButtonsItWires() {
        // AppDialogUtil sets this layout as the promo dialog's view and wires both buttons.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The builder takes its dialog theme from the activity, so the app theme is set first.
        activity.setTheme(R.style.AppTheme);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(R.layout.dialog_promo_act).create();
        // The view given by setView is only inflated into the dialog when the dialog is created on
        // show(), so before this the lookups below would return null.
        dialog.show();
        assertNotNull(dialog.findViewById(R.id.promo_premium_btn));
        assertNotNull(dialog.findViewById(R.id.promo_cancel_btn));
    }

    @Test
    public void messageDialogContentBindsItsViews() {
        // MessageDialog inflates f7 as ContentBinding and shows its message in valueView.
        View root = LayoutInflater.from(context).inflate(R.layout.f7, null, false);
        // Data binding tags the root of a layout it processes with the layout name and an index,
        // so this confirms f7 is built as a binding layout.
        assertEquals("layout/f7_0", root.getTag());
        ContentBinding binding = new ContentBinding(null, root);
        assertTrue(binding.container instanceof LinearLayout);
        // valueView must be a direct child of container, not just somewhere under the root.
        assertSame(binding.container, binding.valueView.getParent());
        assertNotNull(binding.labelView);
        assertSame(root, binding.getRoot());
    }

    @Test
    public void dataBindingInflatesTheBindingOfEachLayout() {
        // DataBindingUtil goes through the generated mapper to the binding class of each layout.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        // The theme wrapper lets theme attributes in these layouts resolve without an activity.
        ActivityMainBinding main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        assertNotNull(main.mainBottom);
        assertNotNull(main.viewPager);
        FragmentFuncBinding func = DataBindingUtil.inflate(inflater, R.layout.fragment_func, null, false);
        assertNotNull(func.funcFlow);
        assertNotNull(func.adContainer);
        ItemMainFuncBinding item = DataBindingUtil.inflate(inflater, R.layout.item_main_func, null, false);
        assertNotNull(item.iconView);
        assertNotNull(item.titleView);
        assertNotNull(item.promoView);
        // A simple name ending in BindingImpl shows DataBindingUtil returned the generated
        // implementation of each abstract binding type.
        for (ViewDataBinding binding : new ViewDataBinding[]{main, func, item}) {
            assertTrue(binding.getClass().getSimpleName().endsWith("BindingImpl"));
        }
    }
}
