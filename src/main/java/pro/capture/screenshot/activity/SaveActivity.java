/*
 * Shows a captured image, saves it to a file and offers edit, preview and share actions. The image
 * arrives by one of three routes: restored from saved state, passed as an intent extra, or
 * announced by local broadcasts, which the screen requests by sending code 9 tagged with its own
 * hashCode. The view model's state decides what is allowed: showImage sets 110, a finished save
 * sets 111, handleError sets 101, and broadcasts set 99 or update progress under 102. Saving runs
 * saveToFile on an io thread and reports back on the main thread through onSaveSuccess or
 * handleError.
 */
package pro.capture.screenshot.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.AdSize;

import com.bravolia.module.kernel.provider.ShareProvider;

import app.capture4.Analytics;
import app.capture4.AppDialogUtil;
import app.capture4.CaptureErrorHandler;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;

import image.ImageFormat;

import io.reactivex.disposables.Disposable;

import app.input.DialogView;

import java.io.File;

import app.capture.listener.SavePresenter;

import app.menu.MenuUtils;

import app.screenshot.model.ImageSize;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivitySaveBinding;

import app.ui3.BindingActivity;

import app.util.AppInfo;
import app.util.FileUtils;
import app.util.ImageUtil;
import app.util.XLogger;
import app.util.MediaStoreUtil;
import app.util.TextUtil;
import app.util.ToastUtil;

/**
 * Activity for image saving.
 */
public class SaveActivity extends BindingActivity<ActivitySaveBinding> implements DialogView {

    /**
     * Set only after a successful save; once it is non-empty, later save requests show it again
     * instead of writing another file.
     */
    public String savedPath;

    /**
     * The image on screen; the share actions read its path as a local file path.
     */
    public Uri imageUri;

    /**
     * Kept so a second save request can be refused while one runs, and so onDestroy can dispose
     * it.
     */
    public Disposable saveTask;

    /**
     * Receives save state updates broadcast locally, those of the save that this screen answered.
     */
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "m_s_a" extra must equal this screen's hashCode, the tag broadcastState sends,
            // so updates meant for another instance are dropped.
            if (intent == null || intent.getIntExtra("m_s_a", 0) != SaveActivity.this.hashCode()) {
                return;
            }

            int state = intent.getIntExtra("m_s_i", 0);
            Uri image = intent.getParcelableExtra("m_c_s_p");
            Throwable error = (Throwable) intent.getSerializableExtra("m_c_s_e");

            switch (state) {
                case 102:
                    // Progress falls back to 10 when the update carries no value.
                    updateProgress(intent.getIntExtra("m_s_p", 10));
                    break;

                case 99:
                    setStateDone();
                    // Reaching 99 also moves the arc to 5.
                    updateProgress(5);
                    break;

                case 110:
                    showImage(image);
                    break;

                case 101:
                    handleError(error);
                    break;

                // A missing state extra reads as 0 and lands here, doing nothing.
                default:
                    break;
            }
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void setCancelable(boolean auto) {
        // A second call is ignored while the current saveTask is not yet disposed.
        if (saveTask != null && !saveTask.isDisposed()) {
            XLogger.infoAndReport(getLogTag(), "save in progress, return");
            return;
        }

        // Auto saves started from showImage pass true and are not counted as clicks.
        if (!auto) {
            Analytics.logEventWithCategory(getLogTag(), "click", "save");
        }

        binding.getViewModel().setSaving(true);

        // A save already made is not repeated: the same path is shown again and the state returns
        // to 111. With neither a path nor a Uri, only the saving flag changes.
        if (!TextUtils.isEmpty(savedPath)) {
            ToastUtil.showLongToast(getString(R.string.save_success_hint) + savedPath);
            binding.getViewModel().setState(111);
        } else if (imageUri != null) {
            // saveToFile runs on an io thread; its ImageSize, or any exception such as an
            // IOException, is delivered on the main thread.
            saveTask = io.reactivex.Single.just(imageUri)
                    .map(x -> SaveActivity.this.saveToFile(x))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(t -> SaveActivity.this.onSaveSuccess(t),
                            e -> SaveActivity.this.handleError(e));
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is stored before the binding has its model; if that bundle comes back, onCreate
        // reads state 0 and no Uri and takes the error branch.
        if (binding != null && binding.getViewModel() != null) {
            outState.putInt("sa_s", binding.getViewModel().state.get());
            outState.putBoolean("sa_s_h", binding.getViewModel().saving.get());
            outState.putParcelable("sa_u", imageUri);
            outState.putString("sa_p", savedPath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SavePresenter presenter = new SavePresenter(this);

        binding.setPresenter(presenter);
        binding.setViewModel(presenter.saveState);

        // The arc starts at 0 on every route below.
        updateProgress(0);

        Intent intent = getIntent();
        if (savedInstanceState != null) {
            int state = savedInstanceState.getInt("sa_s");
            // The receiver is registered only in the broadcast branch below, so a restored screen
            // would never hear the end of a save still running; it closes instead.
            if (state == 102 || state == 99) {
                finish();
                return;
            }

            Uri image = savedInstanceState.getParcelable("sa_u");
            // Only states 110 and 111 with a Uri are restored. Every other saved state ends in the
            // error state without a report.
            if ((state == 110 || state == 111) && image != null) {
                savedPath = savedInstanceState.getString("sa_p");
                showImage(image);
                presenter.saveState.setState(state);
                presenter.saveState.setSaving(savedInstanceState.getBoolean("sa_s_h"));
            } else {
                handleError(null);
            }
        } else if (intent != null && intent.hasExtra("m_c_s_p")) {
            // An image passed directly skips the broadcast exchange, and no receiver is
            // registered.
            showImage(intent.getParcelableExtra("m_c_s_p"));
        } else {
            IntentFilter intentFilter = new IntentFilter("m_s_i");
            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, intentFilter);
            // The receiver is in place before the request goes out, so any reply to code 9 finds
            // it.
            broadcastState(9);
        }

        // The flow helper lays out these eight action buttons in this order.
        binding.buttonFlow.setReferencedIds(new int[]{
                R.id.save_save, R.id.save_share, R.id.save_fb, R.id.save_ig, R.id.save_mg,
                R.id.save_telegram, R.id.save_whatsapp, R.id.save_wc});

        // The placement key must match the one hideAds destroys.
        AdManager.load("save_ads_case_v2", AdSize.LARGE, binding.adContainer, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuUtils.inflate(getMenuInflater(), this, R.menu.menu_save, menu);

        Intent intent = getIntent();
        // The edit item appears only when the caller sets "s_e_n"; otherwise it keeps the
        // visibility the menu resource gives it.
        if (intent != null && intent.getBooleanExtra("s_e_n", false)) {
            menu.findItem(R.id.save_edit).setVisible(true);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        hideAds();

        // Disposing drops a pending result, so neither onSaveSuccess nor handleError runs on a
        // destroyed screen.
        if (saveTask != null) {
            saveTask.dispose();
        }

        // Code 10, tagged with this hashCode, is sent before the receiver is removed.
        broadcastState(10);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save_home) {
            // Both handled items return true; any other item goes to the superclass.
            dismissDialog();
            return true;
        } else if (id == R.id.save_edit) {
            editImage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void dismissDialog() {
        Analytics.logEventWithCategory(getLogTag(), "click", "home");
        // Home action from the menu: it logs the click and opens the markup screen.
        NavUtil.openMarkup(this);
    }

    @Override
    public void showDialog() {
        Analytics.logEventWithCategory(getLogTag(), "click", "preview");
        NavUtil.previewImage(this, imageUri);
    }

    @Override
    public void onDialogClosed() {
        Analytics.logEventWithCategory(getLogTag(), "click", "share");

        // The saving flag is raised before sharing, even when there is no image, and the log line
        // below runs in both cases.
        binding.getViewModel().setSaving(true);
        if (imageUri != null) {
            NavUtil.shareSingleImage(this, getString(R.string.action_share), imageUri.getPath());
        }

        XLogger.infoAndReport(getLogTag(), "share to other: %s", imageUri);
    }

    @Override
    public void showAlert(String name, String pkg) {
        // Without an image there is nothing to send, so nothing is logged either.
        if (imageUri == null) {
            return;
        }
        // A disabled or missing app only gets a toast with its name.
        if (AppInfo.isPackageEnabled(pkg)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.setPackage(pkg);
            // The stream is a content Uri from ShareProvider for the file at imageUri's path, so
            // imageUri must name a local file.
            intent.putExtra("android.intent.extra.STREAM", ShareProvider.getUriForFile(new File(imageUri.getPath())));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A target that cannot take the intent is ignored, yet the share click below is still
            // logged.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            Analytics.logEventWithCategory(getLogTag(), "click", "shareTo" + name);
        } else {
            ToastUtil.showShortToast(getString(R.string.tip_not_install, name));
        }

        XLogger.infoAndReport(getLogTag(), "share to app: %s, %s", imageUri, name);
    }

    @Override
    public void onPurUpdate(boolean purchased) {
        // Ads are removed only on a purchase; a false update leaves them as they are.
        if (purchased) {
            hideAds();
        }

        super.onPurUpdate(purchased);
    }

    public void editImage() {
        // Editing needs an image on screen (110) or a finished save (111); state 101 gets the
        // failure toast, and any other state gets the still-saving toast.
        if (binding.getViewModel().state.get() != 111
                && binding.getViewModel().state.get() != 110) {
            if (binding.getViewModel().state.get() == 101) {
                ToastUtil.showToast(R.string.save_fail);
            } else {
                ToastUtil.showToast(R.string.saving_image);
            }
            return;
        }

        Analytics.logEventWithCategory(getLogTag(), "click", "edit");
        NavUtil.openImageEdit(this, imageUri);
        // This screen closes once the editor has been opened.
        finish();
    }

    private void hideAds() {
        AdManager.destroy("save_ads_case_v2");
        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.GONE);
    }

    public final ImageSize saveToFile(Uri src) throws java.io.IOException {
        // The bytes are copied as they are, so the file is named and published in their own type.
        ImageFormat type = "image/png".equals(ImageUtil.decodeBounds(this, src).outMimeType)
                ? ImageFormat.PNG : ImageFormat.JPEG;
        File file = FileUtils.createTempFile(type.getExtension());
        Uri dst = Uri.fromFile(file);
        // Exceptions from decoding or copying propagate to the caller; under setCancelable they
        // reach handleError.
        return new ImageSize(
                100,
                110,
                MediaStoreUtil.saveFileFromUri(this, src, dst, type));
    }

    public final void showImage(Uri uri) {
        // A null Uri changes nothing, not even the state.
        if (uri != null) {
            imageUri = uri;

            binding.getViewModel().setState(110);

            // Both Glide caches are skipped, so the view always reads the current bytes behind the
            // Uri.
            com.bumptech.glide.Glide.with(this).load(uri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(binding.avatarImage);

            // Each image shown adds one to the save count, and the rate dialog may follow.
            MiscUtil.increaseSaveCount();

            AppDialogUtil.showRateDialogIfNeeded(this);

            // With auto-save on, the save starts at once through the same guarded path the button
            // uses.
            if (ConfigUtil.isAutoSave()) {
                setCancelable(true);
            }
        }
    }

    public final void handleError(Throwable error) {
        binding.getViewModel().setState(101);

        // A null error, as from a failed restore, sets the state but sends no report or analytics.
        if (error != null) {
            XLogger.reportError(getLogTag(), error, "save failed");
            String msg = CaptureErrorHandler.handleCaptureError(this, error, TextUtil.getResString(R.string.save_fail));
            Analytics.logScreenCapture(getLogTag(), "failed", msg);
        }
    }

    /**
     * Updates the save progress view.
     *
     * @param val the current progress value
     */
    public final void updateProgress(int val) {
        binding.progressArc.setProgress(val);
    }

    /**
     * Sets the view model state to 99.
     */
    public final void setStateDone() {
        binding.getViewModel().setState(99);
    }

    public final void onSaveSuccess(ImageSize s) {
        savedPath = s.uri.getPath();

        // State 111 also lets editImage proceed.
        binding.getViewModel().setState(111);

        ToastUtil.showShortToast(getString(R.string.save_success_hint) + savedPath);
        XLogger.infoAndReport(getLogTag(), "save to gallery, save path: %s", savedPath);

        Analytics.logScreenCapture(getLogTag(), "success", null);
    }

    /**
     * Broadcasts a message code locally.
     *
     * @param what the msg type
     */
    public final void broadcastState(int what) {
        Intent i = new Intent(Constants.actionReceiveSavingMsg);
        i.putExtra(Constants.actionReceiveSavingMsg, what);
        // Which screen asks, so that only the save that opened it answers.
        i.putExtra("m_s_a", hashCode());
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }
}
