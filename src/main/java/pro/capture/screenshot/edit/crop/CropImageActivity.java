/*
 * Loads an image from a URI into a crop view, lets an options fragment change its shape, aspect
 * ratio, orientation and rotation, and returns the crop to the caller. The source URI and
 * CropImageOptions come from a bundle in the launching intent. The image loads asynchronously, and
 * onSetImageUriComplete then applies the initial crop rectangle and rotation, or finishes with the
 * load error. A crop request saves the cropped image asynchronously, and onCropImageComplete
 * finishes with a result intent holding the output URI, crop geometry and sample size. The result
 * code is RESULT_OK on success, 204 on error and 0 on cancel.
 */
package pro.capture.screenshot.edit.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import pro.capture.core.base.BaseBindingActivity;
import pro.capture.core.cropper.common.CropImage;
import pro.capture.core.cropper.common.CropImageOptions;
import com.bravolia.module.photocrop.crop.CropImageView;
import crop.CropShape;
import pro.capture.core.fragment.CropOptionsFragment;
import pro.capture.core.mvp.view.CropOptionsView;
import pro.capture.core.util.FileUtils;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivityImageCropBinding;

/**
 * Activity that crops an image and returns the result to the caller.
 */
public class CropImageActivity extends BaseBindingActivity<ActivityImageCropBinding>
        implements CropOptionsView, CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnCropImageCompleteListener {

    /** Cropping options read from the launching intent */
    public CropImageOptions options;

    /**
     * Either finishes at once with no image, or starts an asynchronous save whose outcome arrives
     * in onCropImageComplete.
     */
    public void performCrop() {
        if (options.noOutputImage) {
            // No URI and a sample size of 1; the result intent still carries the crop points,
            // rectangle and rotation.
            finishWithResult(null, null, 1);
        } else {
            Bitmap.CompressFormat outputFormat = options.outputCompressFormat;
            // Any non-rectangular shape is written as PNG, whatever format the options request.
            if (getCropShape() != CropShape.RECTANGLE) {
                outputFormat = Bitmap.CompressFormat.PNG;
            }
            // The URI is worked out after the format, so a newly created file gets the matching
            // extension.
            Uri uri = getOutputUri(outputFormat);
            ((ActivityImageCropBinding) binding).cropImageView.saveCroppedImageAsync(
                    uri,
                    outputFormat,
                    options.outputCompressQuality,
                    options.outputRequestWidth,
                    options.outputRequestHeight,
                    options.outputRequestSizeOptions);
        }
    }

    /**
     * Finishes with result code 0 and no data; reached from a back press and from the options
     * fragment's cancel.
     */
    public void cancelAndFinish() {
        // Report cancellation.
        setResult(0);
        // close the activity.
        finish();
    }

    /** Get uri to save the cropped image if was not given by user */
    public Uri getOutputUri(Bitmap.CompressFormat outputFormat) {
        // A URI supplied in the options is used as it is, whatever the format. Example: with no
        // URI and format WEBP, a new file ending in .webp is created.
        Uri outputUri = options.outputUri;
        if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
            // Any format other than JPEG or PNG maps to .webp.
            String ext = outputFormat == Bitmap.CompressFormat.JPEG ? ".jpg" :
                    outputFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            outputUri = Uri.fromFile(FileUtils.createFile(ext));
        }
        return outputUri;
    }

    /** Result with cropped image data or error if failed. */
    public void finishWithResult(Uri uri, Exception error, int sampleSize) {
        // Any non-null error turns the code into 204; the intent is built either way, so the
        // caller also gets the error.
        setResult(error == null ? RESULT_OK : 204,
                buildResultIntent(uri, error, sampleSize));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get intent bundle
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");

        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        // Loads only on first creation; when the activity is recreated, the load is not repeated.
        if (savedInstanceState == null) {
            ((ActivityImageCropBinding) binding).cropImageView.setImageUriAsync(source);
        }

        setSupportActionBar(((ActivityImageCropBinding) binding).toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment gets this activity as its CropOptionsView and calls the crop methods below;
        // replace leaves a single fragment in the container.
        transaction.replace(R.id.eb, CropOptionsFragment.newInstance((CropOptionsView) this), CropOptionsFragment.TAG);
        transaction.commit();
    }

    @Override
    public void onStart() {
        // Listeners are attached here and detached in onStop, so this activity is registered with
        // the view only while it is started.
        super.onStart();
        ((ActivityImageCropBinding) binding).cropImageView.setOnSetImageUriCompleteListener(this);
        ((ActivityImageCropBinding) binding).cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityImageCropBinding) binding).cropImageView.setOnSetImageUriCompleteListener(null);
        ((ActivityImageCropBinding) binding).cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAndFinish();
    }

    @Override
    public CropShape getCropShape() {
        return ((ActivityImageCropBinding) binding).cropImageView.getCropShape();
    }

    @Override
    public void setCropShape(CropShape cropShape) {
        ((ActivityImageCropBinding) binding).cropImageView.setCropShape(cropShape);
    }

    @Override
    public void setAspectRatio(int width, int height) {
        // A negative width or height clears the fixed ratio, while zero passes the check; for
        // example, (-1, -1) frees the crop window.
        if (width >= 0 && height >= 0) {
            ((ActivityImageCropBinding) binding).cropImageView.setAspectRatio(width, height);
        } else {
            ((ActivityImageCropBinding) binding).cropImageView.clearAspectRatio();
        }
    }

    @Override
    public Pair<Integer, Integer> getAspectRatio() {
        // Returns (-1, -1) when no ratio is fixed, the same pair that setAspectRatio treats as
        // clearing.
        return ((ActivityImageCropBinding) binding).cropImageView.isFixAspectRatio()
                ? ((ActivityImageCropBinding) binding).cropImageView.getAspectRatio()
                : new Pair<>(-1, -1);
    }

    @Override
    public void onFlipHorizontal() {
        ((ActivityImageCropBinding) binding).cropImageView.flipImageHorizontally();
    }

    @Override
    public void onFlipVertical() {
        ((ActivityImageCropBinding) binding).cropImageView.flipImageVertically();
    }

    /** Build the result intent with the uri and initial sample size of the cropped image */
    public Intent buildResultIntent(Uri uri, Exception error, int sampleSize) {
        // Pairs the source image URI with the output URI and the view's current crop points,
        // rectangle and rotation.
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        ((ActivityImageCropBinding) binding).cropImageView.getImageUri(),
                        uri,
                        error,
                        ((ActivityImageCropBinding) binding).cropImageView.getCropPoints(),
                        ((ActivityImageCropBinding) binding).cropImageView.getCropRect(),
                        ((ActivityImageCropBinding) binding).cropImageView.getRotatedDegrees(),
                        sampleSize);

        Intent intent = new Intent();
        // Copies the launching intent's extras, so the caller gets back what it sent, with the
        // result added under its own key.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    /**
     * Item selection is not used: these callbacks do nothing, and both queries always return
     * false.
     */
    @Override
    public void onItemSelected(int position) {}

    @Override
    public boolean isItemSelected(int position) { return false; }
    @Override
    public void onItemReselected(int position) {}
    @Override
    public boolean isItemEnabled(int position) { return false; }


    @Override
    public void onRotate(int degrees) {
        ((ActivityImageCropBinding) binding).cropImageView.rotateImage(degrees);
    }

    /** Override Crop */
    @Override
    public void onCrop(int menuItemId, Object ... objs) {
        // The menu item id and any extra arguments are ignored.
        performCrop();
    }

    /** Override Cancel */
    @Override
    public void onCancel(int menuItemId) {
        cancelAndFinish();
    }

    /** Applies the initial crop rect and rotation once the image is loaded, or finishes with the error. */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            // A null initial rectangle keeps the view's default crop window.
            if (options.initialCropWindowRectangle != null) {
                ((ActivityImageCropBinding) binding).cropImageView.setCropRect(options.initialCropWindowRectangle);
            }
            // A value of -1 or lower leaves the rotation unchanged; 0 is applied.
            if (options.initialRotation > -1) {
                ((ActivityImageCropBinding) binding).cropImageView.setRotatedDegrees(options.initialRotation);
            }
        } else {
            // A failed load ends the activity with code 204 and the load error.
            finishWithResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult cropResult) {
        // The save's URI, error and sample size decide the result; a non-null error gives code
        // 204.
        finishWithResult(cropResult.getUri(), cropResult.getError(), cropResult.getSampleSize());
    }
}
