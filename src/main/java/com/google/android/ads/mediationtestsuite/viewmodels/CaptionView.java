/*
 * Inflates a caption layout into this frame and, when a caption is given, styles it from that
 * caption. The caption's test state supplies the background tint, the icon and the icon tint, and
 * its component supplies the label text.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

/**
 * View that shows a {@link Caption} label.
 */
public class CaptionView extends FrameLayout {

  private ImageView captionImage;
  private TextView captionLabel;
  private View container;

  private Caption caption;

  /**
   * The caption may be null; the inflated layout then keeps its default look and nothing reads the
   * caption.
   */
  public CaptionView(Context context, Caption caption) {
    super(context);
    this.caption = caption;
    initViews(context);
    if (caption != null) {
      updateViews();
    }
  }

  /**
   * Inflating with this frame as the root attaches the layout's views to this view, so the lookups
   * below find them. The lookups must run before updateViews, which writes to all three fields.
   */
  private void initViews(Context context) {
    LayoutInflater inflater =
      (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.gmts_view_info_caption, this);

    captionImage = findViewById(R.id.gmts_caption_image);
    captionLabel = findViewById(R.id.gmts_caption_label);
    container = findViewById(R.id.gmts_container);

    if (caption != null) {
      updateViews();
    }
  }

  // Tints the background and the icon with the colors of the caption's test state.
  private void updateViews() {
    TestState state = caption.getTestState();
    // Resources.getColor takes a color resource id and returns the resolved ARGB color int.
    int labelColor = getResources().getColor(state.getBackgroundColorResId());
    // The drawable is wrapped so DrawableCompat.setTint can tint it on all API levels; the wrapped
    // drawable is the one tinted and set as the container background.
    Drawable background = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.gmts_caption_background));
    DrawableCompat.setTint(background, labelColor);
    ViewCompat.setBackground(container, background);

    int imageColor = getResources().getColor(state.getImageTintColorResId());
    // ColorStateList.valueOf gives one color for every view state, so the icon keeps the same tint
    // when pressed or disabled.
    ImageViewCompat.setImageTintList(captionImage, ColorStateList.valueOf(imageColor));
    captionImage.setImageResource(state.getImageResId());

    // The int overload of setText treats the value as a string resource id.
    captionLabel.setText(caption.getComponent().getStringResId());
  }
}
