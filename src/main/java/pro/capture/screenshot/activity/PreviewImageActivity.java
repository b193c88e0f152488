/*
 * Shows one image, given as a Uri under the "m_c_s_p" extra, in a zoomable view and closes on any
 * tap. Once the image has loaded, the progress view is hidden and, for images smaller than the
 * view, the minimum zoom is raised so they fill it. A load error shows the broken-image view
 * instead.
 */
package pro.capture.screenshot.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import pro.capture.screenshot.databinding.ActivityPreivewImageBinding;

import app.ui3.BindingActivity;

/**
 * Activity for previewing an image.
 */
public class PreviewImageActivity extends BindingActivity<ActivityPreivewImageBinding>
        implements SubsamplingScaleImageView.OnImageEventListener, View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing intent and a missing extra both end in finish() below, before any listener is
        // set.
        Uri imageUri = intent == null ? null : intent.getParcelableExtra("m_c_s_p");

        if (imageUri != null) {
            binding.previewImage.setOnClickListener(this);
            binding.previewImage.setOnImageEventListener(this);
            binding.previewImage.setImage(ImageSource.uri(imageUri));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onImageLoaded() {
        binding.previewImageProgress.setVisibility(View.GONE);
        binding.previewImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

        float imageWidth = binding.previewImage.getSWidth();
        float imageHeight = binding.previewImage.getSHeight();
        // The fit factor is the smaller of the two view-to-source ratios: a 540x960 image in a
        // 1080x1920 view gives min(2, 2) = 2, so it opens at twice its size.
        float scale = Math.min(
                binding.previewImage.getWidth() / imageWidth,
                binding.previewImage.getHeight() / imageHeight);

        // Images at least as large as the view give a factor of 1 or less and keep the view's
        // default scaling; otherwise the previous max is added on so the zoom range above the fit
        // is kept.
        if (scale > 1) {
            binding.previewImage.setMinScale(scale);
            binding.previewImage.setMaxScale(scale + binding.previewImage.getMaxScale());
            binding.previewImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        }
    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {
        // The progress view is hidden on failure as well as on success, so it never stays
        // spinning.
        binding.previewImageProgress.setVisibility(View.GONE);
        binding.previewImageBroken.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
