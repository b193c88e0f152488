/*
 * Hosts an image editor that reads an image URI from the launching intent, waits for the image
 * frame's first layout, loads the bitmap, and then builds its tool layers over that frame. A tool
 * session places its fragment in the tools container on the back stack and activates its layer.
 * confirm pops the fragment, commits the layer (text only when removeEmptyItems agrees) and swaps
 * in a fresh layer, while onToolCanceled pops it and only deactivates the layer. The many view
 * interfaces delegate either to the current layer's text view or to ConfigUtil, which also keeps
 * tool settings as defaults. Saving merges timed progress ticks with an RxJava chain that scales,
 * crops, snapshots and writes the image, reporting to a SaveDialog, while mosaic textures and
 * photo stickers come from Glide requests whose targets are held so a new request clears the old
 * one.
 */
package pro.capture.screenshot.activity;

import ads.AdSize;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.ui3.BindingActivity;

import blur.BlurSource;

import app.capture4.AdGate;
import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;
import app.capture4.NewbieDialogUtil;

import com.bravolia.module.photocrop.PhotoCrop;

import app.ui2.EditSaveDialog;

import app.editor.CropEditFragment;
import app.editor.EditFragment;
import app.editor.MainEditFragment;
import app.editor.MosaicEditFragment;
import app.editor.PhotoStickerFragment;
import app.editor.SkitchEditFragment;
import app.editor.SpotlightEditFragment;
import app.editor.StickerEditFragment;
import app.editor.TextEditFragment;

import glide.GlideApp;

import crop.CropShape;
import imagemodel.LoadedImage;

import app.input.ActionView;
import app.input.AdjustView;
import app.input.CropEditorView;
import app.input.DimensionView;
import app.input.LabelView;
import input.MosaicView;
import app.input.ProgressView;
import app.input.ScaleView;
import app.input.SeekBarView;
import input.SpotlightView;
import app.input.TextStyleView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.layer.CropLayer;
import app.layer.DrawLayer;
import app.layer.EraserLayer;
import app.layer.StickerLayer;
import app.layer.TextLayer;

import app.capture.listener.UndoRedoListener;

import menu.EditMenu;

import app.screenshot.model.ImageRegion;
import app.screenshot.model.ImageSize;
import app.screenshot.model.LabeledId;
import app.screenshot.model.SaveRequest;

import app.share.MatisseLauncher;
import app.share.MimeType;

import pixelate.PixelateSource;

import polygon.PolygonSource;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.BadgeHelper;
import pro.capture.screenshot.databinding.ActivityImageEditBinding;

import app.render.BorderShape;

import dialog.SaveDialog;

import service.ServiceLocator;

import tasks.BitmapScaleTask;
import tasks.DrawSnapshotTask;
import tasks.LoadImageTask;
import tasks.PassThroughTask;
import tasks.SaveBitmapTask;
import tasks.ScaleAndCropTask;

import app.text.TextInputDialogFragment;
import app.text.TextItem;
import app.text.TextStickerView;

import ui.BrushType;

import app.util.AppInfo;
import app.util.ImageUtil;
import app.util.PrefsUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import app.util.XLogger;

import editing.BaseFrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 图片编辑
 */
public class ImageEditActivity extends BindingActivity<ActivityImageEditBinding> implements ActionView, CropEditorView, AdjustView,
        ScaleView, ProgressView, LabelView, TextStyleView, TextStickerView.TextDrawListener,
        MosaicView, SpotlightView, SeekBarView, DimensionView, SaveDialog.SaveListener, BaseFrameLayout.OnInterceptedTouchListener,
        EditSaveDialog.OnSaveListener, Transition.TransitionListener {

    private static final String TAG = "ImageEdit";

    /**
     * The layers share binding.imageFrame and stay null until onImageLoaded calls initTools.
     * confirm replaces a committed layer with a new instance, so code must read these fields when
     * it uses them rather than keep an earlier reference. skitchTool serves both the skitch and
     * the mosaic editors, and photoTool is a second StickerLayer kept apart from stickerTool.
     */
    public CropLayer cropTool;
    public DrawLayer skitchTool;
    public TextLayer textTool;
    public StickerLayer stickerTool;
    public StickerLayer photoTool;
    public EraserLayer spotlightTool;
    /**
     * sourceBitmap is the loaded bitmap before edits; it feeds the crop step of a save, the mosaic
     * sources, the spotlight layer and the magnify and eraser brush textures. imageData is the
     * whole load result; it is set back to null on a load error, and whether it is null gates the
     * exit prompt and saving.
     */
    public Bitmap sourceBitmap;
    public LoadedImage imageData;
    /**
     * Disposable of the running save, kept so cancelSave can dispose it.
     */
    public io.reactivex.disposables.Disposable saveTask;
    /**
     * Created and shown in initEditor. saveImage, updateSaveProgress and onSaveError call it
     * without a null check, which holds once handleIntent has found a URI.
     */
    public SaveDialog saveProgress;
    public EditSaveDialog saveHintDialog;
    /**
     * Targets of the latest mosaic request and the latest picked-photo request. applyMosaic and
     * loadBitmapFromUri clear the old target before starting a new one, so a late result from an
     * earlier request is not delivered.
     */
    public com.bumptech.glide.request.target.Target<Bitmap> mosaicRequest;
    public com.bumptech.glide.request.target.Target<Bitmap> uriRequest;

    /**
     * Runs from onCreate. initEditor must come before setupImageLoad because setupImageLoad reads
     * binding.getListener(), which initEditor sets. Without a URI the activity finishes before any
     * dialog or ad is created.
     */
    public void handleIntent() {
        final Uri imageUri = getUriFromIntent(getIntent());
        if (null != imageUri) {
            initEditor();
            setupImageLoad(imageUri);
        } else {
            finish();
        }
    }

    /**
     * Looks the tag up in the support fragment manager. A transaction that has not run yet is not
     * found, which is why showFragment executes pending work once the activity is resumed.
     */
    public boolean hasFragment(String tag) {
        return null != getFragmentByTag(tag);
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Fragment getFragmentById(int resId) {
        return getSupportFragmentManager().findFragmentById(resId);
    }

    /**
     * Replaces the tools container's fragment and tags it with MiscUtil.getClassName of its class.
     * comp puts the swap on the back stack, so the popBackStack calls in confirm, onToolCanceled
     * and closeAllTools bring back the previous panel. The main panel is added with comp false, so
     * it stays as the base. A context that is not an ImageEditActivity makes the call do nothing.
     */
    public void showFragment(Context context, Fragment fragment, boolean comp) {
        if (context instanceof ImageEditActivity) {
            FragmentTransaction transaction = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.edit_tools_container, fragment, MiscUtil.getClassName(fragment.getClass()));
            if (comp) {
                transaction.addToBackStack(null);
            }
            transaction.commit();

            // Executing now lets the new fragment be found by the lookups that follow at once.
            // Before RESUMED the transaction is left queued, and onResume executes it.
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * Rooted devices get no ads: the container is hidden and neither placement is loaded. The
     * "sf_ads_case_v2" placement is loaded behind AdGate::canShowSaveAd and is shown later by
     * saveImage.
     */
    public void initEditor() {
        if (AppInfo.isRooted()) {
            binding.adContainer.setVisibility(View.GONE);
        } else {
            AdManager.load("edit_ads_case_v2", AdSize.SMALL, binding.adContainer, null, null);
            AdManager.load("sf_ads_case_v2", AdSize.FULL, null, AdGate::canShowSaveAd, null);
        }

        saveProgress = new SaveDialog(this);
        saveProgress.show();

        // One UndoRedoListener is the binding's listener, provides the view model through its
        // state, and receives imageFrame's operator changes. setupImageLoad later hands the same
        // state to MainEditFragment.
        final UndoRedoListener listener = new UndoRedoListener(this);
        binding.setListener(listener);
        binding.setViewModel(listener.state);
        binding.imageFrame.setOperatorChangeListener(listener);
    }

    public void setupImageLoad(Uri imageUri) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        showFragment(this, MainEditFragment.newInstance(this, binding.getListener().state), false);

        // Loading waits for the first layout so that the frame's width and height are known; they
        // go into the ImageRegion together with the URI. The listener removes itself straight
        // away, so later relayouts do not load the image again.
        binding.imageFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                ImageRegion region = new ImageRegion(imageUri, v.getWidth(), v.getHeight());
                loadImageAsync(region);
            }
        });
    }

    /**
     * Runs after the bitmap is set on the frame. All six layers are built over that same frame,
     * and intercepted touches are routed to onInterceptedTouch.
     */
    public final void initTools() {
        cropTool = new CropLayer(binding.imageFrame);
        skitchTool = new DrawLayer(binding.imageFrame);
        textTool = new TextLayer(binding.imageFrame);
        stickerTool = new StickerLayer(binding.imageFrame);
        spotlightTool = new EraserLayer(binding.imageFrame);
        photoTool = new StickerLayer(binding.imageFrame);
        binding.imageFrame.setOnInterceptedTouchListener(this);
    }

    /**
     * Animates the visibility change with an AutoTransition on editRoot. setInAnimating(true) is
     * set at once, before the transition's start callback runs, and the listener methods below
     * clear it. An adVisibility of -1 leaves the ad container as it is, which is how
     * setEditorVisibility toggles only the toolbar.
     */
    public void setPanelVisibility(int panelVisibility, int adVisibility) {
        final Transition transition = new AutoTransition();
        transition.addListener(this);
        TransitionManager.beginDelayedTransition(binding.editRoot, transition);

        binding.imageFrame.setInAnimating(true);
        binding.toolbar.setVisibility(panelVisibility);
        if (-1 != adVisibility) {
            binding.adContainer.setVisibility(adVisibility);
        }
    }

    public final void setEditorVisibility(int visibility) {
        setPanelVisibility(visibility, -1);
    }

    /**
     * Used by onDestroy and by onPurUpdate when from is true. The banner placement is destroyed,
     * the save placement is removed, and the container is emptied and hidden.
     */
    private void hideAds() {
        AdManager.destroy("edit_ads_case_v2");
        AdManager.remove("sf_ads_case_v2");
        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.GONE);
    }

    /**
     * The map step runs on the scheduler the LoadImageTask supplies, and the result comes back on
     * the main thread to onImageLoaded or onLoadError. showLoading runs when the chain subscribes,
     * before the task starts. The Disposable is not stored, so cancelSave does not reach a load.
     */
    @SuppressLint("CheckResult")
    public void loadImageAsync(ImageRegion region) {
        final LoadImageTask task = new LoadImageTask();

        io.reactivex.Single.just(region)
                .observeOn(task.getCache())
                .map(task)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe((loading) -> showLoading(loading))
                .subscribe(this::onImageLoaded, this::onLoadError);
    }

    /**
     * Stores the bitmap and the load result, marks the view model loaded and not failed, and gives
     * the frame the bitmap with its sample size and rotation. initTools runs last, so the tool
     * layers do not exist until this point.
     */
    public void onImageLoaded(LoadedImage image) {
        sourceBitmap = image.bitmap;
        imageData = image;

        binding.getViewModel().setLoaded(true).setFailed(false);

        binding.stateView.hide();

        binding.imageFrame.setImage(image.bitmap, image.sampleSize, image.rotation);
        initTools();
    }

    /**
     * Clearing imageData turns off the save action and the exit prompt after a failed load. The
     * view model is marked loaded and failed, and the state view shows its error with a null click
     * listener.
     */
    public void onLoadError(Throwable error) {
        imageData = null;
        ToastUtil.showShortToast(getString(R.string.load_image_failed));
        XLogger.reportError(TAG, error, "load image failed");
        binding.getViewModel().setLoaded(true).setFailed(true);
        setRetryListener(null);

        Analytics.logCommon(getLogTag(), "load image failed");
    }

    @Override
    public boolean isBackNavigationEnabled() {
        return true;
    }

    /**
     * Reads the URI from one of three sources. ACTION_SEND reads EXTRA_STREAM. ACTION_EDIT reads
     * the data URI and falls back to the first ClipData item. Any other action reads the "i_p"
     * extra. A null intent, or a source that holds nothing, returns null, and handleIntent then
     * finishes.
     */
    public Uri getUriFromIntent(Intent intent) {
        Uri imageUri = null;
        if (null != intent) {
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                // The suffix is appended to the log tag; this runs once per instance (from
                // onCreate), so suffixes do not stack.
                setLogTag(super.getLogTag() + "/share");
                imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                XLogger.infoAndReport(getLogTag(), "get uri from share intent: %s", imageUri);
            } else if (Intent.ACTION_EDIT.equals(intent.getAction())) {
                setLogTag(super.getLogTag() + "/edit");
                imageUri = intent.getData();

                if (null == imageUri) {
                    final ClipData clipData = intent.getClipData();
                    if (null != clipData && clipData.getItemCount() > 0) {
                        imageUri = clipData.getItemAt(0).getUri();
                    }
                }
                XLogger.infoAndReport(getLogTag(), "get uri from edit intent: %s", imageUri);
            } else {
                imageUri = (Uri) intent.getParcelableExtra("i_p");
                XLogger.infoAndReport(getLogTag(), "get uri from inner intent: %s", imageUri);
            }
        }
        return imageUri;
    }

    @Override
    public void defaultBackPressed() {
        // The exit prompt appears only when a loaded image exists and
        // ConfigUtil.isNotifyStartTip() is false. The negative button leaves the editor, and the
        // positive one only closes the dialog.
        if (!ConfigUtil.isNotifyStartTip() && null != imageData) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.exit_title)
                    .setMessage(R.string.exit_msg)
                    .setView(R.layout.segment_not_show_save)
                    .setNegativeButton(R.string.exit, (dialog, which) -> onExitConfirmed(dialog, which))
                    .setPositiveButton(R.string.kn_cancel, null)
                    .show();
        } else {
            super.defaultBackPressed();
        }
    }

    public final void onExitConfirmed(DialogInterface dialog, int which) {
        // The checkbox comes from the custom view set in defaultBackPressed. If it is not found,
        // nothing is stored and the logged hint is false. Otherwise its state is written with
        // setNotifyStartTip, the flag that defaultBackPressed reads through isNotifyStartTip.
        final CheckBox checkBox = ((androidx.appcompat.app.AlertDialog) dialog).findViewById(R.id.not_show_checkbox);
        boolean hint = false;
        if (null != checkBox) {
            hint = checkBox.isChecked();
            ConfigUtil.setNotifyStartTip(hint);
        }
        Analytics.logClick(TAG, "exit/" + hint);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation, including a recreation, reads the image again from the intent, since
        // instance state is neither saved nor restored below.
        handleIntent();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // 不恢复状态
    }

    /**
     * super is not called, so the fragment and view state that the framework would write into
     * outState are not saved. A recreated editor starts from handleIntent with fresh layers.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the transactions that showFragment queued while the activity was not yet resumed.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from the EditMenu registered with ServiceLocator; onOptionsItemSelected
        // handles its edit_save item.
        ServiceLocator.get(EditMenu.class).onCreateMenu(this, getMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 matches pickPhoto's startForResult(2). The picked URI comes back in the "i_p"
        // extra, and from=true keeps it as the photo layer's tag so cropPhoto can open it later.
        // The 203 branch loads the crop result with from=false, so an active photo sticker has
        // only its drawable replaced and keeps its earlier tag.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            loadBitmapFromUri((Uri) data.getParcelableExtra("i_p"), true);
        } else if (requestCode == 203 && resultCode == RESULT_OK && data != null) {
            loadBitmapFromUri(PhotoCrop.getResult(data).getUri(), false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ads are released before super, and a running save is cancelled. saveProgress is null when
     * the activity finished early for lack of a URI.
     */
    @Override
    public void onDestroy() {
        hideAds();
        cancelSave();

        if (null != saveProgress) {
            saveProgress.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_save) {
            // Saving needs a loaded image; after a failed load, or with a null imageData, the
            // load-failed toast is shown instead. The item is consumed either way.
            if (binding.getViewModel().failed.get() || null == imageData) {
                ToastUtil.showShortToast(getString(R.string.load_image_failed));
            } else {
                Analytics.logClick(TAG, "save");

                trySave(imageData);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The prompt dialog is built once and reused while a save is pending. onPurUpdate clears it
     * so the next save builds a fresh one. The isShowing check keeps a double tap from showing it
     * twice.
     */
    public final void trySave(LoadedImage image) {
        if (EditSaveDialog.showDialog("edit_save")) {
            if (null == saveHintDialog) {
                saveHintDialog = new EditSaveDialog(this, "edit_save", getSupportFragmentManager(), this);
            }
            if (!saveHintDialog.isShowing()) {
                saveHintDialog.show();
            }
        } else {
            saveImage(image, ConfigUtil.getSaveSize(), ConfigUtil.getImageQuality(), ConfigUtil.getImageFormat());
        }
    }

    /**
     * Called back by EditSaveDialog with the chosen edge, quality and format. They are stored as
     * the defaults that trySave uses when the prompt is skipped, logged, and the save then runs on
     * imageData.
     */
    @Override
    public void onSave(int edge, int quality, String format, boolean neverShow) {
        ConfigUtil.setSaveSize(edge);
        ConfigUtil.setImageQuality(quality);
        ConfigUtil.setImageFormat(format);
        HashMap<String, String> params = new HashMap<>();
        params.put("edit_format", format);
        params.put("edit_size", String.valueOf(edge));
        params.put("edit_quality", String.valueOf(quality));
        params.put("edit_never_show", String.valueOf(neverShow));
        Analytics.logClickWithParams(TAG, "editSave", params);
        saveImage(imageData, edge, quality, format);
    }

    /**
     * Starts a save that reports to saveProgress. After update(99, 5, ...) it merges two streams:
     * interval ticks built by calculateProgress, and one SaveRequest that passes through scaling,
     * cropping against sourceBitmap and the frame's crop data, a snapshot of imageFrame, and the
     * write with the given quality and format on the io scheduler. Both streams reach
     * updateSaveProgress on the main thread, so the chain must end in an ImageSize. An error in
     * either stream goes to onSaveError and ends both; completion of both goes to onSaveSuccess.
     */
    @SuppressLint("CheckResult")
    public final void saveImage(LoadedImage image, int edge, int quality, String format) {
        XLogger.infoAndReport(TAG, "start save");

        NavUtil.openSaveSetting(this, false);
        saveProgress.open();
        saveProgress.update(99, 5, null, null);

        final BitmapScaleTask scaleTask = new BitmapScaleTask();
        // The crop data is read here, when the save is requested, and not later when the chain
        // runs.
        final ScaleAndCropTask cropTask = new ScaleAndCropTask(sourceBitmap, binding.imageFrame.getCropData());
        final DrawSnapshotTask drawTask = new DrawSnapshotTask(binding.imageFrame);
        // This local has the same name as the saveTask field, so the Disposable below is stored
        // through this.saveTask.
        final SaveBitmapTask saveTask = new SaveBitmapTask(new LabeledId(quality, format));

        // ticks is the divisor for calculateProgress, and take(ticks - 1) lets through one fewer
        // tick than that. With 5, ticks 0 to 3 arrive at 500, 600, 700 and 800 ms and give 20, 40,
        // 60 and 80. Rooted devices use 2: one tick at 500 ms that gives 50.
        int ticks = 5;
        if (AppInfo.isRooted()) {
            ticks = 2;
        }
        final int count = ticks;

        // 模拟进度与实际保存任务一起执行
        this.saveTask = io.reactivex.Observable
                .merge(
                        io.reactivex.Observable.interval(500L, 100L, TimeUnit.MILLISECONDS).take(ticks - 1).map(tick -> calculateProgress(count, tick)),
                        io.reactivex.Observable.just(new SaveRequest(image.uri, image.bitmap, edge, image.rotation, image.sampleSize,
                                        image.scale, image.width, image.height))
                                .map(new PassThroughTask<>())
                                .map(scaleTask)
                                .map(cropTask)
                                .map(drawTask)
                                .map(saveTask)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((progress) -> updateSaveProgress(progress), (e) -> onSaveError(e), () -> onSaveSuccess());

        // The save placement is shown during the save, and only if it has finished loading; the
        // save does not wait for it.
        if (AdManager.isLoaded("sf_ads_case_v2")) {
            AdManager.show("sf_ads_case_v2");
            AdGate.markSaveAdShown();
        }
    }

    /**
     * Turns a tick into a percent: (tick + 1) / max * 100, computed in float, truncated, and
     * raised to at least 5. With max 5, tick 2 gives 3 / 5 * 100 = 60. The floor only changes
     * results for max above 20; for example, max 25 and tick 0 give 4, which is raised to 5. The
     * 102 goes into the ImageSize next to the percent and reaches saveProgress.update with it.
     */
    public static ImageSize calculateProgress(int max, Long tick) {
        return new ImageSize(Math.max(5, (int) ((float) (tick + 1) / max * 100)), 102);
    }

    /**
     * Maps an ImageSize onto saveProgress.update as height, width and uri. It serves both the
     * timed ticks and the final item of the save chain.
     */
    public final void updateSaveProgress(ImageSize saveInfo) {
        saveProgress.update(saveInfo.height, saveInfo.width, saveInfo.uri, null);
    }

    /**
     * Only logs. The dialog's last state comes from the final item, which passes through
     * updateSaveProgress.
     */
    public static void onSaveSuccess() {
        XLogger.infoAndReport(TAG, "save success");

        Analytics.logEventWithCategory(TAG, "save", "success");
    }

    /**
     * Sends update(101, 100, ...) with the error to the dialog, then reports and logs the failure.
     * Because the streams are merged, the remaining ticks stop as well.
     */
    public final void onSaveError(Throwable throwable) {
        saveProgress.update(101, 100, null, throwable);
        XLogger.reportError(TAG, throwable, "save failed");

        Analytics.logEventWithCategory(TAG, "save", "failed");
    }

    // 取消保存任务
    @Override
    public void cancelSave() {
        if (null != saveTask) {
            saveTask.dispose();
        }
    }

    // 购买状态变化: from is true once ads are removed by purchase
    @Override
    public void onPurUpdate(boolean from) {
        if (from) {
            hideAds();
        }

        saveHintDialog = null;

        super.onPurUpdate(from);
    }

    public final void showLoading(io.reactivex.disposables.Disposable progress) {
        // Runs from doOnSubscribe in loadImageAsync, so the loading state shows as soon as the
        // load subscribes.
        binding.stateView.showLoading();
    }

    // 重试回调
    public void setRetryListener(View.OnClickListener listener) {
        binding.stateView.showError(listener);
    }

    // 打开文字输入
    @Override
    public void openTextInput() {
        // Opens the input for a new text, with no initial text, the source bitmap and the image's
        // rotation, so it needs a loaded image. The "n_t_f_62" preference is written false each
        // time it opens.
        if (!hasFragment(TextInputDialogFragment.TAG)) {
            PrefsUtil.writeBoolean("n_t_f_62", Boolean.FALSE);
            TextInputDialogFragment.newInstance(null, this.sourceBitmap, imageData.rotation, this).show(
                    getSupportFragmentManager(), TextInputDialogFragment.class.getName());
        }
    }

    // A tap on a text item with no text yet starts a new text, as the text tool does.
    @Override
    public void onEditStarted() {
        openTextInput();
    }

    // 编辑文本
    @Override
    public void onItemChanged(TextItem item) {
        // Works like openTextInput but is seeded with the item's current text and leaves the
        // preference untouched.
        if (!hasFragment(TextInputDialogFragment.TAG)) {
            TextInputDialogFragment.newInstance(item.getText(), this.sourceBitmap, imageData.rotation, this).show(
                    getSupportFragmentManager(), TextInputDialogFragment.class.getName());
        }
    }

    // 打开涂鸦
    @Override
    public void openSkitchEditor() {
        // The skitch layer is set up from stored settings each time the editor opens: width from
        // getShapeSize (capped at 20 dp) converted to pixels, then color and alpha. The new
        // fragment becomes its draw listener.
        if (!hasFragment(SkitchEditFragment.TAG)) {
            NewbieDialogUtil.showPinchZoomDialog(this);
            Analytics.logClick(TAG, "skitch");

            final SkitchEditFragment fragment = SkitchEditFragment.newInstance(this, this);
            showFragment(this, fragment, true);
            setEditorVisibility(View.GONE);
            skitchTool.setDrawViewListener(fragment);
            skitchTool.setActive(true);
            skitchTool.setDrawWidth(ScreenUtil.dpToPx(getShapeSize()));
            skitchTool.setDrawColor(getShapeColor());
            skitchTool.setDrawAlpha(getShapeAlpha());
        }
    }

    @Override
    public void selectMagnifyBrush() {
        // The magnify brush takes the unedited sourceBitmap as its texture, as selectEraser does.
        Analytics.logClick(TAG, "ski_magnify");
        BadgeHelper.getInstance().setShown(R.id.skitch_magnify, false);
        skitchTool.setDrawBrush(BrushType.MAGNIFY);
        skitchTool.setBrushTexture(sourceBitmap);
    }

    @Override
    public void selectEllipseBrush() {
        Analytics.logClick(TAG, "ski_circle");
        skitchTool.setDrawBrush(BrushType.ELLIPSE);
    }

    @Override
    public void selectArrowRectBrush() {
        Analytics.logClick(TAG, "ski_arrow_rect");
        skitchTool.setDrawBrush(BrushType.ARROW_RECT);
    }

    @Override
    public void selectLineBrush() {
        Analytics.logClick(TAG, "ski_line");
        skitchTool.setDrawBrush(BrushType.LINE);
    }

    @Override
    public void selectArrowBothRectBrush() {
        Analytics.logClick(TAG, "ski_arrow_both_rect");
        skitchTool.setDrawBrush(BrushType.ARROW_BOTH_RECT);
    }

    @Override
    public void selectRectangleBrush() {
        Analytics.logClick(TAG, "ski_rectangle");
        skitchTool.setDrawBrush(BrushType.RECTANGLE);
    }

    @Override
    public void selectPenBrush() {
        Analytics.logClick(TAG, "ski_pen");
        skitchTool.setDrawBrush(BrushType.PEN);
    }

    @Override
    public void selectArrowBrush() {
        Analytics.logClick(TAG, "ski_arrow");
        skitchTool.setDrawBrush(BrushType.ARROW);
    }

    @Override
    public void selectEraser() {
        Analytics.logClick(TAG, "ski_eraser");
        skitchTool.selectEraser();
        skitchTool.setBrushTexture(sourceBitmap);
    }

    @Override
    public void pickPhoto() {
        Analytics.logClick(TAG, "photo");
        PrefsUtil.writeBoolean("n_ad_f", Boolean.FALSE);
        // The result arrives in onActivityResult under request code 2. The "n_ad_f" preference is
        // written false first.
        MatisseLauncher.ofActivity(this)
                .buildSelector(MimeType.ofImage(), true, true)
                .setImageEngine(new engine.DefaultImageEngine())
                .startForResult(2);
    }

    @Override
    public void openStickerEditor() {
        // Unlike the other editors, the sticker editor hides the ad container as well as the
        // toolbar; confirm and onToolCanceled show both again.
        if (!hasFragment(StickerEditFragment.TAG)) {
            Analytics.logClick(TAG, "sticker");
            final StickerEditFragment fragment = StickerEditFragment.newInstance(this);
            showFragment(this, fragment, true);

            setPanelVisibility(View.GONE, View.GONE);
            stickerTool.setStickerChangeListener(fragment);
            stickerTool.setActive(true);
        }
    }

    @Override
    public void setShapeColor(int value) {
        ConfigUtil.setShapeColor(value);
        // The log drops the alpha byte: a color of 0xFF336699 is logged as #336699.
        Analytics.logClick(TAG, "ski_color:" + String.format("#%06X", (0xFFFFFF & value)));
        skitchTool.setDrawColor(value);
    }

    /**
     * A String from the text input is set on the text layer, and the text style panel opens if it
     * is not already shown; this path returns early without popping the back stack. Other modes
     * pop the current panel, commit their layer, deactivate it and replace it with a new one, so
     * the next session starts empty. Ids that match no branch, including text_input without a
     * String, only pop.
     */
    @Override
    public void confirm(int mode, Object... args) {
        if (mode == R.id.text_input && args != null) {
            Object text = args[0];
            if (text instanceof String) {
                textTool.setText((String) text);
                if (!hasFragment(TextEditFragment.TAG)) {
                    showFragment(this, TextEditFragment.newInstance(this, this), true);
                    setEditorVisibility(View.GONE);
                    textTool.setTextDrawListener(this);
                    textTool.setActive(true);
                }
                return;
            }
        }

        getSupportFragmentManager().popBackStack();

        if (mode == R.id.main_crop) {
            cropTool.commitCrop();
            cropTool.setActive(false);
            cropTool = new CropLayer(binding.imageFrame);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cf_crop");
        } else if (mode != R.id.main_skitch && mode != R.id.main_mosaic) {
            if (mode == R.id.main_spotlight) {
                spotlightTool.commitDrawMoves();
                spotlightTool.setActive(false);
                spotlightTool = new EraserLayer(binding.imageFrame);
                setEditorVisibility(View.VISIBLE);
                Analytics.logClick(TAG, "cf_sticker");
            } else if (mode == R.id.main_text) {
                // Text settings are stored as defaults only when removeEmptyItems returns true;
                // the layer is deactivated and replaced either way. The stroke width goes through
                // getTextStrokeWidth, so a width of 0 is stored as 2.0.
                if (textTool.removeEmptyItems()) {
                    textTool.commitText();
                    ConfigUtil.setTextAlpha(getTextAlpha());
                    ConfigUtil.setTextColor(getTextColor());
                    ConfigUtil.setTextBackgroundAlpha(getTextBgAlpha());
                    ConfigUtil.setTextBackgroundColor(getTextBgColor());
                    ConfigUtil.setTextSize(getTextSize());
                    ConfigUtil.setTextAlignStyle(getTextStyle());
                    ConfigUtil.setTextAlignMode(getAlignment2().ordinal());
                    ConfigUtil.setTextUnderline(isTextUnderline());
                    ConfigUtil.setTextStrokeColor(getTextStrokeColor());
                    ConfigUtil.setTextStrokeWidth(getTextStrokeWidth());
                    ConfigUtil.setTextShadowColor(getTextShadowColor());
                    ConfigUtil.setTextShadowAngle(getTextShadowAngle());
                    ConfigUtil.setTextShadowRadius(getTextShadowRadius());
                    ConfigUtil.setTextBorder(getTextBorderType().getLabel());
                    ConfigUtil.setTextBorderColor(getTextBorderColor());
                    ConfigUtil.setTextBorderSize(getTextBorderSize());
                }
                textTool.setActive(false);
                textTool = new TextLayer(binding.imageFrame);
                setEditorVisibility(View.VISIBLE);
                Analytics.logClick(TAG, "cf_text");
            } else if (mode == R.id.main_sticker) {
                // Sticker and photo confirms show both the toolbar and the ad container, where the
                // other tools show only the toolbar.
                stickerTool.commitStickers();
                stickerTool.setActive(false);
                stickerTool = new StickerLayer(binding.imageFrame);
                setPanelVisibility(View.VISIBLE, View.VISIBLE);
                Analytics.logClick(TAG, "cf_sticker");
            } else if (mode == R.id.main_photo) {
                photoTool.commitStickers();
                photoTool.setActive(false);
                photoTool = new StickerLayer(binding.imageFrame);
                setPanelVisibility(View.VISIBLE, View.VISIBLE);
                Analytics.logClick(TAG, "cf_photo");
            }
        } else {
            skitchTool.commitDrawMoves();
            skitchTool.setActive(false);
            skitchTool = new DrawLayer(binding.imageFrame);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cf_" + (mode == R.id.main_skitch ? "skitch" : "mosaic"));
        }
    }

    @Override
    public void openMosaicEditor() {
        // Mosaic shares skitchTool with the skitch editor. The brush follows the stored type (rect
        // unless draw is stored), and the width is getMosaicSize, capped at 30 dp. The texture is
        // requested with from=false, so no preview appears on opening.
        if (!hasFragment(MosaicEditFragment.TAG)) {
            NewbieDialogUtil.showPinchZoomDialog(this);
            PrefsUtil.writeBoolean("n_sk_f_55", Boolean.FALSE);
            Analytics.logClick(TAG, "mosaic");

            final MosaicEditFragment fragment = MosaicEditFragment.newInstance(this);
            showFragment(this, fragment, true);
            setEditorVisibility(View.GONE);
            skitchTool.setActive(true);
            skitchTool.setDrawViewListener(fragment);
            skitchTool.setDrawWidth(ScreenUtil.dpToPx(getMosaicSize()));
            skitchTool.setDrawBrush(getMosaicTypeId() == R.id.mosaic_rect ? BrushType.MOSAIC_RECT : BrushType.MOSAIC_DRAW);

            applyMosaic(getMosaicShape(), getMosaicDepth(), false);
        }
    }

    /**
     * The same ids are mapped in setEnabled (undo), setVisible (redo), canUndo and canRedo. Skitch and mosaic share one
     * layer. Unknown ids do nothing, and canUndo and canRedo return false for them.
     */
    @Override
    public void setEnabled(int id) {
        if (id == R.id.main_skitch || id == R.id.main_mosaic) {
            skitchTool.undo();
            Analytics.logClick(TAG, "ud_" + (R.id.main_skitch == id ? "skitch" : "mosaic"));
        } else if (id == R.id.edit_unre_container) {
            binding.imageFrame.undo();
            Analytics.logClick(TAG, "ud_root");
        } else if (id == R.id.main_sticker) {
            stickerTool.undo();
            Analytics.logClick(TAG, "ud_sticker");
        } else if (id == R.id.main_spotlight) {
            spotlightTool.undo();
            Analytics.logClick(TAG, "ud_spot");
        }
    }

    @Override
    public void setVisible(int id) {
        if (id == R.id.main_skitch || id == R.id.main_mosaic) {
            skitchTool.redo();
            Analytics.logClick(TAG, "rd_" + (R.id.main_skitch == id ? "skitch" : "mosaic"));
        } else if (id == R.id.edit_unre_container) {
            binding.imageFrame.redo();
            Analytics.logClick(TAG, "rd_root");
        } else if (id == R.id.main_sticker) {
            stickerTool.redo();
            Analytics.logClick(TAG, "rd_sticker");
        } else if (id == R.id.main_spotlight) {
            spotlightTool.redo();
            Analytics.logClick(TAG, "rd_spot");
        }
    }

    @Override
    public boolean canUndo(int id) {
        if (id == R.id.main_skitch || id == R.id.main_mosaic) {
            return skitchTool.canUndo();
        } else if (id == R.id.edit_unre_container) {
            return binding.imageFrame.canUndo();
        } else if (id == R.id.main_sticker) {
            return stickerTool.canUndo();
        } else if (id == R.id.main_spotlight) {
            return spotlightTool.canUndo();
        }
        return false;
    }

    @Override
    public boolean canRedo(int id) {
        if (id == R.id.main_skitch || id == R.id.main_mosaic) {
            return skitchTool.canRedo();
        } else if (id == R.id.edit_unre_container) {
            return binding.imageFrame.canRedo();
        } else if (id == R.id.main_sticker) {
            return stickerTool.canRedo();
        } else if (id == R.id.main_spotlight) {
            return spotlightTool.canRedo();
        }
        return false;
    }

    // The panels' presenters read the same undo and redo state through VisibilityView.
    @Override
    public boolean isVisible(int id) {
        return canUndo(id);
    }

    @Override
    public boolean isEnabled(int id) {
        return canRedo(id);
    }

    /**
     * Resume leaves the animating flag as it is; start sets it, and end, cancel and pause clear
     * it.
     */
    @Override
    public void onTransitionResume(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        binding.imageFrame.setInAnimating(false);
    }

    @Override
    public void onTransitionStart(Transition transition) {
        binding.imageFrame.setInAnimating(true);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        binding.imageFrame.setInAnimating(false);
    }

    @Override
    public void onTransitionPause(Transition transition) {
        binding.imageFrame.setInAnimating(false);
    }

    /**
     * Aspect ratio, flips, rotation and shape all act on the current cropTool. After confirm
     * replaces the layer, they act on the new one.
     */
    @Override
    public Pair<Integer, Integer> getAspectRatio() {
        return cropTool.getAspectRatio();
    }

    @Override
    public void setAspectRatio(int x, int y) {
        // Logged as "asp_" plus the ratio, for example asp_16:9 for x 16 and y 9.
        Analytics.logClick(TAG, "asp_" + x + ":" + y);
        cropTool.setAspectRatio(x, y);
    }

    @Override
    public void flipVertical() {
        Analytics.logClick(TAG, "flip_ver");
        cropTool.flipVertical();
    }

    @Override
    public void flipHorizontal() {
        Analytics.logClick(TAG, "flip_hor");
        cropTool.flipHorizontal();
    }

    @Override
    public void setRotation(int rotation) {
        Analytics.logClick(TAG, "rot_" + rotation);
        cropTool.rotate(rotation);
    }

    @Override
    public void setCropShape(CropShape shape) {
        Analytics.logClick(TAG, "shape_" + shape.name());
        cropTool.setCropShape(shape);
    }

    @Override
    public CropShape getCropShape() {
        return cropTool.getCropShape();
    }

    // 裁剪框
    @Override
    public void openCropEditor() {
        // Crop edits are committed only by confirm through commitCrop; onToolCanceled deactivates
        // the layer without committing.
        if (!hasFragment(CropEditFragment.TAG)) {
            Analytics.logClick(TAG, "crop");
            showFragment(this, CropEditFragment.newInstance(this), true);
            setEditorVisibility(View.GONE);
            cropTool.setActive(true);
        }
    }

    @Override
    public int getTextBorderSize() {
        return textTool.getTextView().getTextBorderSize();
    }

    @Override
    public int getTextBgColor() {
        return textTool.getTextView().getTextBgColor();
    }

    @Override
    public int getTextBgAlpha() {
        return textTool.getTextView().getTextBgAlpha();
    }

    @Override
    public int getMosaicTypeId() {
        // A stored "m_t_p_d" maps to the draw mosaic. "m_t_p", which setMosaicType writes for
        // rect, and any other value map to rect.
        switch (ConfigUtil.getMenuTextPosition()) {
            case "m_t_p_d":
                return R.id.mosaic_draw;
            default:
                return R.id.mosaic_rect;
        }
    }

    @Override
    public void setMosaicSize(int size) {
        Analytics.logClick(TAG, "mos_size");
        // The size is stored without a cap and applied as given; getMosaicSize caps it at 30 when
        // read back, so a stored 40 later reads as 30.
        ConfigUtil.setMenuSize(size);
        skitchTool.setDrawWidth(ScreenUtil.dpToPx(size));
    }

    @Override
    public String getMosaicShape() {
        return ConfigUtil.getMenuShape();
    }

    // LabelView is how the mosaic presenters reach the same settings as MosaicView.
    @Override
    public String getText() {
        return getMosaicShape();
    }

    @Override
    public void setTitle(String shape) {
        setMosaicShape(shape);
    }

    @Override
    public int getBrushSize() {
        return getMosaicSize();
    }

    @Override
    public void setBrushSize(int size) {
        setMosaicSize(size);
    }

    @Override
    public int getDepth() {
        return getMosaicDepth();
    }

    @Override
    public void setDepth(int count) {
        setMosaicDepth(count);
    }

    @Override
    public int getBrushTypeId() {
        return getMosaicTypeId();
    }

    @Override
    public void setBrushType(int type) {
        setMosaicType(type);
    }

    /**
     * Static accessors that the anonymous Glide targets in applyMosaic and loadBitmapFromUri call
     * with the enclosing activity.
     */
    public static DrawLayer getSkitchTool(ImageEditActivity ref) {
        return ref.skitchTool;
    }

    public static Bitmap getSourceBitmap(ImageEditActivity ref) {
        return ref.sourceBitmap;
    }

    public static void applyBitmap(ImageEditActivity ref, Bitmap bitmap, boolean from) {
        // Glide takes its bitmap back (to reuse or recycle) once the next mosaic request clears
        // this one, while committed mosaic strokes still draw with it; they keep a copy.
        ref.setSkitchBitmap(ImageUtil.copyBitmap(bitmap, bitmap.getConfig(), false), from);
    }

    public static void applyPhotoSticker(ImageEditActivity ref, Uri uri, Bitmap bitmap) {
        ref.addPhotoSticker(uri, bitmap);
    }

    /**
     * Does nothing before initTools. The texture is set on skitchTool first; the preview appears
     * only when applyShader returns false and from is true.
     */
    public final void setSkitchBitmap(Bitmap bitmap, boolean from) {
        if (null != skitchTool) {
            skitchTool.setBrushTexture(bitmap);

            // The preview reads imageData.rotation, so it needs a loaded image. It is skipped while
            // drawing is paused.
            if (!skitchTool.applyShader() && from) {
                binding.mosaicPreview.showBitmap(bitmap, imageData.rotation);
            }
        }
    }

    @Override
    public int getMosaicDepth() {
        // Capped at 5 on read, so a stored 8 reads as 5; there is no lower bound.
        return Math.min(ConfigUtil.getMenuType(), 5);
    }

    @Override
    public void setMosaicDepth(int count) {
        Analytics.logClick(TAG, "mos_deep");
        // The new depth is stored and the texture rebuilt with from=true, so the preview can
        // appear when applyShader returns false. setMosaicShape below follows the same pattern for
        // the shape.
        ConfigUtil.setMenuType(count);
        applyMosaic(getMosaicShape(), count, true);
    }

    @Override
    public int getMosaicSize() {
        return Math.min(ConfigUtil.getMenuSize(), 30);
    }

    @Override
    public void setMosaicShape(String shape) {
        Analytics.logClick(TAG, "mos_shape");
        ConfigUtil.setMenuShape(shape);
        applyMosaic(shape, getMosaicDepth(), true);
    }

    /**
     * Rebuilds the mosaic texture from sourceBitmap. The previous request is cleared first, so
     * only the newest shape and depth reach applyBitmap. Three stored shape keys each build a
     * different source with count; any other key loads nothing after the clear. Results are not
     * written to Glide's disk cache.
     */
    public final void applyMosaic(String shape, int count, boolean from) {
        GlideApp.with(this)
                .clear(mosaicRequest);

        switch (shape) {
            case "m_s_bl":
                mosaicRequest = GlideApp.with(this)
                        .asBitmap()
                        .load(new BlurSource(sourceBitmap, 25, count))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                applyBitmap(ImageEditActivity.this, resource, from);
                            }
                        });
                break;
            case "m_s_pi":
                mosaicRequest = GlideApp.with(this)
                        .asBitmap()
                        .load(new PixelateSource(sourceBitmap, count))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                applyBitmap(ImageEditActivity.this, resource, from);
                            }
                        });
                break;
            case "m_s_po":
                mosaicRequest = GlideApp.with(this)
                        .asBitmap()
                        .load(new PolygonSource(sourceBitmap, count))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                applyBitmap(ImageEditActivity.this, resource, from);
                            }

                            // Only the PolygonSource request handles failure. If skitchTool has no
                            // shader yet, the plain sourceBitmap becomes the texture with
                            // from=false, so no preview appears.
                            @Override
                            public void onLoadFailed(Drawable placeholder) {
                                if (!getSkitchTool(ImageEditActivity.this).hasShader()) {
                                    applyBitmap(ImageEditActivity.this, getSourceBitmap(ImageEditActivity.this), false);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public int getTextStyle() {
        return textTool.getTextView().getTextStyle();
    }

    @Override
    public int getTextColor() {
        return textTool.getTextView().getTextColor();
    }

    /**
     * confirm stores this alignment as its ordinal(), and stores the border type through
     * getLabel().
     */
    @Override
    public Layout.Alignment getAlignment2() {
        return textTool.getTextView().getAlignment();
    }

    @Override
    public int getSpotlightLevel() {
        // Backed by ConfigUtil's shape corner degree setting, which setSpotlightLevel writes.
        return ConfigUtil.getShapeCornerDegree();
    }

    @Override
    public int getTextShadowColor() {
        return textTool.getTextView().getTextShadowColor();
    }

    @Override
    public int getTextSize() {
        return textTool.getTextView().getTextSize();
    }

    @Override
    public boolean isTextUnderline() {
        return textTool.getTextView().isUnderline();
    }

    @Override
    public float getTextStrokeWidth() {
        float s = textTool.getTextView().getTextStrokeWidth();
        // A stroke width of 0 reads as 2.0, and that value is what confirm stores as the default.
        return s == 0 ? 2.0f : s;
    }

    @Override
    public int getTextShadowRadius() {
        return textTool.getTextView().getTextShadowRadius();
    }

    @Override
    public int getTextAlpha() {
        return textTool.getTextView().getTextAlpha();
    }

    @Override
    public int getTextStrokeColor() {
        return textTool.getTextView().getTextStrokeColor();
    }

    @Override
    public int getTextShadowAngle() {
        return textTool.getTextView().getTextShadowAngle();
    }

    @Override
    public int getTextBorderColor() {
        return textTool.getTextView().getTextBorderColor();
    }

    @Override
    public BorderShape.BorderType getTextBorderType() {
        return textTool.getTextView().getTextBorderType();
    }

    @Override
    public List<BorderShape.BorderType> getTextStyles() {
        return textTool.getTextView().getEditableItems();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Forwarded only when the tools container currently holds a TextEditFragment.
        final Fragment fragment = getFragmentById(R.id.edit_tools_container);
        if (fragment instanceof TextEditFragment) {
            ((TextEditFragment) fragment).setTextVisible(visible);
        }
    }

    @Override
    public void onInterceptedTouch(MotionEvent event) {
        // Only a down event acts. If the tools container holds one of the four listed fragment
        // types, its floating tools are removed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final Fragment fragment = getFragmentById(R.id.edit_tools_container);
            if (fragment instanceof MosaicEditFragment || fragment instanceof SpotlightEditFragment
                    || fragment instanceof TextEditFragment || fragment instanceof SkitchEditFragment) {
                ((EditFragment) fragment).removeFloatTools();
            }
        }
    }

    @Override
    public void setShapeAlpha(int alpha) {
        ConfigUtil.setShapeAlpha(alpha);
        Analytics.logClick(TAG, "ski_alpha");
        skitchTool.setDrawAlpha(alpha);
    }

    @Override
    public void moveSelected(int type, int offset) {
        // Text selections move through nudgeSelected and skitch selections through moveSelectedBy;
        // other types are ignored. duplicateSelected uses the same type split.
        if (type == R.id.main_text) {
            textTool.getTextView().nudgeSelected(offset);
        } else if (type == R.id.main_skitch) {
            skitchTool.getDrawView().moveSelectedBy(offset);
        }
    }

    @Override
    public int getSpotlightTypeId() {
        // setSpotlightType writes "s_t_r", "s_t_c" or "s_t_p". "s_t_c", an unset value and any
        // unknown value all fall to circle. getSpotlightShape uses the same mapping for brushes,
        // so the two must change together.
        switch (ConfigUtil.getShapeType()) {
            case "s_t_r":
                return R.id.spotlight_rect;
            case "s_t_p":
                return R.id.spotlight_draw;
            default:
                return R.id.spotlight_circle;
        }
    }

    @Override
    public int getShapeColor() {
        return ConfigUtil.getShapeColor();
    }

    @Override
    public int getShapeSize() {
        // Capped at 20 on read, while setShapeSize stores the raw value.
        return Math.min(ConfigUtil.getShapeSize(), 20);
    }

    @Override
    public int getShapeAlpha() {
        return ConfigUtil.getShapeAlpha();
    }

    /**
     * The text setters act only on the current text layer's view; confirm copies the values into
     * ConfigUtil when the text is committed.
     */
    @Override
    public void setTextBgAlpha(int alpha) {
        textTool.getTextView().setTextBgAlpha(alpha);
    }

    @Override
    public void rotateSelected(int type, int size) {
        // Only text items rotate; other types are ignored.
        if (type == R.id.main_text) {
            textTool.getTextView().rotateSelected(size);
        }
    }

    @Override
    public void setTextShadowAngle(int angle) {
        textTool.getTextView().setTextShadowAngle(angle);
    }

    @Override
    public void setTextBgColor(int color) {
        textTool.getTextView().setTextBgColor(color);
    }

    @Override
    public void setTextStrokeColor(int color) {
        textTool.getTextView().setTextStrokeColor(color);
    }

    @Override
    public void setTextBorderColor(int color) {
        textTool.getTextView().setTextBorderColor(color);
    }

    @Override
    public void setTextBorderType(BorderShape.BorderType type) {
        // A flipped border type is logged; the type is applied either way.
        if (type.isFlipped()) {
            Analytics.logClick(TAG, "clk_pm_border");
        }
        textTool.getTextView().setTextBorderType(type);
    }

    @Override
    public void clearTextBorders() {
        Analytics.logClick(TAG, "rm_pm_border");
        textTool.getTextView().clearBorders();
    }

    @Override
    public void setAlignment2(Layout.Alignment alignment) {
        // Logged with the enum name, for example "text_align: ALIGN_CENTER".
        Analytics.logClick(TAG, "text_align: " + alignment.name());
        textTool.getTextView().setAlignment(alignment);
    }

    @Override
    public void setTextUnderline(boolean underline) {
        textTool.getTextView().setUnderline(underline);
    }

    @Override
    public void setSpotlightLevel(int level) {
        // Stored and applied to the current spotlight layer; openSpotlightEditor reads it back
        // through getSpotlightLevel.
        ConfigUtil.setShapeCornerDegree(level);
        spotlightTool.setSpotlight(level);
    }

    @Override
    public void cropPhoto() {
        // Works only while the photo layer is active and holds a URI tag, which addPhotoSticker
        // sets when the photo came from the picker.
        if (photoTool.isActive()) {
            final Uri tag = (Uri) photoTool.getTag();
            if (null != tag) {
                PhotoCrop.of(tag).start(this);
            }
        }
    }

    @Override
    public void setSpotlightType(int tool) {
        // Stores the type key and sets the matching brush; ids other than these three do nothing.
        if (tool == R.id.spotlight_rect) {
            ConfigUtil.setShapeType("s_t_r");
            spotlightTool.setBrush(BrushType.RECTANGLE);
        } else if (tool == R.id.spotlight_circle) {
            ConfigUtil.setShapeType("s_t_c");
            spotlightTool.setBrush(BrushType.CIRCLE);
        } else if (tool == R.id.spotlight_draw) {
            ConfigUtil.setShapeType("s_t_p");
            spotlightTool.setBrush(BrushType.PEN);
        }
    }

    @Override
    public void openSpotlightEditor() {
        // The spotlight layer is set up from stored settings each time: the level, the fragment as
        // listener, the brush shape from getSpotlightShape, and sourceBitmap as its bitmap.
        if (!hasFragment(SpotlightEditFragment.TAG)) {
            // 聚光灯
            Analytics.logClick(TAG, "spot");
            final SpotlightEditFragment fragment = SpotlightEditFragment.newInstance(this);
            showFragment(this, fragment, true);
            setEditorVisibility(View.GONE);

            spotlightTool.setSpotlight(getSpotlightLevel());
            spotlightTool.setDrawViewListener(fragment);
            spotlightTool.setActive(true);
            spotlightTool.setBrush(getSpotlightShape());
            spotlightTool.setBitmap(sourceBitmap);
        }
    }

    public final BrushType getSpotlightShape() {
        switch (ConfigUtil.getShapeType()) {
            case "s_t_r":
                return BrushType.RECTANGLE;
            case "s_t_p":
                return BrushType.PEN;
            default:
                return BrushType.CIRCLE;
        }
    }

    // ProgressView is how the spotlight presenters reach the same settings as SpotlightView.
    @Override
    public int getRotation() {
        return getSpotlightTypeId();
    }

    @Override
    public void setSpotlightShape(int tool) {
        setSpotlightType(tool);
    }

    @Override
    public int getDimLevel() {
        return getSpotlightLevel();
    }

    @Override
    public void setDimLevel(int level) {
        setSpotlightLevel(level);
    }

    @Override
    public void setPhotoFlipHorizontal(int spotlightSeek) {
        photoTool.setFlipHorizontal(spotlightSeek);
    }

    @Override
    public void setPhotoAlpha(int spotlightMaxSeek) {
        photoTool.setStickerAlpha(spotlightMaxSeek);
    }

    @Override
    public void setPhotoFlipVertical(int spotlightSeekStep) {
        photoTool.setFlipVertical(spotlightSeekStep);
    }

    @Override
    public void addSticker(int scale) {
        stickerTool.addSticker(scale);
    }

    /**
     * Deleting text goes through the cancel path: the panel is popped and the text layer's style
     * refreshed and deactivated, without committing or replacing the layer.
     */
    public void deleteText() {
        onToolCanceled(R.id.main_text);
        Analytics.logClick(TAG, "text_del");
    }

    // MessageView's cancel.
    @Override
    public void cancel(int mode) {
        onToolCanceled(mode);
    }

    /**
     * Cancelling commits nothing and keeps the same layer instances, unlike confirm. text_input
     * skips the pop because the text input is a dialog fragment shown outside the back stack, and
     * no branch below matches it.
     */
    @Override
    public void onToolCanceled(int mode) {
        if (mode != R.id.text_input) {
            getSupportFragmentManager().popBackStack();
        }

        if (mode == R.id.main_crop) {
            cropTool.setActive(false);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cc_crop");
        } else if (mode == R.id.main_mosaic || mode == R.id.main_skitch) {
            skitchTool.setActive(false);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cc_" + (mode == R.id.main_skitch ? "skitch" : "mosaic"));
        } else if (mode == R.id.main_spotlight) {
            spotlightTool.setActive(false);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cc_sticker");
        } else if (mode == R.id.main_text) {
            // refreshStyle runs before the text layer is deactivated, in the same order as in
            // closeAllTools.
            textTool.refreshStyle();
            textTool.setActive(false);
            setEditorVisibility(View.VISIBLE);
            Analytics.logClick(TAG, "cc_text");
        } else if (mode == R.id.main_sticker) {
            stickerTool.setActive(false);
            setPanelVisibility(View.VISIBLE, View.VISIBLE);
            Analytics.logClick(TAG, "cc_sticker");
        } else if (mode == R.id.main_photo) {
            photoTool.setActive(false);
            setPanelVisibility(View.VISIBLE, View.VISIBLE);
            Analytics.logClick(TAG, "cc_photo");
        }
    }

    /**
     * Returns to the main panel. It dismisses an open text input, pops one back stack entry and
     * deactivates each layer that exists; the null checks cover calls before initTools. The
     * toolbar is shown and the ad container left as it is.
     */
    public void closeAllTools(int mode) {
        final Fragment fragment = getFragmentByTag(TextInputDialogFragment.TAG);
        if (fragment instanceof TextInputDialogFragment) {
            ((TextInputDialogFragment) fragment).dismiss();
        }

        getSupportFragmentManager().popBackStack();

        if (null != textTool) {
            textTool.refreshStyle();
            textTool.setActive(false);
        }

        if (null != cropTool) {
            cropTool.setActive(false);
        }

        if (null != skitchTool) {
            skitchTool.setActive(false);
        }

        if (null != stickerTool) {
            stickerTool.setActive(false);
        }

        if (null != spotlightTool) {
            spotlightTool.setActive(false);
        }

        if (null != photoTool) {
            photoTool.setActive(false);
        }

        setPanelVisibility(View.VISIBLE, -1);
    }

    @Override
    public void setTextBorderSize(int size) {
        textTool.getTextView().setTextBorderSize(size);
    }

    @Override
    public void duplicateSelected(int type) {
        if (type == R.id.main_text) {
            textTool.getTextView().duplicateSelected();
        } else if (type == R.id.main_skitch) {
            skitchTool.getDrawView().duplicateSelected();
        }
    }

    @Override
    public void setShapeSize(int size) {
        ConfigUtil.setShapeSize(size);
        Analytics.logClick(TAG, "ski_size:" + size);
        skitchTool.setDrawWidth(ScreenUtil.dpToPx(size));
    }

    @Override
    public void setTextSize(int textSize) {
        textTool.getTextView().setTextSize(textSize);
    }

    @Override
    public void setTextAlpha(int alpha) {
        textTool.getTextView().setTextAlpha(alpha);
    }

    @Override
    public void setTextStrokeWidth(float width) {
        textTool.getTextView().setTextStrokeWidth(width);
    }

    @Override
    public void setTextStyle(int textStyle) {
        textTool.getTextView().setTextStyle(textStyle);
    }

    @Override
    public void setTextColor(int color) {
        textTool.getTextView().setTextColor(color);
    }

    @Override
    public void setTextShadowColor(int color) {
        textTool.getTextView().setTextShadowColor(color);
    }

    @Override
    public void setTextShadowRadius(int radius) {
        textTool.getTextView().setTextShadowRadius(radius);
    }

    @Override
    public void setMosaicType(int type) {
        // Rect and draw store their key and rebuild the texture with from=false before switching
        // brushes. The eraser stores nothing, so the next opening still uses the last rect or draw
        // choice, and it uses sourceBitmap as its texture.
        if (type == R.id.mosaic_rect) {
            ConfigUtil.setMenuTextPosition("m_t_p");
            Analytics.logClick(TAG, "mos_show_rect");
            applyMosaic(getMosaicShape(), getMosaicDepth(), false);
            skitchTool.setDrawBrush(BrushType.MOSAIC_RECT);
        } else if (type == R.id.mosaic_draw) {
            ConfigUtil.setMenuTextPosition("m_t_p_d");
            Analytics.logClick(TAG, "mos_show_draw");
            applyMosaic(getMosaicShape(), getMosaicDepth(), false);
            skitchTool.setDrawBrush(BrushType.MOSAIC_DRAW);
        } else if (type == R.id.mosaic_eraser) {
            Analytics.logClick(TAG, "mos_show_eraser");
            skitchTool.selectEraser();
            skitchTool.setBrushTexture(sourceBitmap);
        }
    }

    /**
     * Ignored before initTools, for a null bitmap, and once the lifecycle is below CREATED. With
     * no photo session open, one starts: the sticker is scaled to half the frame width (a 1080 px
     * frame and a 2160 px bitmap give 1080 * 0.5 / 2160 = 0.25), the URI becomes the layer's tag,
     * and the panel is pushed. While a session is active, only the drawable is replaced and the
     * tag stays. An inactive layer whose panel is still present gets nothing.
     */
    public final void addPhotoSticker(Uri uri, Bitmap bitmap) {
        if (null == photoTool || null == bitmap || !getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            return;
        }

        if (!photoTool.isActive() && !hasFragment(PhotoStickerFragment.TAG)) {
            final PhotoStickerFragment fragment = PhotoStickerFragment.newInstance(this);
            float scale = binding.imageFrame.getWidth() * 0.5f / bitmap.getWidth();
            photoTool.setStickerChangeListener(fragment);
            photoTool.setActive(true);
            photoTool.addSticker(new BitmapDrawable(getResources(), bitmap), scale);
            photoTool.setTag(uri);
            setEditorVisibility(View.GONE);
            showFragment(this, fragment, true);
        } else if (photoTool.isActive()) {
            photoTool.replaceSticker(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * Loads a picked or cropped image for the photo sticker, decoded to fit inside the image frame
     * with CENTER_INSIDE; a null URI does nothing. The previous request is cleared first. The
     * state view shows loading while the request runs and hides on success, failure or clear. The
     * result is copied before use, as in applyBitmap, because Glide can take the bitmap back once
     * this target is cleared.
     */
    public final void loadBitmapFromUri(Uri resultUri, boolean from) {
        if (null != resultUri) {
            GlideApp.with(this)
                    .clear(uriRequest);

            uriRequest = GlideApp.with(this)
                    .asBitmap()
                    .load(resultUri)
                    .downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE)
                    .override(binding.imageFrame.getWidth(), binding.imageFrame.getHeight())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            binding.stateView.hide();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            binding.stateView.hide();
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            binding.stateView.showLoading();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            binding.stateView.hide();
                            applyPhotoSticker(ImageEditActivity.this, from ? resultUri : null,
                                    ImageUtil.copyBitmap(resource, resource.getConfig(), false));
                        }
                    });
        }
    }

}
