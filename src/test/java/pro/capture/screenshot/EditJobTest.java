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
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.component.matisse.ui.MatisseActivity;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;
import pro.capture.screenshot.widget.HorizontalSelectView;
import pro.capture.screenshot.widget.IconTextView;

/**
 * The image editor as a user reaches it: tab 3's "Markup photo", the picker, then each tool's
 * buttons and drags on the drawn screen, and the save, whose file is checked where each tool acted.
 * The edited image is a 600x400 checkerboard of 3 px black and white squares with a red mark at
 * its right middle (x 460..490, y 160..240); image 3 is a 400x600 light cyan one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    static final int W = 600, H = 400;
    static final int CYAN = 0xFFCCEEFF;
    static File png, photo, tall, gif;

    /**
     * The picker's MediaStore (PickerJobTest's): the blue photo as image 2, the cyan one as 3, else
     * the board; and image 4, an animated GIF of two 1x1 frames, white then black.
     */
    public static class Media extends PickerJobTest.Media {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sort);
            cursor.newRow().add(MediaStore.Images.Media._ID, 4L).add(MediaStore.Images.Media.BUCKET_ID, "7")
                    .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Screenshots")
                    .add(MediaStore.Images.Media.DISPLAY_NAME, "anim.gif")
                    .add(MediaStore.Images.Media.MIME_TYPE, "image/gif").add(MediaStore.Images.Media.SIZE, 1000L);
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            String id = uri.getLastPathSegment();
            return ParcelFileDescriptor.open(id.equals("2") ? photo : id.equals("3") ? tall : id.equals("4") ? gif : png,
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    MainActivity main;
    MatisseActivity picker;
    ImageEditActivity editor;
    ActivityController<ImageEditActivity> editorController;

    @Before
    public void openEditorFromToolsTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap board = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                board.setPixel(x, y, x >= 460 && x < 490 && y >= 160 && y < 240 ? Color.RED
                        : (x / 3 + y / 3) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        png = write(app, "board.png", board);
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        photo = write(app, "photo.png", blue);
        Bitmap cyan = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        cyan.eraseColor(CYAN);
        tall = write(app, "tall.png", cyan);
        gif = new File(app.getFilesDir(), "anim.gif");
        // GIF89a 1x1 with two colours, looping; two frames of 10 cs, each the LZW codes clear, index, end.
        String frame = "21f904000a0000002c0000000001000100000202";
        java.nio.file.Files.write(gif.toPath(), java.util.HexFormat.of().parseHex("474946383961010001008000"
                + "00ffffff00000021ff0b4e45545343415045322e300301000000"
                + frame + "440100" + frame + "4c0100" + "3b"));
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);

        main = MainScreen.launch();
        tap(main.binding.mainBottom.getItemView(2));
        openEditor(1);
        assertEquals(W, editor.imageData.width);
    }

    /** Tab 3's "Markup photo", then MediaStore image id in the picker; the editor that opens. */
    void openEditor(long id) throws Exception {
        tap(find(main, v -> v.getId() == R.id.func_markup));
        picker = Robolectric.buildActivity(MatisseActivity.class,
                next(main, MatisseActivity.class)).setup().get();
        pick(picker, id);
        editorController = Robolectric.buildActivity(ImageEditActivity.class, next(picker, ImageEditActivity.class)).setup();
        editor = editorController.get();
        waitFor(() -> editor.imageData != null || editor.binding.getViewModel().failed.get());
        assertFalse(editor.binding.getViewModel().failed.get());
    }

    static File write(Context app, String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The next activity of that class started (by the app or from), passing over others started before it. */
    static Intent next(android.app.Activity from, Class<?> expected) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(from).getNextStartedActivity();
            }
        } while (started != null && !expected.getName().equals(started.getComponent().getClassName()));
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

    /** A view shown on the screen, with a size, that can be clicked, tapped. */
    static void tap(View v) {
        assertNotNull(v);
        ShadowLooper.idleMainLooper();
        assertTrue(v + " can't be tapped", v.isClickable() && v.isEnabled());
        touch(v);
    }

    /** A finger's touch down and up at the centre of the view as its window shows it. */
    static void touch(View v) {
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        assertTrue(v + " not shown", v.isShown() && v.getGlobalVisibleRect(shown) && !shown.isEmpty());
        View root = v.getRootView();
        assertTrue(v + " off screen", shown.centerX() < root.getWidth() && shown.centerY() < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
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
        Bitmap screen = screen();
        for (Bitmap b : saved == null ? new Bitmap[]{screen} : new Bitmap[]{screen, saved}) {
            File file = new File("target/screens", "edit-" + name.getMethodName() + "-" + suffix + (b == screen ? "" : "-file") + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The editor's window as drawn. */
    Bitmap screen() {
        ShadowLooper.idleMainLooper();
        View root = editor.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        return screen;
    }

    // ---- saving ----

    /** Taps save, and in the save dialog's rows the given format, quality and size; returns the saved file. */
    Bitmap save(int format, int quality, int size) throws Exception {
        return save(saveSizes(format, quality), size);
    }

    /** Taps the size at position in the save dialog's dropped-down list, then OK; returns the saved file. */
    Bitmap save(ListView sizes, int size) throws Exception {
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
        startSave(sizes, size);
        waitFor(() -> saved[0] != null);
        savedFile = new File(saved[0].getPath());
        Bitmap file = BitmapFactory.decodeFile(savedFile.getPath());
        shot("saved", file);
        return file;
    }

    File savedFile;

    /** Taps save, and in the save dialog's rows the given format and quality, then the size row; the list that drops down. */
    ListView saveSizes(int format, int quality) {
        tap(byId(R.id.edit_save));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose(dialog, R.id.format_spinner_layout, format);
        choose(dialog, R.id.quality_spinner_layout, quality);
        return dropDown(dialog, R.id.size_spinner_layout);
    }

    void startSave(ListView sizes, int size) {
        chooseRow(sizes, size);
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the dialog's row, then the item at position in the list that drops down. */
    static void choose(android.app.Dialog dialog, int row, int position) {
        chooseRow(dropDown(dialog, row), position);
    }

    /** Taps the dialog's row; the list that drops down. */
    static ListView dropDown(android.app.Dialog dialog, int row) {
        tap(dialog.getWindow().getDecorView().findViewById(row));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> lists = new ArrayList<>();
        collect(windows.get(windows.size() - 1), v -> v instanceof ListView, lists);
        return (ListView) lists.get(0);
    }

    /** Taps the item at position in the list that dropped down. */
    static void chooseRow(ListView list, int position) {
        touch(list.getChildAt(position - list.getFirstVisiblePosition()));
        // The list clicks its row once the row has shown pressed.
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration() + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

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
        assertCellsShow();
        tap(byText(R.string.action_crop));
        assertCellsShow();
        tap(byText(R.string.action_ratio_square));
        tap(byText(R.string.action_rotation));
        tap(byId(R.id.crop_rotate_right));
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        assertEquals(out.getWidth(), out.getHeight());
        assertEquals(H, out.getWidth(), 2);
        // The red mark at the right middle of the middle square is turned a quarter clockwise, to the bottom middle.
        assertTrue(near(out, Color.RED, 170, 365, 230, 385) > 0.9f);
        assertEquals(0, near(out, Color.RED, 365, 170, 385, 230), 0.01f);
    }

    @Test
    public void cropToAWideRatioAndRotateKeepsTheRatio() throws Exception {
        tap(byText(R.string.action_crop));
        tap(byText(R.string.action_ratio_3_2));
        tap(byText(R.string.action_rotation));
        tap(byId(R.id.crop_rotate_right));
        tap(byId(R.id.edit_done));
        Bitmap out = save();
        // The turned picture is 400 wide; a 3:2 crop over it is 400x267.
        assertEquals(H, out.getWidth(), 2);
        assertEquals(H * 2 / 3f, out.getHeight(), 2);
    }

    @Test
    public void circleCropSavedAsJpgIsAJpeg() throws Exception {
        tap(byText(R.string.action_crop));
        tap(byText(R.string.action_shape));
        tap(byId(R.id.crop_shape_circle));
        tap(byId(R.id.edit_done));
        Bitmap out = save(0, 0, 0);
        byte[] head = java.nio.file.Files.readAllBytes(savedFile.toPath());
        assertTrue(savedFile.getName().endsWith(".jpg"));
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // Outside the circle the corner is no longer the board.
        assertTrue(changed(out, 0, 0, 40, 40) > 0.3f);
    }

    /**
     * Each cell of the tool strips on the screen shows its icon, drawn apart from the strips' dark
     * grey, or (without one) its label.
     */
    void assertCellsShow() {
        List<View> cells = new ArrayList<>();
        collect(editor.getWindow().getDecorView(), v -> v.getParent() instanceof HorizontalSelectView, cells);
        assertFalse(cells.isEmpty());
        for (View cell : cells) {
            List<View> shown = new ArrayList<>();
            collect(cell, v -> v instanceof IconTextView || v instanceof ImageView, shown);
            View content = shown.get(0);
            Drawable icon = content instanceof IconTextView ? ((IconTextView) content).getCompoundDrawables()[1]
                    : ((ImageView) content).getDrawable();
            String what = content instanceof TextView ? ((TextView) content).getText().toString() : String.valueOf(cell.getTag());
            if (icon == null) {
                assertTrue(what, ((TextView) content).getText().length() > 0
                        && apart(((TextView) content).getCurrentTextColor()));
                continue;
            }
            Rect bounds = icon.copyBounds();
            assertTrue(what + " has an icon of no size", bounds.width() > 0 && bounds.height() > 0);
            Bitmap drawn = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            drawn.eraseColor(0xFF333333);
            android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
            canvas.translate(-bounds.left, -bounds.top);
            icon.draw(canvas);
            int apart = 0;
            for (int y = 0; y < drawn.getHeight(); y++) {
                for (int x = 0; x < drawn.getWidth(); x++) {
                    apart += apart(drawn.getPixel(x, y)) ? 1 : 0;
                }
            }
            assertTrue(what + " shows no icon", apart > drawn.getWidth() * drawn.getHeight() / 20);
        }
    }

    /** A colour that shows on the strips' dark grey (0x333333). */
    static boolean apart(int c) {
        return Math.max(Math.abs(Color.red(c) - 0x33), Math.max(Math.abs(Color.green(c) - 0x33), Math.abs(Color.blue(c) - 0x33))) > 60;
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
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.text_edit)).setText("WWWW");
        tap(dialog.findViewById(R.id.text_done));
        assertCellsShow();
        tap(byText(R.string.action_text_border));
        List<View> borders = new ArrayList<>();
        collect(editor.getWindow().getDecorView(), v -> v.getParent() instanceof HorizontalSelectView
                && v.getRight() <= v.getRootView().getWidth(), borders);
        assertTrue("text borders on the screen: " + borders.size(), borders.size() >= 4);
        tap(byText(R.string.action_text_style));
        tap(item(R.id.text_color));
        View colours = find(editor, v -> v instanceof com.bravolia.module.kernel.widget.colorpicker.ColorPickListView);
        tap(((ViewGroup) colours).getChildAt(2));
        int colour = editor.getResources().getIntArray(R.array.color_palettes)[2];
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
        // A page of seven columns and three rows fills the screen's width.
        List<View> stickers = new ArrayList<>();
        collect(editor.getWindow().getDecorView(), v -> v.getTag() instanceof binder.ItemViewHolder
                && v.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                && !(v.getParent() instanceof HorizontalSelectView), stickers);
        // The shown tab's first page of 21 (the next page's first column may peek in at the edge).
        stickers.removeIf(v -> !v.getGlobalVisibleRect(new Rect())
                || ((androidx.recyclerview.widget.RecyclerView) v.getParent()).getChildAdapterPosition(v) >= 21);
        List<Rect> drawn = new ArrayList<>();
        for (View sticker : stickers) {
            Rect shown = new Rect();
            sticker.getGlobalVisibleRect(shown);
            assertTrue("sticker cut to " + shown, shown.width() == sticker.getWidth() && shown.height() == sticker.getHeight());
            for (Rect other : drawn) {
                assertFalse(shown + " over " + other, Rect.intersects(shown, other));
            }
            drawn.add(shown);
        }
        assertEquals(21, drawn.size());
        tap(stickers.get(0));
        tap(byId(R.id.edit_done));

        tap(byText(R.string.action_photo));
        Intent forPick = shadowOf(editor).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, forPick).setup().get();
        pick(picker, 2);
        shadowOf(editor).receiveResult(forPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> editor.photoTool.isActive());
        assertCellsShow();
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
        int[] icons = {R.drawable.gg, R.drawable.g9, R.drawable.gi};
        for (int i = 0; i < 3; i++) {
            tap(byText(R.string.action_mosaic));
            // The shape button shows the stored shape (pixel at first, then the last one picked).
            assertShowsIcon(byId(R.id.mosaic_shape), icons[Math.max(i - 1, 0)]);
            tap(byId(R.id.mosaic_shape));
            tap(byId(shapes[i]));
            assertShowsIcon(byId(R.id.mosaic_shape), icons[i]);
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

    /** The view's box in the drawn window shows the drawable's colour (the shapes' placeholders differ in colour). */
    void assertShowsIcon(View view, int drawable) {
        Bitmap icon = BitmapFactory.decodeResource(editor.getResources(), drawable);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        float share = near(screen(), icon.getPixel(icon.getWidth() / 2, icon.getHeight() * 2 / 3),
                shown.left, shown.top, shown.right, shown.bottom);
        assertTrue(editor.getResources().getResourceEntryName(drawable) + " shown on " + share, share > 0.1f);
    }

    /**
     * On the board and on the cyan image: three strokes in one drawing, two undone and one redone
     * by the drawing panel's own buttons; then three drawings (the first an arrow), two undone and
     * one redone under the toolbar. The saved file holds exactly the strokes left.
     */
    @Test
    public void strokesUndoneAndRedoneInThePanelAndUnderTheToolbar() throws Exception {
        float[] rows = {.15f, .3f, .45f, .6f, .72f, .84f};
        boolean[] kept = {true, true, false, true, true, false};
        for (int image : new int[]{1, 3}) {
            if (image != 1) {
                openEditor(image);
            }
            int w = editor.imageData.width, h = editor.imageData.height;
            tap(byText(R.string.action_skitch));
            assertCellsShow();
            for (int i = 0; i < 3; i++) {
                drag(w * .1f, h * rows[i], w * .9f, h * rows[i]);
            }
            tap(byId(R.id.edit_undo));
            tap(byId(R.id.edit_undo));
            tap(byId(R.id.edit_redo));
            shot("panel-" + image, null);
            tap(byId(R.id.edit_done));
            for (int i = 3; i < 6; i++) {
                tap(byText(R.string.action_skitch));
                if (i == 3) {
                    tap(item(R.id.skitch_arrow));
                }
                drag(w * .1f, h * rows[i], w * .9f, h * rows[i]);
                tap(byId(R.id.edit_done));
            }
            tap(byId(R.id.image_edit_undo));
            tap(byId(R.id.image_edit_undo));
            tap(byId(R.id.image_edit_redo));
            Bitmap out = save();
            for (int i = 0; i < 6; i++) {
                int y = Math.round(h * rows[i]);
                float red = near(out, Color.RED, Math.round(w * .3f), y - 6, Math.round(w * .7f), y + 6);
                assertEquals("stroke " + i + " on image " + image + ": " + red, kept[i], red > 0.1f);
            }
        }
    }

    /** A save that is running when the editor is closed sends no progress or result afterwards. */
    @Test
    public void closingTheEditorStopsItsSave() throws Exception {
        startSave(saveSizes(1, 0), 0);
        editor.onBackPressed();
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertTrue(editor.isFinishing());
        int[] updates = new int[1];
        LocalBroadcastManager.getInstance(editor).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        }, new IntentFilter("m_s_i"));
        editorController.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, updates[0]);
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
        // The unpaid user's sizes past 1080P (1440P, 2048P, 2560P) show a lock on the drawn list,
        // the others none.
        ListView sizes = saveSizes(0, 4);
        assertEquals(8, sizes.getChildCount());
        for (int i = 0; i < 8; i++) {
            List<View> lock = new ArrayList<>();
            collect(sizes.getChildAt(i), v -> v instanceof com.mikepenz.iconics.view.IconicsImageView, lock);
            assertEquals("row " + i, i >= 5, !lock.isEmpty() && ScreenTaps.inked(lock.get(0)) > 50);
        }
        // JPG, quality 60, 480P
        Bitmap out = save(sizes, 1);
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

    /** The picker of tab 3's "Markup photo" shows the GIF animated, not as a still, with its mark drawn on it alone. */
    @Test
    public void pickerShowsAGifAnimated() throws Exception {
        List<View> cells = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), v -> v instanceof MediaGrid, cells);
        assertEquals(4, cells.size());
        for (View each : cells) {
            assertEquals(((MediaGrid) each).getMedia().isGif(), ((MediaGrid) each).gifView.isShown());
        }
        MediaGrid cell = (MediaGrid) find(picker, v -> v instanceof MediaGrid && ((MediaGrid) v).getMedia().isGif());
        int light = ScreenTaps.inked(cell.gifView);
        assertTrue("mark drawn on " + light, light > cell.gifView.getWidth() * cell.gifView.getHeight() / 20);
        waitFor(() -> cell.thumbnail.getDrawable() != null && cell.thumbnail.getDrawable() != cell.options.placeholder);
        Drawable shown = cell.thumbnail.getDrawable();
        assertTrue("shown as " + shown, shown instanceof GifDrawable);
        assertEquals(2, ((GifDrawable) shown).getFrameCount());
        assertTrue(((GifDrawable) shown).isRunning());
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
