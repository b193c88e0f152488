/*
 * Decodes a list of image Uris into stitch items, aligns them automatically, and combines and
 * saves the result as a bitmap. Each of these runs as an RxJava pipeline whose Disposable is kept
 * in a field, so a new request replaces the old one and detach stops them all. Decoding, alignment
 * and saving run on the io scheduler, and results come back on the Android main thread to private
 * handlers that update the view. In preview mode, save progress and results go to the view.
 * Otherwise they go to a SaveBubbleHelper that is created in the constructor and can also cancel
 * the save.
 */
package pro.capture.screenshot.mvp.presenter;

import android.net.Uri;
import android.view.View;

import app.util.XLogger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.capture.screenshot.data.StitchDivider;
import pro.capture.screenshot.data.StitchImage;
import pro.capture.screenshot.data.StitchItem;
import pro.capture.screenshot.data.StitchResult;
import pro.capture.screenshot.data.StitchSize;
import pro.capture.screenshot.mvp.model.StitchEditModel;
import pro.capture.screenshot.mvp.view.StitchEditView;
import pro.capture.screenshot.service.stitch.SaveBubbleHelper;
import pro.capture.screenshot.stitch.operator.AutoStitchFunction;
import pro.capture.screenshot.stitch.operator.CombineFunction;
import pro.capture.screenshot.stitch.operator.DecodeImageFunction;
import pro.capture.screenshot.stitch.operator.PrepareImageFunction;
import pro.capture.screenshot.stitch.operator.SaveBitmapFunction;
import pro.capture.screenshot.stitch.operator.StitchFunction;
import pro.capture.screenshot.activity.BaseActivity;
import app.capture4.Analytics;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.StitchUtils;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class StitchEditPresenter extends EditPresenter<StitchEditView, StitchEditModel> implements SaveBubbleHelper.Callback {

    /**
     * Set at construction. When it is true no SaveBubbleHelper exists, so each use of the helper
     * sits behind this flag or a null check.
     */
    public final boolean preview;
    public SaveBubbleHelper bubbleHelper;

    /**
     * Handles of the decode, save and auto-stitch pipelines. Each one is disposed before it is
     * replaced, and again in detach.
     */
    public io.reactivex.disposables.Disposable requestSubscription;
    public io.reactivex.disposables.Disposable saveSubscription;
    public io.reactivex.disposables.Disposable autoStitchSubscription;

    public StitchEditPresenter(StitchEditView view, boolean preview) {
        super(view, new StitchEditModel());

        this.preview = preview;
        if (!preview) {
            // The helper exists only outside preview, and restore is called at once, before any
            // save can start.
            bubbleHelper = new SaveBubbleHelper(this);
            bubbleHelper.restore();
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.image_cut) {
            // The four cut buttons carry their target as an Integer tag. A click without one is
            // ignored.
            if (v.getTag() instanceof Integer) {
                view.startCut((Integer) v.getTag());
            }
        } else if (id == R.id.image_cancel_cut) {
            if (v.getTag() instanceof Integer) {
                view.cancelCut((Integer) v.getTag());
            }
        } else if (id == R.id.image_confirm_cut) {
            if (v.getTag() instanceof Integer) {
                view.confirmCut((Integer) v.getTag());
            }
        } else if (id == R.id.image_undo) {
            if (v.getTag() instanceof Integer) {
                view.undoCut((Integer) v.getTag());
            }
        } else if (id == R.id.stitch_move) {
            view.toggleMove();
        } else if (id == R.id.stitch_add) {
            view.addImages();
        } else if (id == R.id.stitch_direction) {
            view.switchDirection();
        } else if (id == R.id.stitch_auto) {
            view.startAutoStitch();
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) v.getParent());
        }
    }

    @Override
    public void detach() {
        // All three pipelines and the helper are stopped before the base detach runs, so pending
        // results are dropped instead of reaching the view.
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }

        if (saveSubscription != null) {
            saveSubscription.dispose();
        }

        if (autoStitchSubscription != null) {
            autoStitchSubscription.dispose();
        }

        if (bubbleHelper != null) {
            bubbleHelper.release();
        }

        super.detach();
    }

    public void decodeImages(List<Uri> uriList, View ghostView) {
        if (uriList == null || uriList.isEmpty()) {
            return;
        }

        // Filled on the main thread in emission order. observeOn keeps that order, so the list
        // matches uriList.
        final List<StitchItem> stitchBeen = new ArrayList<>();

        if (requestSubscription != null) {
            requestSubscription.dispose();
        }

        XLogger.info("StitchEdit", "start decode, count: %s", uriList.size());

        // fromIterable emits the Uris on the caller's thread, decoding runs on io, and each
        // decoded image returns to the main thread. An error ends the stream, so onLoadError runs
        // instead of onDecodeSuccess and any images already decoded are discarded.
        requestSubscription = Observable.fromIterable(uriList)
                .observeOn(Schedulers.io())
                .map(new DecodeImageFunction())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onDecodeStart(disposable))
                .subscribe(decodeImageBeen -> {
                    stitchBeen.add(new StitchImage(ghostView, decodeImageBeen.path,
                            decodeImageBeen.width, decodeImageBeen.height));
                }, throwable -> onLoadError(throwable),
                        () -> onDecodeSuccess(stitchBeen));
    }

    /**
     * A run that ended by completion or error reports itself disposed, so only a run still in
     * flight blocks a new call.
     */
    public void autoStitch(List<StitchItem> list) {
        // A new run is refused while the current subscription is not yet disposed.
        if (autoStitchSubscription != null && !autoStitchSubscription.isDisposed()) {
            return;
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        // Dividers and any other non-image items are left out. Only StitchImage entries are
        // aligned, in list order.
        final List<StitchImage> images = new ArrayList<>();
        for (StitchItem stitchBean : list) {
            if (stitchBean instanceof StitchImage) {
                images.add((StitchImage) stitchBean);
            }
        }

        if (images.isEmpty()) {
            return;
        }

        // The share of the progress bar for each step. 3 images give floor(100 / 2) = 50, and 4
        // give floor(33.3) = 33. With one image the float division by zero gives infinity, but
        // then the only emission is root, so the value is never shown.
        final int progress = (int) Math.floor(100f / (images.size() - 1));
        final StitchImage root = images.get(0);

        if (autoStitchSubscription != null) {
            autoStitchSubscription.dispose();
        }

        // Passed to AutoStitchFunction, which runs on io. finishAutoStitch sets it false when the
        // run completes or is disposed.
        final AtomicBoolean flagRunning = new AtomicBoolean(true);
        final io.reactivex.functions.Action cancel = () -> finishAutoStitch(flagRunning);

        XLogger.info("StitchEdit", "start auto stitch, count: %s", images.size());

        // scan without a seed emits the first image unchanged, then each result of
        // AutoStitchFunction applied to the previous result and the next image, so n images give n
        // emissions. The cancel action runs on completion and on dispose. On an error, only
        // onAutoStitchError runs.
        autoStitchSubscription = Observable.fromIterable(images)
                .scan(new AutoStitchFunction(model.direction.k(), flagRunning))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onAutoStitchStart(disposable))
                .doOnComplete(cancel)
                .doOnDispose(cancel)
                .subscribe(index -> onAutoStitchStep(root, progress, index),
                        throwable -> onAutoStitchError(throwable),
                        () -> onAutoStitchSuccess());
    }

    public void cancelAutoStitch() {
        // Disposing triggers doOnDispose, which clears the running flag and hides the progress.
        if (autoStitchSubscription != null) {
            autoStitchSubscription.dispose();
        }
    }

    public void saveStitch(BaseActivity info, List<StitchItem> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        List<StitchImage> potBeen = new ArrayList<>();

        for (StitchItem bean : datas) {
            if (bean instanceof StitchImage) {
                potBeen.add((StitchImage) bean);
            }
        }

        if (potBeen.isEmpty()) {
            return;
        }

        if (!preview) {
            // The saving mark is set before the pipeline starts, and only outside preview.
            StitchUtils.markSaving(info, true);
        }

        XLogger.info("StitchEdit", "start save, count: %s", potBeen.size());

        // 合成完成的时间的快的话就直接用合成完成的时间
        // 合成时间慢就使用定时器进度+
        int doTimes = potBeen.size() * 10;
        // Simulated progress: the first tick comes after 500 ms, then one every 100 ms, doTimes -
        // 1 ticks in all, each with step 102. For 3 images doTimes is 30, so tick 0 gives max(5,
        // 3) = 5 and the last, tick 28, gives 96. The timer alone therefore never reports 100, and
        // it ends about 3.3 s in.
        Observable<StitchResult> timer = Observable.interval(500L, 100L, TimeUnit.MILLISECONDS)
                .take(doTimes - 1)
                .map(aLong -> new StitchResult(
                        Math.max(5, (int) ((float) (aLong + 1) / doTimes * 100)), 102));

        // The actual save, on io. Images are prepared for the model's direction, gathered into one
        // list, combined, stitched, and saved with the screen size as a StitchSize, which emits
        // one StitchResult.
        Observable<StitchResult> stitchProcess = Observable.fromIterable(potBeen)
                .map(new PrepareImageFunction(model.direction.k()))
                .toList()
                .map(new CombineFunction<>())
                .map(new StitchFunction(model.direction.k()))
                .map(new SaveBitmapFunction(new StitchSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())))
                .toObservable()
                .subscribeOn(Schedulers.io());

        if (saveSubscription != null) {
            saveSubscription.dispose();
        }

        // Timer ticks and the real result are merged. takeUntil lets through the first item with
        // step 110 and then ends the stream, which disposes the timer if it is still ticking.
        // Every item updates progress on the main thread, and lastElement hands the final item to
        // onSaveSuccess. An error from either source goes to onSaveError.
        saveSubscription = Observable.merge(timer, stitchProcess)
                .takeUntil(stitchResult -> stitchResult.step == 110)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(stitchResult -> onSaveProgress(stitchResult))
                .lastElement()
                .subscribe(stitchResult -> onSaveSuccess(info, stitchResult),
                        throwable -> onSaveError(throwable));

        if (!preview) {
            // The view is told only after the pipeline has been subscribed.
            view.onSaveStarted();
        }
    }

    @Override
    public void onCancelSave() {
        if (saveSubscription != null) {
            saveSubscription.dispose();
        }
    }

    private void onDecodeStart(io.reactivex.disposables.Disposable disposable) {
        view.showLoading();
    }

    private void onDecodeSuccess(List<StitchItem> stitchBeen) {
        // A divider goes between each pair of neighbouring images, numbered by its own position.
        // For images A, B, C the list is A, divider 1, B, divider 3, C.
        List<StitchItem> result = new ArrayList<>();

        for (int i = 0; i < stitchBeen.size(); i++) {
            result.add(stitchBeen.get(i));

            if (i < stitchBeen.size() - 1) {
                result.add(new StitchDivider(i * 2 + 1));
            }
        }

        XLogger.info("StitchEdit", "decode success");

        view.setItems(result);
    }

    private void onSaveProgress(StitchResult stitchResult) {
        // Preview mode has no bubble, so each update only keeps the loading state showing.
        if (preview) {
            view.showLoading();
        } else {
            bubbleHelper.update(stitchResult.step, stitchResult.progress, stitchResult.output, null);
        }
    }

    private void onSaveSuccess(BaseActivity info, StitchResult stitchResult) {
        if (preview) {
            view.onSaveFinished(stitchResult.output);
        } else {
            bubbleHelper.update(stitchResult.step, stitchResult.progress, stitchResult.output, null);
        }

        XLogger.info("StitchEdit", "save success");
        // Success is logged under the activity's page tag, while failures use the fixed StitchEdit
        // category.
        Analytics.logEventWithCategory(info.getPageTag(), "save", "success");
    }

    private void onSaveError(Throwable e) {
        if (preview) {
            view.onSaveFinished(null);
        } else {
            // With no output, the helper gets step 101 and progress 100 along with the error.
            bubbleHelper.update(101, 100, null, e);
        }

        XLogger.error("StitchEdit", e, "save failed");
        Analytics.logEventWithCategory("StitchEdit", "save", "failed");
    }

    private void onAutoStitchStart(io.reactivex.disposables.Disposable disposable) {
        view.setAutoStitchProgress(View.VISIBLE, 0);
    }

    private void onAutoStitchStep(StitchImage root, int progress, StitchImage current) {
        // scan's first emission is root itself and counts as no step. Every later emission reports
        // the same per-step value to the view.
        if (current != root) {
            view.setAutoStitchProgress(View.VISIBLE, progress);
        }
    }

    private void onAutoStitchSuccess() {
        XLogger.info("StitchEdit", "auto stitch success");

        view.onAutoStitchFinished(null);
    }

    private void onAutoStitchError(Throwable throwable) {
        view.onAutoStitchFinished(throwable);
    }

    private void finishAutoStitch(AtomicBoolean flagRunning) {
        // Clears the running flag and hides the progress bar at 100.
        flagRunning.set(false);
        view.setAutoStitchProgress(View.GONE, 100);
    }

    private void onLoadError(Throwable throwable) {
        // A decode failure reaches the view with no partial list.
        XLogger.error("StitchEdit", throwable, "load failed");

        view.onLoadFailed();
    }
}
