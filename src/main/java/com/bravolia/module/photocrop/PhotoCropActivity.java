/*
 * Runs the crop screen: it reads the source uri from the starting intent, then decodes the image
 * and reads its rotation on one background thread. It hands the bitmap to the crop view on the
 * main thread. The rotate item turns the image by 90 degrees, and the done item asks the view to
 * save the crop. The view's completion callback then answers RESULT_OK with the saved uri, or
 * shows a toast and cancels. The cropping flag holds from the save request to that callback, so
 * repeated done taps start no second save.
 */
package com.bravolia.module.photocrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bravolia.module.photocrop.crop.CropImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.FileUtils;
import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivityImageCropBinding;
import pro.capture.screenshot.model.DecodedBitmap;
import pro.capture.screenshot.util.GeometryUtils;

/**
 * Crop screen started by {@link PhotoCrop}: loads the source image, lets the user move the crop
 * window and rotate, and answers with the cropped image saved as PNG in the cache directory.
 */
public class PhotoCropActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {

    private static final int MENU_ROTATE = 1;
    private static final int MENU_DONE = 2;

    /**
     * One worker thread, so loads run one after another; onDestroy calls shutdownNow on it, which
     * interrupts a decode still running and drops any queued task.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private ActivityImageCropBinding binding;
    /**
     * True from the done tap until onCropImageComplete; read only on the main thread.
     */
    private boolean cropping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCropBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        binding.cropView.setGuidelines(CropImageView.Guidelines.ON);
        binding.cropView.setOnCropImageCompleteListener(this);

        // With no source there is nothing to crop, so the screen closes without calling setResult,
        // which leaves the caller with the default RESULT_CANCELED.
        final Uri source = getIntent().getParcelableExtra(PhotoCrop.EXTRA_SOURCE);
        if (source == null) {
            finish();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The display size is read here on the main thread and handed to the decoder as its target
        // size.
        final int width = metrics.widthPixels, height = metrics.heightPixels;
        loader.execute(() -> {
            try {
                int rotation = GeometryUtils.getRotation(this, source);
                DecodedBitmap decoded = GeometryUtils.decodeBitmap(this, source, width, height);
                // The bitmap goes back to the main thread because the view may only be touched
                // there; the isFinishing checks keep a late result from reaching a screen that is
                // already closing.
                runOnUiThread(() -> {
                    if (!isFinishing() && decoded.bitmap != null) {
                        binding.cropView.setBitmap(decoded.bitmap, rotation);
                    } else if (!isFinishing()) {
                        failAndFinish(R.string.load_image_failed);
                    }
                });
            } catch (RuntimeException e) {
                // A RuntimeException from either the rotation read or the decode ends the screen
                // with the same message as a null bitmap.
                runOnUiThread(() -> failAndFinish(R.string.load_image_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        // Detaching the listener keeps a crop that finishes after destruction from calling back
        // into this activity.
        binding.cropView.setOnCropImageCompleteListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ROTATE, Menu.NONE, R.string.action_rotation).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.action_crop).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow counts as cancel, not as done.
        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (id == MENU_ROTATE) {
            binding.cropView.rotateImage(90);
            return true;
        } else if (id == MENU_DONE) {
            // Done is ignored until a bitmap has loaded and while a save is still running.
            if (!cropping && binding.cropView.getBitmap() != null) {
                cropping = true;
                // PNG keeps the transparency outside a non-rectangular shape.
                Uri output = Uri.fromFile(FileUtils.createTempCacheFile("PNG"));
                binding.cropView.saveCroppedImage(output, Bitmap.CompressFormat.PNG, 100);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The flag is reset before branching, so it is clear whatever the outcome.
        cropping = false;
        // A result can have no error and still carry no uri, so both are checked before answering
        // RESULT_OK.
        if (result.isSuccessful() && result.getUri() != null) {
            setResult(RESULT_OK, new Intent().putExtra(PhotoCrop.EXTRA_RESULT_URI, result.getUri()));
            finish();
        } else {
            failAndFinish(R.string.save_fail);
        }
    }

    /**
     * message is a string resource id; every failure path both toasts and cancels.
     */
    private void failAndFinish(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
