/*
 * Watches the external images table of the media store and reports the file path of each newly
 * added image that looks like a screenshot. start builds an Observable whose subscription
 * registers a content observer. Each change notification queries the changed URI, and the newest
 * row's path is emitted only if its folder mentions a screenshot, it was added within 20 seconds,
 * and its size fits the screen in either orientation. Paths reach the consumer on the main thread,
 * and stop disposes the subscription, which unregisters the observer. The screen size is measured
 * once and shared by all instances.
 */
package pro.capture.screenshot.component.shot;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import pro.capture.screenshot.util.SystemUtils;

public class MediaStoreObserver {
    /**
     * Used as a prefix test, so only notifications for this table or its rows lead to a query.
     */
    private static final String externalUrlString = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String[] queryColumns = new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
    /**
     * Static, so the first constructed instance measures it and later instances reuse it.
     * matchSize accepts any size while it is null.
     */
    private static Point screenSize;

    private final Context mContext;
    private io.reactivex.disposables.Disposable disposable;

    public MediaStoreObserver(Context context) {
        this.mContext = context;
        if (screenSize == null) {
            screenSize = computeScreenSize();
        }
    }

    /**
     * Only the folder part, the text before the last slash, is tested. For example,
     * "/sdcard/Pictures/Screenshots/a.png" gives "/sdcard/Pictures/Screenshots", which lowercased
     * contains "screenshot". The two Chinese terms are matched without lowercasing. A path with no
     * slash returns false, and a null path throws here, which onChange's catch absorbs.
     */
    private static boolean matchPath(String str) {
        int i2 = str.lastIndexOf("/");

        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.d("matchPath %s", i2);
        }

        if (i2 >= 0) {
            str = str.substring(0, i2);
            return str.toLowerCase().contains("screenshot") || str.contains("截屏") || str.contains("截图");
        }

        return false;
    }

    // dateAdded is in seconds; only images added within the last 20 seconds count.
    private static boolean matchTime(long j, long j2) {
        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.d("matchTime %s", Math.abs(j - j2));
        }
        // The difference is absolute, so a timestamp up to 20 s ahead also passes. For example,
        // with now 1000 and added 985 the gap is 15 and the image passes; with added 975 the gap
        // is 25 and it is rejected.
        return Math.abs(j - j2) <= 20;
    }

    private static boolean matchSize(int i, int i2) {
        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.d("matchSize %sx%s", i, i2);
        }

        // Accepts an image no larger than the screen in either orientation. On a 1080x2340 screen,
        // a 2340x1080 landscape capture passes through the swapped test, while 1440x3120 fails
        // both.
        return screenSize == null || (i <= screenSize.x && i2 <= screenSize.y) || (i2 <= screenSize.x && i <= screenSize.y);
    }

    private Observable<String> createObservable(final Context context) {
        final ContentResolver contentResolver = context.getContentResolver();
        // Observable.create is lazy: nothing is registered until subscribe, and each subscription
        // registers its own observer.
        final Observable<String> objectObservable = Observable.create(emitter -> {
            observe(contentResolver, emitter);
        });

        return objectObservable;
    }

    private void observe(final ContentResolver resolver, final ObservableEmitter<String> emitter) {
        // With a null handler, onChange runs on a binder thread rather than the main thread; start
        // moves emissions to the main thread with observeOn.
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean z, Uri uri) {
                // Notifications can still arrive between disposal and unregistration, so they are
                // dropped here.
                if (emitter.isDisposed()) return;

                if (SystemUtils.isDebugMode()) {
                    com.orhanobut.logger.Logger.d("onChange: " + z + ", " + uri.toString());
                }

                if (uri.toString().startsWith(externalUrlString)) {
                    Cursor cursor = null;
                    try {
                        // Sorting by DATE_ADDED descending makes the first row the newest image
                        // when the URI covers many rows, as the table URI itself does.
                        cursor = resolver.query(uri,
                                queryColumns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            long currentTime = System.currentTimeMillis() / 1000;
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

                            if (SystemUtils.isDebugMode()) {
                                com.orhanobut.logger.Logger.d("path: %s, width %s, height %s, dateAdded %s, currentTime %s",
                                        path, width, height, dateAdded, currentTime);
                            }

                            // The path is tested before time and size. The emitter is checked
                            // again because disposal can happen while the query runs.
                            if (MediaStoreObserver.matchPath(path)) {
                                if (matchTime(currentTime, dateAdded) && matchSize(width, height) && !emitter.isDisposed()) {
                                    emitter.onNext(path);
                                }
                            }

                        }

                    } catch (Exception e) {
                        // Any query or column failure is swallowed, so one bad notification does
                        // not end the stream. It is logged only in debug mode.
                        if (SystemUtils.isDebugMode()) {
                            com.orhanobut.logger.Logger.e(e, "open cursor fail");
                        }
                    } finally {
                        // Closing in finally releases the cursor whether the row was read,
                        // rejected or failed.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                super.onChange(z, uri);
            }
        };

        // Passing true makes descendant URIs, such as single image rows, trigger onChange as well.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);

        // Disposing the subscription, which stop does, runs this and unregisters the observer.
        emitter.setCancellable(() -> unregisterObserver(resolver, observer));
    }

    private static void unregisterObserver(ContentResolver resolver,
                                           ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }

    /**
     * From API 17 this is the real size including system bars. Older versions try getRawWidth and
     * getRawHeight by reflection, falling back to getWidth and getHeight if that throws.
     */
    private Point computeScreenSize() {
        Point point = null;
        try {
            point = new Point();
            Display defaultDisplay = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealSize(point);
            } else {
                try {
                    Method method = Display.class.getMethod("getRawWidth");
                    Method method2 = Display.class.getMethod("getRawHeight");
                    point.set(((Integer) method.invoke(defaultDisplay)).intValue(), ((Integer) method2.invoke(defaultDisplay)).intValue());
                } catch (Exception e) {
                    point.set(defaultDisplay.getWidth(), defaultDisplay.getHeight());
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return point;
    }

    public boolean isRunning() {
        // True from start until stop is called or an error ends the subscription.
        return disposable != null && !disposable.isDisposed();
    }

    public void start(io.reactivex.functions.Consumer<String> onNext) {
        Observable<String> main = createObservable(mContext).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // An error reaching the subscriber ends the subscription and is logged only in debug mode.
        disposable = main.subscribe(onNext, (Throwable throwable) -> logDetectorFailure(throwable));
    }

    private static void logDetectorFailure(Throwable e) {
        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.e(e, "start detector failed");
        }
    }

    public void stop() {
        // Does nothing before the first start.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
