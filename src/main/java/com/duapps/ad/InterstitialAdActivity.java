/*
 * Shows one cached native ad as a full-window interstitial for the placement id passed in the
 * starting intent, then reports its presentation and dismissal through local broadcasts. onCreate
 * checks the intent extras and the ad from AdManager, locks the orientation, picks one of four
 * layouts by orientation and type, sizes the image or media views, starts asynchronous cover and
 * icon loads, registers the clickable views and finally broadcasts that the ad is present. closeAd
 * is the single exit; the back key, the close button and the ad's click callback all call it with
 * true, while failed set-up calls it with false. The image callbacks run after onCreate and read
 * the fields it filled in, such as orientation, screen size, mAdType and iconUrlEmpty.
 */
package com.duapps.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.interstitial.RoundImageView;
import com.duapps.ad.stats.ToolStatsCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class InterstitialAdActivity extends Activity {

	private DuAdMediaView mMediaView;  //Banner:1.9
	private ViewGroup mMediaLayout;
	private ViewGroup mContentLayout;
	private ViewGroup mStarLayout;
	private ImageView mAdImage;
	ImageView mCornerImage;
	private RoundImageView mAdIcon;
	private TextView mTitle;
	private TextView mDesc;
	private TextView mCTA;
	private View mCloseButton;
	ViewGroup mContainer;


	View mBlurBg;
	NativeAd mNativeAd;
	/**
	 * Once onCreate passes its checks this is NORMAL or SCREEN, and it selects the layout, star
	 * row, sizing and click mode.
	 */
	InterstitialAd.Type mAdType;
	private InterstitialAd.CTAArea mCTAArea;
	private InterstitialAd.Orientation mOrientationOption;
	private int mPlacementId;
	/**
	 * Screen width and height as seen in the orientation this activity requests; onCreate swaps
	 * the display metrics when the rotation has not yet been applied.
	 */
	int mScreenWidth;
	int mScreenHeight;
	int mCornerRadius;
	/**
	 * Holds a Configuration orientation constant and is written before setContentView, so every
	 * later layout decision uses it rather than the live configuration.
	 */
	int orientation;           //2:landscape, 1:portrait

	/**
	 * Decides whether the icon view is hidden and whether, in portrait SCREEN mode, the cover
	 * image or the icon image becomes the background.
	 */
	boolean iconUrlEmpty;
	/**
	 * Finishes with no exit animation first. Only with success does it broadcast a dismissal, plus
	 * a close event when the stats report level is at least 2; without success it only logs, so no
	 * dismissal is broadcast for an ad that was never shown.
	 */
	final void closeAd(boolean success) {
		finish();
		overridePendingTransition(0, 0);
		if (success) {
			int placementId = mPlacementId;
			if (2 <= StatsConfig.getReportLevel(this)) {
				ToolStatsCore statsCore = ToolStatsCore.getInstance(this);
				try {
					// Builds one object such as {"key":"close","sid":123,"ts":<current millis>}
					// for placement 123; a JSON error only drops this event.
					JSONStringer stringer = new JSONStringer().object().key("key").value("close").key("sid")
							.value(placementId).key("ts").value(System.currentTimeMillis());
					stringer.endObject();
					statsCore.reportEvent("behavior", stringer.toString(), 1);
				} catch (JSONException e) {
					// the close event is simply not reported
				}
			}

			Intent intent = new Intent(IntentAction.INTERSTITIAL_AD_DISMISSED
					.forPlacement(mPlacementId));
			// The ad id is always attached, but the log id only for DuNativeAd2 ads, which carry
			// logInfo.
			intent.putExtra("adid", mNativeAd.getId());
			if (mNativeAd instanceof DuNativeAd2) {
				intent.putExtra("logid", ((DuNativeAd2) mNativeAd).logInfo.logId);
			}
			LocalBroadcastManager.getInstance(this)
									.sendBroadcast(intent);
		} else {
			Logger.error("InterstitialAd", "internal error, ad fail to show.");
		}
	}

	@Override
	public void onBackPressed() {
		// Back counts as a normal user close, so it takes the success path and broadcasts the
		// dismissal.
		closeAd(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stays false unless every check below passes; each failing branch falls through to the
		// closeAd(false) call after this block.
		boolean initOK = false;  //默认初始化失败,防止异常
		Intent startIntent = getIntent();
		// A missing extra yields 0, which is treated as no placement.
		mPlacementId = startIntent.getIntExtra("pid", 0);
		if (mPlacementId == 0) {
			// no placement given

		} else {

			// A null or unexpected type matches neither NORMAL nor SCREEN, so it fails the next
			// check.
			mAdType = (InterstitialAd.Type) startIntent.getSerializableExtra("type");

			if (mAdType != InterstitialAd.Type.NORMAL &&
					mAdType != InterstitialAd.Type.SCREEN) {

				// unsupported ad type
			}else {

				mCTAArea = (InterstitialAd.CTAArea) startIntent.getSerializableExtra("CTAArea");
				mOrientationOption = (InterstitialAd.Orientation) startIntent.getSerializableExtra("orientation");

				mNativeAd = AdManager.getInstance().getAd(mPlacementId);
				if (mNativeAd == null) {
					// no ad available for this placement
				} else if (2 == mNativeAd.getAdChannelType() && mAdType == InterstitialAd.Type.SCREEN) {
					// FB ads have no SCREEN layout
				} else {
					// Lets a click on the ad close this activity through adCallback.
					mNativeAd.setMobulaAdListener(adCallback);
					// Corner radius for rounded background bitmaps: 5 dp converted to pixels.
					mCornerRadius = AdUtils.dipToPx(this, 5.0F);
					iconUrlEmpty = TextUtils.isEmpty(mNativeAd.getAdIconUrl());
					initOK = true;
				}
			}

		}

		// Returning here is needed: the code below dereferences mNativeAd and mAdType.
		if (!initOK) {
			closeAd(false);
			return;
		}

		// The window feature and fullscreen flags must be set before setContentView below, or
		// requestWindowFeature fails.
		if (mAdType == InterstitialAd.Type.SCREEN) {
			/*Hide NotificationBar*/
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow()
					.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		/*Orientation*/
		if (null != mOrientationOption &&
				mOrientationOption == InterstitialAd.Orientation.LANDSCAPE) {
			// The field is set along with the requested orientation because the rotation may not
			// have happened yet, and the layout choice below must match the requested one.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		}else if (null != mOrientationOption &&
				mOrientationOption == InterstitialAd.Orientation.PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			orientation =Configuration.ORIENTATION_PORTRAIT;
		}else {
			// With no option the activity is locked to whatever orientation is current, so it
			// cannot rotate while shown.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				/*Force as landscape*/
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else{
				/*Force as portrait*/
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			orientation = getResources().getConfiguration().orientation;
		}

		/*Layout by orientation and ad type*/
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Picks one of four layouts: SCREEN or NORMAL, each in a landscape or portrait form.
			setContentView(mAdType == InterstitialAd.Type.SCREEN ? R.layout.interstitial_screen_l : R.layout.interstitial_normal_l);
		}else {
			setContentView(mAdType == InterstitialAd.Type.SCREEN ? R.layout.interstitial_screen_p : R.layout.interstitial_normal_p);
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// If the requested orientation differs from the live configuration, width and height are
		// swapped. Example: a portrait device at 1080x1920 asked for LANDSCAPE gives mScreenWidth
		// 1920 and mScreenHeight 1080.
		if (orientation ==  getResources().getConfiguration().orientation) {
			mScreenWidth = dm.widthPixels;
			mScreenHeight = dm.heightPixels;
		}else {
			mScreenWidth = dm.heightPixels;
			mScreenHeight = dm.widthPixels;
		}

		mMediaLayout = (ViewGroup) findViewById(R.id.media_layout);
		mContentLayout =(ViewGroup) findViewById(R.id.content_layout) ;
		mContainer = (ViewGroup) findViewById(R.id.container);
		mMediaView = (DuAdMediaView) findViewById(R.id.media_view);
		mCornerImage = (ImageView) findViewById(R.id.ad_corner_image);
		mAdImage = (ImageView) findViewById(R.id.image);
		mAdIcon = (RoundImageView) findViewById(R.id.icon);
		mTitle = (TextView) findViewById(R.id.title);
		mDesc = (TextView) findViewById(R.id.desc);
		mCTA = (TextView) findViewById(R.id.button);
		mCloseButton = findViewById(R.id.close);
		mBlurBg = findViewById(R.id.blur_bg);

		mCTA.setText(mNativeAd.getAdCallToAction());
		mTitle.setText(mNativeAd.getAdTitle());
		mDesc.setText(mNativeAd.getAdBody());

		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAd(true);
			}
		});

		// Only some layouts contain blur_bg; this empty drawable is replaced once the cover or
		// icon bitmap arrives.
		if (mBlurBg != null) {
			/*Init view which will be drawn with blur bitmap*/
			mBlurBg.setBackgroundDrawable(new BitmapDrawable());
		}

		// The star row is only filled in portrait SCREEN mode, so mStarLayout stays null in every
		// other mode.
		if (orientation == Configuration.ORIENTATION_PORTRAIT &&
				mAdType == InterstitialAd.Type.SCREEN) {
			float adStarRating = mNativeAd.getAdStarRating();
			mStarLayout = (ViewGroup) findViewById(R.id.star_layout);
			if (adStarRating == 4.555F) {
				mStarLayout.setVisibility(View.INVISIBLE);
			} else {
				ImageView star1 = (ImageView) findViewById(R.id.star1);
				ImageView star2 = (ImageView) findViewById(R.id.star2);
				ImageView star3 = (ImageView) findViewById(R.id.star3);
				ImageView star4 = (ImageView) findViewById(R.id.star4);
				ImageView star5 = (ImageView) findViewById(R.id.star5);

				// Star n is full when the rating exceeds n; the first star whose threshold is not
				// exceeded is full on an exact match and half otherwise, and later stars keep
				// their layout image. Example: 3.5 gives stars 1 to 3 full and star 4 half; 3.0
				// gives stars 1 to 3 full; any rating below 1 gives a half first star.
				if (adStarRating > 1.0){
					star1.setImageResource(R.drawable.star_full);
					if (adStarRating > 2.0) {
						star2.setImageResource(R.drawable.star_full);
						if(adStarRating > 3.0) {
							star3.setImageResource(R.drawable.star_full);
							if(adStarRating > 4.0) {
								star4.setImageResource(R.drawable.star_full);
								if(adStarRating == 5.0) {
									star5.setImageResource(R.drawable.star_full);
								} else {
									star5.setImageResource(R.drawable.star_half);
								}
							} else if (adStarRating == 4.0) {
								star4.setImageResource(R.drawable.star_full);
							} else {
								star4.setImageResource(R.drawable.star_half);
							}
						} else if (adStarRating == 3.0) {
							star3.setImageResource(R.drawable.star_full);
						} else {
							star3.setImageResource(R.drawable.star_half);
						}
					} else if (adStarRating == 2.0) {
						star2.setImageResource(R.drawable.star_full);
					} else {
						star2.setImageResource(R.drawable.star_half);
					}

				} else if (adStarRating == 1.0) {
					star1.setImageResource(R.drawable.star_full);
				} else {
					star1.setImageResource(R.drawable.star_half);
				}
			}
		} //end of Portrait && Screen


		// In portrait the image and media views get a width of the screen minus both side margins
		// (and, for NORMAL, both paddings) and a height of width / 1.9. Example: 1080 wide with
		// margin 48 and padding 24 gives 1080 - 96 - 48 = 936 wide, 492 high. Landscape keeps the
		// layout's own sizes here.
		if (mAdType == InterstitialAd.Type.NORMAL) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				/*Set aspect ratio*/
				int adWidth = mScreenWidth - getResources().getDimensionPixelSize(R.dimen.interstitial_normal_port_card_margin) * 2
						- getResources().getDimensionPixelSize(R.dimen.interstitial_normal_port_card_padding) * 2;
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, (int)(adWidth / 1.9));

				mAdImage.setLayoutParams(lp);
				mMediaView.setLayoutParams(lp);
			}
		} else { //Interstitial_SCREEN
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				int adWidth = mScreenWidth - getResources().getDimensionPixelSize(R.dimen.interstitial_screen_port_content_margin) * 2;
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, (int)(adWidth / 1.9));

				mAdImage.setLayoutParams(lp);
				mMediaView.setLayoutParams(lp);
			}
		}

		// Channel type 2 shows the media view and collapses the static image to 0x0.
		if (2 == mNativeAd.getAdChannelType()){
			mAdImage.setLayoutParams(new FrameLayout.LayoutParams(0,0));

			final int videoAreaHeight = getResources().getDimensionPixelSize(R.dimen.interstitial_land_media_content_height);
			// NORMAL landscape: the text area gets a fixed height, the description is hidden, and
			// the card width is capped so the media area stays within a 1.9 ratio. Example:
			// sizeWidth 1800 and sizeHeight 700 give w = min(1800, 1330) = 1330, and a container
			// of 1330 by 700 plus the text area height.
			if (mAdType == InterstitialAd.Type.NORMAL && orientation == Configuration.ORIENTATION_LANDSCAPE){
				ViewGroup.LayoutParams lp = mContentLayout.getLayoutParams();
				lp.height = videoAreaHeight;
				mContentLayout.setLayoutParams(lp);
				mDesc.setVisibility(View.GONE);

				final int sizeWidth = mScreenWidth -
						getResources().getDimensionPixelSize(R.dimen.interstitial_normal_land_card_land_margin) * 2;

				final int sizeHeight = mScreenHeight -
						getResources().getDimensionPixelSize(R.dimen.interstitial_normal_land_card_port_margin) * 2 -
						videoAreaHeight;

				int w = Math.min(sizeWidth, (int)(sizeHeight * 1.9));

				ViewGroup.LayoutParams containerLayoutParams = mContainer.getLayoutParams();
				containerLayoutParams.width = w;
				containerLayoutParams.height = sizeHeight + videoAreaHeight;
				mContainer.setLayoutParams(containerLayoutParams);

				FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(w, sizeHeight);
				lp2.gravity = Gravity.TOP;
				mMediaView.setLayoutParams(lp2);

			}

			/*Render FB ad*/
			Object obj = mNativeAd.getOrgAdData();
			// For this channel the original data is cast to a Facebook NativeAd; without it the ad
			// cannot be drawn, so the activity fails and closes.
			if (obj != null) {

				// The original ad data is expected to be a com.facebook.ads.NativeAd for this channel
				// type.
				com.facebook.ads.NativeAd fbA = (com.facebook.ads.NativeAd) obj;

				mAdImage.setVisibility(View.GONE);
				mMediaView.setVisibility(View.VISIBLE);
				mMediaView.setAutoPlay(true);
				mMediaView.setNativeAd(mNativeAd);
				// The AdChoices view goes into the media layout when the layout has one, and into
				// the container otherwise.
				com.facebook.ads.AdChoicesView fbMedia = new com.facebook.ads.AdChoicesView(this, fbA, true);

				if (mMediaLayout != null) {
					mMediaLayout.addView(fbMedia);
				} else {
					mContainer.addView(fbMedia);
				}

				mCornerImage.setVisibility(View.GONE);
			} else {
				closeAd(false);
				return;
			}

		} else {
			// Every other channel shows the static cover image instead of the media view.
			mAdImage.setVisibility(View.VISIBLE);
			mMediaView.setVisibility(View.GONE);
		}

		mAdImage.setBackgroundResource(R.drawable.ad_image_bg);
		// The cover loads asynchronously, so the callback may run after the activity is closing;
		// the isFinishing check skips work in that case.
		ImageLoader.getInstance().display(mNativeAd.getAdCoverImageUrl(), mAdImage, new ImageLoadCallback() {
			@Override
			public void onLoadingStarted() {

			}

			@Override
			public void onLoadingComplete(Bitmap bitmap) {

				if (bitmap == null || InterstitialAdActivity.this.isFinishing()) {
					return;
				}

				try {

					// For channel type 2 the cover only becomes the rounded background in
					// landscape.
					if (2 == mNativeAd.getAdChannelType()) {  //FB ad
						if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
							mBlurBg.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtil.roundCorners(bitmap, mCornerRadius)));
						}
					} else if (mAdType == InterstitialAd.Type.SCREEN) {

						/*Landscape: cover as background, corner image aligned to the cover's edge*/
						if (orientation != Configuration.ORIENTATION_PORTRAIT) {

							mBlurBg.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtil.roundCorners(bitmap, mCornerRadius)));
							if (mCornerImage != null) {
								mCornerImage.setVisibility(View.VISIBLE);
							}

							// Places the corner image at the edge of a cover centred on the
							// screen. When the screen is wider than the bitmap the left margin is
							// half of W - ratio*H; otherwise the top margin is half of H -
							// W/ratio. Example: 1920x1080 screen and a 1.5 ratio bitmap give x =
							// 1920 - 1620 = 300, so a left margin of 150.
							float screenRatio = mScreenWidth / (float)mScreenHeight;
							float bitmapRatio = bitmap.getWidth() / (float)bitmap.getHeight();
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mCornerImage.getLayoutParams();
							if (screenRatio > bitmapRatio) {
								float x = mScreenWidth - bitmapRatio * mScreenHeight;
								lp.setMargins((int)(x / 2),0,0,0);
							} else {
								float y = mScreenHeight - mScreenWidth / bitmapRatio;
								lp.setMargins(0,(int)(y / 2),0,0);
							}
						} else { //Portrait
							/*Without an icon the cover fills the background*/
							if (iconUrlEmpty) {
								FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mScreenWidth, mScreenHeight);
								mBlurBg.setLayoutParams(lp);
								mBlurBg.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtil.roundCorners(bitmap, mCornerRadius)));
							}
						}
					} else {
						// Here sizeWidth comes from the screen height and is used as the card
						// height, while sizeHeight comes from the screen width and caps the card
						// width. The width is the bitmap ratio times sizeWidth, raised to the
						// minimum card width and capped at sizeHeight. Example: 900 and 1700 with
						// a 1.9 ratio bitmap give 1710, capped to 1700, so the card is 1700 by
						// 900.
						if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
							/*Size the card to the cover image, only in landscape*/
							final int sizeWidth = mScreenHeight -
									getResources().getDimensionPixelSize(R.dimen.interstitial_normal_land_card_port_margin) * 2;

							final int sizeHeight = mScreenWidth -
									getResources().getDimensionPixelSize(R.dimen.interstitial_normal_land_card_land_margin) * 2;

							int w = Math.min(Math.max(getResources().getDimensionPixelSize(R.dimen.interstitial_normal_land_card_min_width), (int) (bitmap.getWidth() / (float) bitmap.getHeight() * sizeWidth)), sizeHeight);


							// This cast relies on the landscape NORMAL layout placing the
							// container in a RelativeLayout; a mismatch is caught by the handler
							// below.
							RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
							containerLayoutParams.width = w;
							containerLayoutParams.height = sizeWidth;
							mContainer.setLayoutParams(containerLayoutParams);

						}
					}
				} catch (Exception e){
					// A failure here only leaves the default sizes; the ad stays on screen.
					Logger.error("InterstitialAd", "Something wrong happened while image onLoadingComplete, message: " + e.getMessage());
				}
			}
		});

		// The icon view is absent in some layouts, and it is hidden when the ad has no icon URL.
		if (mAdIcon != null) {

			if (iconUrlEmpty) {
				mAdIcon.setVisibility(View.GONE);
			}else {

				mAdIcon.setBackgroundResource(R.drawable.ad_icon_bg);
				ImageLoader.getInstance().display(mNativeAd.getAdIconUrl(), mAdIcon, new ImageLoadCallback() {
					@Override
					public void onLoadingStarted() {

					}

					@Override
					public void onLoadingComplete(Bitmap bitmap) {

						if (bitmap == null || InterstitialAdActivity.this.isFinishing()) {
							return;
						}

						try {
							// In portrait SCREEN mode the background becomes a square,
							// screen-width view. The icon is scaled to 100x100, its central 70x70
							// region from offset 15,15 is cut out, and that region is rounded.
							if (mAdType == InterstitialAd.Type.SCREEN &&
									orientation == Configuration.ORIENTATION_PORTRAIT) {
								/*Square background cut from the middle of the icon*/
								int w = mScreenWidth;
								int h = mScreenWidth;
								FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
								mBlurBg.setLayoutParams(layoutParams);
								mBlurBg.setBackgroundDrawable(new BitmapDrawable(getResources(),
										BitmapUtil.roundCornersCrop(Bitmap.createBitmap(
												Bitmap.createScaledBitmap(bitmap, 100, 100, false),
												15,15,70,70), mCornerRadius)));
							}
						} catch (Exception e){
							new StringBuilder("Something wrong happened while icon onLoadingComplete, message: ").append(e.getMessage());
						}
					}
				});

			}
		}

		/*Click mode for SCREEN type by CTA area*/
		if ((mNativeAd instanceof DuNativeAd2)
				&& mAdType == InterstitialAd.Type.SCREEN) {

			// clickMode is set only for DuNativeAd2 ads in SCREEN mode: 2 for SELECTED, 3 for
			// STRICT, 1 for DEFAULT, and any other value, including null, leaves it unchanged.
			if (mCTAArea == InterstitialAd.CTAArea.SELECTED) {
				((DuNativeAd2) mNativeAd).clickMode = 2;

			}else if (mCTAArea == InterstitialAd.CTAArea.STRICT) {
				((DuNativeAd2) mNativeAd).clickMode = 3;

			}else if (mCTAArea == InterstitialAd.CTAArea.DEFAULT) {
				((DuNativeAd2) mNativeAd).clickMode = 1;

			}
		}

		// SELECTED makes the image, icon, texts, button and, when present, the star row clickable;
		// STRICT makes only the button clickable; every other case registers the whole container.
		if (mCTAArea == InterstitialAd.CTAArea.SELECTED &&
				mAdType == InterstitialAd.Type.SCREEN) {
			List<View> clickables = new ArrayList<View>();
			clickables.add(mAdImage);
			clickables.add(mAdIcon);
			clickables.add(mTitle);
			clickables.add(mDesc);
			clickables.add(mCTA);
			if (mStarLayout != null) {
				clickables.add(mStarLayout);
			}
			mNativeAd.registerViewForInteraction(mContainer, clickables);
		}
		else if (mCTAArea == InterstitialAd.CTAArea.STRICT &&
				mAdType == InterstitialAd.Type.SCREEN) {
			List<View> clickables = new ArrayList<View>();
			clickables.add(mCTA);
			mNativeAd.registerViewForInteraction(mContainer,clickables);

		}else {
			mNativeAd.registerViewForInteraction(mContainer);

		}

		// The present broadcast is sent last, after the views are registered, and carries the same
		// ad id and log id extras as the dismissal.
		Intent intent = new Intent(IntentAction.INTERSTITIAL_AD_PRESENT
				.forPlacement(mPlacementId));
		intent.putExtra("adid", mNativeAd.getId());
		if (mNativeAd instanceof DuNativeAd2) {
			intent.putExtra("logid", ((DuNativeAd2) mNativeAd).logInfo.logId);
		}
		LocalBroadcastManager.getInstance(this)
								.sendBroadcast(intent);
	}

	/**
	 * Only clicks matter here: a click closes the activity through the success path, while load
	 * and error events are ignored.
	 */
	private DuAdDataCallBack adCallback = new DuAdDataCallBack() {
		@Override
		public void onAdLoaded(NativeAd adData) {

		}

		@Override
		public void onAdClick() {
			closeAd(true);
		}

		@Override
		public void onAdError(AdError adError) {

		}
	};


}
