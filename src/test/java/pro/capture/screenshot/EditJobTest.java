package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.component.matisse.ui.MatisseActivity;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;

/**
 * The image editor as a user reaches it: tab 3's "Markup photo", the picker, then each tool's
 * buttons and drags on the drawn screen, and the save, whose file is checked where each tool acted.
 * The edited image is a 600x400 checkerboard of 3 px black and white squares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    static final int W = 600, H = 400;
    static File png, photo;

    /** The picker's MediaStore (PickerJobTest's), serving the blue photo as image 2 and the board otherwise. */
    public static class Media extends PickerJobTest.Media {
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(uri.getLastPathSegment().equals("2") ? photo : png,
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    ImageEditActivity editor;

    @Before
    public void openEditorFromToolsTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap board = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                board.setPixel(x, y, (x / 3 + y / 3) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        png = write(app, "board.png", board);
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        photo = write(app, "photo.png", blue);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.binding.mainBottom.getItemView(2));
        tap(find(main, v -> v.getId() == R.id.func_markup));
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class,
                next(main, MatisseActivity.class)).setup().get();
        pick(picker, 1);
        editor = Robolectric.buildActivity(ImageEditActivity.class,
                next(picker, ImageEditActivity.class)).setup().get();
        waitFor(() -> editor.imageData != null || editor.binding.getViewModel().failed.get());
        assertFalse(editor.binding.getViewModel().failed.get());
        assertEquals(W, editor.imageData.width);
    }

    static File write(Context app, String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Intent next(android.app.Activity from, Class<?> expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the picker cell of MediaStore image id, then Done when the tap did not pick it at once. */
    static void pick(MatisseActivity picker, long id) throws Exception {
        Predicate<View> cell = v -> v instanceof MediaGrid
                && ((MediaGrid) v).getMedia().getUri().getLastPathSegment().equals(String.valueOf(id));
        waitFor(() -> find(picker, cell) != null);
        tap(((MediaGrid) find(picker, cell)).thumbnail);
        if (!picker.isFinishing()) {
            tap(find(picker, v -> v instanceof com.google.android.material.button.MaterialButton));
        }
    }

    interface Condition { boolean ok() throws Exception; }

    static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.ok() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.ok());
    }

    // ---- the drawn screen ----

    static View find(android.app.Activity activity, Predicate<View> which) {
        ShadowLooper.idleMainLooper();
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), which, out);
        return out.isEmpty() ? null : out.get(0);
    }

    static void collect(View v, Predicate<View> which, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (which.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), which, out);
            }
        }
    }

    View byId(int id) {
        return find(editor, v -> v.getId() == id);
    }

    /** The clickable view (an item, a tab) around the shown text. */
    View byText(int stringId) {
        String text = editor.getString(stringId);
        View v = find(editor, t -> t instanceof TextView && ((TextView) t).getText().toString().trim().endsWith(text));
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A view shown on the screen, with a size, tapped. */
    static void tap(View v) {
        assertNotNull(v);
        ShadowLooper.idleMainLooper();
        assertTrue(v + " not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        assertTrue(v + " off screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() / 2 < root.getWidth() && at[1] + v.getHeight() / 2 < root.getHeight());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Window position of image pixel (x, y) as the editor shows it. */
    float[] onScreen(float x, float y) {
        View frame = editor.binding.imageFrame;
        Matrix matrix = new Matrix(editor.binding.imageFrame.getImageMatrix());
        float[] point = {x, y};
        matrix.mapPoints(point);
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        return new float[]{point[0] + at[0], point[1] + at[1]};
    }

    /** A finger drag through image pixels (x0, y0) ... in steps. */
    void drag(float... imagePoints) {
        View root = editor.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        float[] first = onScreen(imagePoints[0], imagePoints[1]);
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, first[0], first[1], 0));
        float[] last = first;
        for (int i = 2; i < imagePoints.length; i += 2) {
            float[] to = onScreen(imagePoints[i], imagePoints[i + 1]);
            for (int step = 1; step <= 8; step++) {
                float f = step / 8f;
                SystemClock.sleep(10);
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        last[0] + (to[0] - last[0]) * f, last[1] + (to[1] - last[1]) * f, 0));
            }
            last = to;
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, last[0], last[1], 0));
        ShadowLooper.idleMainLooper();
    }

    @Rule
    public final org.junit.rules.TestName name = new org.junit.rules.TestName();

    /** The editor's screen and the saved file, as PNGs in target/screens/. */
    void shot(String suffix, Bitmap saved) throws Exception {
        View root = editor.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        for (Bitmap b : saved == null ? new Bitmap[]{screen} : new Bitmap[]{screen, saved}) {
            File file = new File("target/screens", "edit-" + name.getMethodName() + "-" + suffix + (b == screen ? "" : "-file") + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    // ---- saving ----

    /** Taps save, and in the save dialog the given format, quality and size; returns the saved file. */
    Bitmap save(int format, int quality, int size) throws Exception {
        Uri[] saved = new Uri[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("m_s_i", 0) == 110) {
                    saved[0] = intent.getParcelableExtra("m_c_s_p");
                }
            }
        };
        LocalBroadcastManager.getInstance(editor).registerReceiver(receiver, new IntentFilter("m_s_i"));
        shot("before-save", null);
        tap(byId(R.id.edit_save));
        editor.saveHintDialog.binding.formatSpinner.setSelection(format);
        editor.saveHintDialog.binding.qualitySpinner.setSelection(quality);
        editor.saveHintDialog.binding.sizeSpinner.setSelection(size);
        tap(editor.saveHintDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> saved[0] != null);
        savedFile = new File(saved[0].getPath());
        Bitmap file = BitmapFactory.decodeFile(savedFile.getPath());
        shot("saved", file);
        return file;
    }

    File savedFile;

    Bitmap save() throws Exception {
        return save(1, 0, 0);
    }

    /** Mean brightness of the box, 0..255. */
    static float brightness(Bitmap b, int left, int top, int right, int bottom) {
        long sum = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = b.getPixel(x, y);
                sum += (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
            }
        }
        return sum / (float) ((right - left) * (bottom - top));
    }

    // ---- the tools ----

    @Test
    public void cropToARatioAndRotate() throws Exception {
        tap(byText(R.string.action_crop));
        tap(byText(R.string.action_ratio_square));
        tap(byText(R.string.action_rotation));
        tap(byId(R.id.crop_rotate_right));
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        assertEquals(out.getWidth(), out.getHeight());
        assertEquals(H, out.getWidth(), 2);
    }

    /** The item of a tool strip (HorizontalSelectView) whose id the presenter matches. */
    View item(int id) {
        return find(editor, v -> v.getTag() instanceof binder.ItemViewHolder
                && ((binder.ItemViewHolder<?, ?>) v.getTag()).getItem() instanceof app.screenshot.model.ItemConfig
                && ((app.screenshot.model.ItemConfig) ((binder.ItemViewHolder<?, ?>) v.getTag()).getItem()).position == id);
    }

    /** Share of pixels in the box that differ from the drawn checkerboard. */
    static float changed(Bitmap b, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int board = (x / 3 + y / 3) % 2 == 0 ? 255 : 0;
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - board) > 40 || Math.abs(Color.green(c) - board) > 40
                        || Math.abs(Color.blue(c) - board) > 40) {
                    n++;
                }
            }
        }
        return n / (float) ((right - left) * (bottom - top));
    }

    @Test
    public void textOfAColourWhereDragged() throws Exception {
        tap(byText(R.string.action_text));
        app.text.TextInputDialogFragment input = (app.text.TextInputDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(app.text.TextInputDialogFragment.class.getName());
        View dialog = input.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.text_edit)).setText("WWWW");
        tap(dialog.findViewById(R.id.text_done));
        tap(item(R.id.text_color));
        View colours = find(editor, v -> v instanceof com.bravolia.module.kernel.widget.colorpicker.ColorPickListView);
        tap(((ViewGroup) colours).getChildAt(2));
        int colour = editor.textTool.getTextView().getTextColor();
        drag(W / 2f, H / 2f, 150, 100);
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        assertTrue(near(out, colour, 100, 60, 200, 140) > 0.05f);
        assertEquals(0, near(out, colour, 350, 250, 550, 350), 0.001f);
    }

    /** Share of pixels in the box within 60 of the colour in each channel. */
    static float near(Bitmap b, int colour, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(colour)) < 60 && Math.abs(Color.green(c) - Color.green(colour)) < 60
                        && Math.abs(Color.blue(c) - Color.blue(colour)) < 60) {
                    n++;
                }
            }
        }
        return n / (float) ((right - left) * (bottom - top));
    }

    @Test
    public void stickerAndPhotoStickerWherePlaced() throws Exception {
        tap(byText(R.string.action_sticker));
        tap(find(editor, v -> v.getTag() instanceof binder.ItemViewHolder && v.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                && !(v.getParent() instanceof pro.capture.screenshot.widget.HorizontalSelectView)));
        tap(byId(R.id.edit_done));

        tap(byText(R.string.action_photo));
        Intent forPick = shadowOf(editor).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, forPick).setup().get();
        pick(picker, 2);
        shadowOf(editor).receiveResult(forPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> editor.photoTool.isActive());
        drag(W / 2f, H / 2f, 450, 300);
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        assertTrue(changed(out, 270, 170, 330, 230) > 0.2f);
        assertTrue(near(out, Color.BLUE, 440, 290, 460, 310) > 0.9f);
        assertEquals(0, near(out, Color.BLUE, 0, 0, 200, 150), 0.001f);
    }

    @Test
    public void pixelateBlurAndPolygonInsideThePaintedAreaOnly() throws Exception {
        int[] shapes = {R.id.mosaic_shape_pixel, R.id.mosaic_shape_blur, R.id.mosaic_shape_poly};
        for (int i = 0; i < 3; i++) {
            tap(byText(R.string.action_mosaic));
            tap(byId(R.id.mosaic_shape));
            tap(byId(shapes[i]));
            tap(byId(R.id.mosaic_rect));
            // The effect is rendered on a Glide thread before it can be painted.
            waitFor(() -> editor.mosaicRequest.getRequest().isComplete());
            drag(40 + 180 * i, 100, 160 + 180 * i, 300);
            tap(byId(R.id.edit_done));
        }
        Bitmap out = save();
        for (int i = 0; i < 3; i++) {
            assertTrue("shape " + i, changed(out, 50 + 180 * i, 110, 150 + 180 * i, 290) > 0.3f);
        }
        assertEquals(0, changed(out, 0, 0, W, 80), 0.01f);
        assertEquals(0, changed(out, 0, 320, W, H), 0.01f);
    }

    @Test
    public void strokeAndArrowOneUndone() throws Exception {
        tap(byText(R.string.action_skitch));
        drag(50, 100, 550, 100);
        tap(byId(R.id.edit_done));
        tap(byText(R.string.action_skitch));
        tap(item(R.id.skitch_arrow));
        drag(100, 300, 500, 300);
        tap(byId(R.id.edit_done));
        tap(byId(R.id.image_edit_undo));
        Bitmap out = save();
        assertTrue(changed(out, 100, 95, 500, 105) > 0.3f);
        assertEquals(0, changed(out, 100, 280, 500, 320), 0.001f);
    }

    @Test
    public void spotlightDimsOutsideItsShape() throws Exception {
        tap(byText(R.string.action_spotlight));
        tap(byId(R.id.spotlight_rect));
        drag(200, 100, 400, 300);
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        assertEquals(127, brightness(out, 220, 120, 380, 280), 10);
        assertTrue(brightness(out, 0, 0, 150, 80) < 80);
    }

    @Test
    public void saveDialogFormatQualityAndSizeReachTheFile() throws Exception {
        // JPG, quality 60, 480P
        Bitmap out = save(0, 4, 1);
        assertEquals(480, out.getWidth());
        assertEquals(320, out.getHeight());
        byte[] head = java.nio.file.Files.readAllBytes(savedFile.toPath());
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // The first luminance quantizer of quality 60 (libjpeg's scaling of 16 by 80%).
        int dqt = 2;
        while (!(head[dqt] == (byte) 0xFF && head[dqt + 1] == (byte) 0xDB)) {
            dqt++;
        }
        assertEquals(13, head[dqt + 5]);

        // The simulated progress ticks outlast this small save; the save screen, opened by the
        // save and registering only now, still gets the file.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        pro.capture.screenshot.activity.SaveActivity saveScreen = Robolectric.buildActivity(
                pro.capture.screenshot.activity.SaveActivity.class,
                next(editor, pro.capture.screenshot.activity.SaveActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(savedFile.getPath(), saveScreen.imageUri.getPath());
    }

    @Test
    public void failedLoadKeepsTheToolsOff() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        editor = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(Intent.ACTION_EDIT, Uri.fromFile(broken))).setup().get();
        waitFor(() -> editor.binding.getViewModel().failed.get());
        tap(byText(R.string.action_crop));
        assertFalse(editor.hasFragment(app.editor.CropEditFragment.TAG));
    }

    @Test
    public void textInputCancelledBeforeItsFocusDelay() throws Exception {
        tap(byText(R.string.action_text));
        app.text.TextInputDialogFragment input = (app.text.TextInputDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(app.text.TextInputDialogFragment.class.getName());
        tap(input.getDialog().getWindow().getDecorView().findViewById(R.id.text_cancel));
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(input.isAdded());
        assertNotNull(byText(R.string.action_text));
    }
}
