/*
 * Drives the image stitching screen through three RxJava pipelines, each held in its own
 * Disposable: decoding picked images into gallery items, an auto-stitch pass that folds the items
 * through MergeTask, and saving the stitched bitmap. Decode and save dispose any earlier run
 * before starting, while auto-stitch refuses to start while a run is still active. Results are
 * delivered to the GalleryView on the Android main thread. autoMode decides where save progress
 * goes: to the view, or to a SaveDialog that the constructor creates and shows.
 */
package app.capture.listener;

import android.net.Uri;
import android.view.View;

import app.ui3.BindingActivity;

import app.util.XLogger;

import dialog.SaveDialog;

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.NavUtil;

import app.screenshot.model.ImageSize;
import app.screenshot.model.ImageSource2;
import app.screenshot.model.LabeledId;
import app.screenshot.model.StitchCallback;
import app.screenshot.model.StitchController;
import app.screenshot.model.StitchCounter;

import tasks.ExifRotationTask;
import task.ImageLoadTask;
import tasks.ImageStitcher;
import tasks.MergeTask;
import tasks.PassThroughTask;
import tasks.SaveBitmapTask;

import app.input.GalleryView;

import viewmodel.StitchState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class StitchPresenter extends BaseEditPresenter<GalleryView, StitchState>
        implements SaveDialog.SaveListener {
    public final boolean autoMode;
    /**
     * Created only when autoMode is false; every use below is on that branch or behind a null
     * check.
     */
    public SaveDialog autoHelper;
    /**
     * Handles for the auto-stitch, save and decode pipelines; each stays null until its pipeline
     * first starts.
     */
    public io.reactivex.disposables.Disposable autoDisposable;
    public io.reactivex.disposables.Disposable saveDisposable;
    public io.reactivex.disposables.Disposable decodeDisposable;

    public StitchPresenter(GalleryView view, boolean autoMode) {
        super(view, new StitchState());
        this.autoMode = autoMode;

        if (!autoMode) {
            autoHelper = new SaveDialog(this);
            autoHelper.show();
        }
    }

    public static void addItem(List<StitchCallback> list, View target, ImageSource2 source) {
        // Wraps a decoded source, with its uri, width and height, as a StitchController for the
        // target view.
        list.add(new StitchController(target, source.uri, source.width, source.height));
    }

    public static ImageSize progressOf(int total, Long progress) {
        // Maps a tick number to a percent with a floor of 5, and height 102 marks the result as a
        // timer tick. With 2 images, total is 20: tick 0 gives (1/20)*100 = 5, and tick 18, the
        // last, gives 95.
        int base = (int) ((progress + 1F) / total * 100);
        base = Math.max(5, base);
        return new ImageSize(base, 102);
    }

    public static boolean isFinished(ImageSize progress) {
        // Timer ticks always carry height 102, so only a result from the save task with height 110
        // can end the save stream.
        return progress.height == 110;
    }

    @Override
    public void cancelSave() {
        // Disposing stops both the timer ticks and the save task, because they share one
        // subscription.
        if (null != saveDisposable) {
            saveDisposable.dispose();
        }
    }

    public void decodeImages(List<Uri> list, View target) {
        // Null or empty input returns early and leaves any running decode untouched.
        if (null == list || list.isEmpty())
            return;

        List<StitchCallback> callbacks = new ArrayList<>();

        if (null != decodeDisposable) {
            decodeDisposable.dispose();
        }

        XLogger.infoAndReport("StitchEdit", "start decode, count: %s", list.size());

        // ExifRotationTask runs on the io scheduler because of the observeOn placed before it, and
        // items reach addItem on the main thread. callbacks is handed to onDecodeSuccess only on
        // completion, so after an error no part of the batch is shown.
        decodeDisposable = io.reactivex.Observable.fromIterable(list)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new ExifRotationTask())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDecoded)
                .subscribe(s -> addItem(callbacks, target, s), this::onDecodeError, () -> onDecodeSuccess(callbacks));
    }

    // common: decode
    public final void onDecoded(io.reactivex.disposables.Disposable disposable) {
        // Runs at subscription, before any image is decoded.
        view.hideGallery();
    }

    public final void onDecodeError(Throwable error) {
        XLogger.reportError("StitchEdit", error, "load failed");
        view.clearGallery();
    }

    public final void onDecodeSuccess(List<StitchCallback> list) {
        List<StitchCallback> result = new ArrayList<>();

        // Counters go between items and never after the last one, and each counter's number equals
        // its own index in result. For 3 items the list is: item, counter 1, item, counter 3,
        // item.
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i));

            // add counter
            if (i < list.size() - 1) {
                result.add(new StitchCounter(i * 2 + 1));
            }
        }

        XLogger.infoAndReport("StitchEdit", "decode success");
        view.showAlbums(result);
    }

    // save: progress
    public final void onAutoProgress(ImageSize step) {
        // In autoMode progress only hides the gallery; otherwise each step's height, width and uri
        // are passed to the dialog.
        if (autoMode) {
            view.hideGallery();
        } else {
            autoHelper.update(step.height, step.width, step.uri, null);
        }
    }

    // save: result
    public final void onSaveSuccess(BindingActivity activity, ImageSize step) {
        // In autoMode the saved image is shown directly; otherwise the final step goes to the
        // dialog like any progress step.
        if (autoMode) {
            view.showImage(step.uri);
        } else {
            autoHelper.update(step.height, step.width, step.uri, null);
        }

        XLogger.infoAndReport("StitchEdit", "save success");
        Analytics.logEventWithCategory(activity.getLogTag(), "save", "success");
    }

    public final void onSaveError(Throwable error) {
        if (autoMode) {
            // In autoMode showImage receives null, while the dialog path passes the error itself.
            view.showImage(null);
        } else {
            autoHelper.update(101, 100, null, error);
        }

        XLogger.reportError("StitchEdit", error, "save failed");
        Analytics.logEventWithCategory("StitchEdit", "save", "failed");
    }

    // auto stitch: progress
    public final void onAutoStart(io.reactivex.disposables.Disposable disposable) {
        // Resets the range to 0,0 when the auto pass is subscribed.
        view.setGalleryRange(0, 0);
    }

    public final void onAutoItem(StitchController top, int progress, StitchController callback) {
        // scan emits the first item unchanged, and that item is top itself, so only merged results
        // move the range. Each of those passes the same progress step.
        if (callback != top) {
            view.setGalleryRange(0, progress);
        }
    }

    // auto stitch: result
    public final void onAutoError(Throwable error) {
        view.showError(error);
    }

    public final void onAutoSuccess() {
        XLogger.infoAndReport("StitchEdit", "auto stitch success");
        view.showError(null);
    }

    // auto stitch: cancel
    public final void onAutoCancel(AtomicBoolean flag) {
        // MergeTask holds this same AtomicBoolean. The call runs both when the run completes and
        // when it is disposed.
        flag.set(false);
        view.setGalleryRange(View.GONE, 100);
    }

    // save: merge the images and store the result
    public void saveStitch(BindingActivity activity, List<StitchCallback> list) {
        if (null == list || list.isEmpty())
            return;

        // prepare list
        List<StitchController> processors = new ArrayList<>();

        // Only StitchController entries are saved; StitchCounter separators and any other items
        // are skipped.
        for (Object item : list) {
            if (item instanceof StitchController) {
                processors.add((StitchController) item);
            }
        }

        if (processors.isEmpty())
            return;

        // Without autoMode, the save settings screen opens and the dialog is opened.
        if (!autoMode) {
            // open save setting
            NavUtil.openSaveSetting(activity, true);
            autoHelper.open();
        }

        XLogger.infoAndReport("StitchEdit", "start save, count: %s", processors.size());

        // Timed progress runs alongside the real save: after 500 ms a tick fires every 100 ms,
        // total - 1 ticks in all. With 3 images total is 30, giving 29 ticks over about 3.3 s.
        final int total = processors.size() * 10;
        io.reactivex.Observable<ImageSize> step = io.reactivex.Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                .take(total - 1)
                .map(progress -> progressOf(total, progress));
        // Loads every image, stitches them in the state's direction into one bitmap, and saves it
        // with the stored quality and format. All of this is a single emission on the io
        // scheduler.
        io.reactivex.Observable<ImageSize> task = io.reactivex.Observable.fromIterable(processors)
                .map(new ImageLoadTask(state.direction.get()))
                .toList()
                .map(new PassThroughTask<>())
                .map(new ImageStitcher(state.direction.get()))
                .map(new SaveBitmapTask(new LabeledId(ConfigUtil.getImageQuality(), ConfigUtil.getImageFormat())))
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        if (null != saveDisposable) {
            saveDisposable.dispose();
        }

        // Ticks and the save result share one stream. It ends at the first item that isFinished
        // accepts, and each item updates progress on the way. lastElement then passes the final
        // item to onSaveSuccess. If the ticks run out first, the merged stream waits for the task.
        saveDisposable = io.reactivex.Observable.merge(step, task)
                .takeUntil(StitchPresenter::isFinished)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onAutoProgress)
                .lastElement()
                .subscribe(s -> onSaveSuccess(activity, s), this::onSaveError);

        if (!autoMode) {
            // The gallery is emptied right after the save starts, not when it ends.
            view.emptyGallery();
        }
    }

    // auto stitch: run
    public void autoStitch(List<StitchCallback> list) {
        // A run still in progress blocks a new one instead of being replaced.
        if (null != autoDisposable && !autoDisposable.isDisposed())
            return;

        if (null == list || list.isEmpty())
            return;

        List<StitchController> processors = new ArrayList<>();

        for (Object item : list) {
            if (item instanceof StitchController) {
                processors.add((StitchController) item);
            }
        }

        if (processors.isEmpty())
            return;

        // Each merge step advances the range by an equal share: with 5 items it is floor(100/4) =
        // 25. With one item the division is by zero, but scan then emits only top, so the value is
        // never used.
        int progress = (int) Math.floor(100F / (processors.size() - 1));
        StitchController top = processors.get(0);

        if (null != autoDisposable) {
            autoDisposable.dispose();
        }

        // Shared with MergeTask and cleared by onAutoCancel when the run completes or is disposed.
        AtomicBoolean running = new AtomicBoolean(true);
        io.reactivex.functions.Action onCancel = () -> onAutoCancel(running);

        XLogger.infoAndReport("StitchEdit", "start auto stitch, count: %s", processors.size());

        // scan passes each merged result back, together with the next item, to MergeTask. The work
        // runs on io, and updates arrive on the main thread. onCancel is hooked to both completion
        // and disposal, and an error reaches onAutoError without triggering it.
        autoDisposable = io.reactivex.Observable.fromIterable(processors)
                .scan(new MergeTask(state.direction.get(), running))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAutoStart)
                .doOnComplete(onCancel)
                .doOnDispose(onCancel)
                .subscribe(
                        callback -> onAutoItem(top, progress, callback),
                        this::onAutoError,
                        this::onAutoSuccess
                );
    }

    public void cancelAuto() {
        if (null != autoDisposable) {
            autoDisposable.dispose();
        }
    }

    @Override
    public void detach() {
        // Every pipeline is stopped and the dialog closed before the base detach, so no pending
        // callback reaches the view afterwards.
        if (null != decodeDisposable) {
            decodeDisposable.dispose();
        }

        if (null != saveDisposable) {
            saveDisposable.dispose();
        }

        if (null != autoDisposable) {
            autoDisposable.dispose();
        }

        if (autoHelper != null) {
            autoHelper.dismiss();
        }

        super.detach();
    }

    @Override
    public void onClick(View target) {
        if (!isViewAttached())
            return;

        int id = target.getId();
        if (id == R.id.image_cut) {
            // Each image action reads its position from the view's Integer tag; a tag of any other
            // type is ignored.
            if (target.getTag() instanceof Integer) {
                view.setGallerySize((Integer) target.getTag());
            }
        } else if (id == R.id.image_cancel_cut) {
            if (target.getTag() instanceof Integer) {
                view.selectItem((Integer) target.getTag());
            }
        } else if (id == R.id.image_confirm_cut) {
            if (target.getTag() instanceof Integer) {
                view.setGridColumns((Integer) target.getTag());
            }
        } else if (id == R.id.image_undo) {
            if (target.getTag() instanceof Integer) {
                view.setGalleryPosition((Integer) target.getTag());
            }
        } else if (id == R.id.stitch_move) {
            view.hideLoading();
        } else if (id == R.id.stitch_add) {
            view.showGallery();
        } else if (id == R.id.stitch_direction) {
            view.reloadGallery();
        } else if (id == R.id.stitch_auto) {
            view.scrollGallery();
        } else if (target.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) target.getParent());
        }
    }
}
