/*
 * Hosts a pager with one picker page per start path from the launching intent, and turns the
 * user's choice into this activity's result. Picked files come back through returnSelectedPaths as
 * a string list plus ClipData. A picked folder goes through onFolderPicked, which finishes at once
 * for a writable folder that is not a storage root. A non-writable folder below a storage root
 * instead starts an access chain: a view-model check, then a storage-volume request (code 4) or a
 * document-tree request (code 3), whose answers return through onActivityResult into
 * handleSafResult. pickedUri carries the chosen folder across these asynchronous steps and is
 * saved with the instance state.
 */
package filepicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;

import ui.host.BackHandlingActivity;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import config.DeviceInfo;


import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import service.ServiceLocator;

import app.util.SdkVersion;
import app.util.StorageUtil;
import app.util.TextUtil;
import app.util.ToastUtil;
import app.util.XLogger;

/**
 * T is only passed through to the StreamWriter pages that subclasses create; as their Listener,
 * this activity receives titles, picked paths, picked folders and cancels from them.
 */
public abstract class FilePickerActivity2<T> extends BackHandlingActivity implements StreamWriter.Listener {
    public TextView titleView;
    public View loadingView;
    public ViewPager viewPager;
    /**
     * Stays null when the intent has no start paths, which gives the pager zero pages; tabs appear
     * only for two or more entries.
     */
    public List<String> startPaths = null;
    /**
     * Not interpreted here; it is read from the intent and handed unchanged to every page.
     */
    public int pickerMode = 0;
    public boolean allowMultiple = false;
    public boolean allowCreateDir = false;
    /**
     * Unlike the other flags this defaults to true, so an intent without the extra allows existing
     * files.
     */
    public boolean allowExistingFile = true;
    public boolean singleClick = false;
    /**
     * Folder chosen in onFolderPicked, kept so onActivityResult can resume the access chain; it is
     * restored in onCreate from the saved state.
     */
    public Uri pickedUri;
    public FilePickerViewModel viewModel;
    /**
     * Folder-access dialog built by showNotWritableDialog and reused while it is still showing.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored first so an access-request result delivered after recreation still finds
            // the folder it belongs to.
            pickedUri = savedInstanceState.getParcelable("pickedUri");
        }

        setContentView(R.layout.activity_filepicker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Setup the toolbar
        setupToolbar(toolbar);

        // Read the extras from the intent

        Intent intent = getIntent();
        if (intent != null) {
            // Each lookup falls back to the field's current default when the extra is missing; a
            // missing start-path list yields null.
            startPaths = intent.getStringArrayListExtra("nononsense.intent.START_PATH");
            pickerMode = intent.getIntExtra("nononsense.intent.MODE", pickerMode);
            allowCreateDir = intent.getBooleanExtra("nononsense.intent.ALLOW_CREATE_DIR", allowCreateDir);
            allowMultiple = intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
            allowExistingFile = intent.getBooleanExtra("android.intent.extra.ALLOW_EXISTING_FILE", allowExistingFile);
            singleClick = intent.getBooleanExtra("nononsense.intent.SINGLE_CLICK", singleClick);
        }

        loadingView = findViewById(R.id.loading);
        titleView = (TextView) findViewById(R.id.title);
        // The adapter must be attached before setupWithViewPager, because the tabs take their
        // count and titles from it.
        FragmentPagerAdapter pagerAdapter = new PickerPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        if (startPaths != null && startPaths.size() > 1) {
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            // Tab i mirrors adapter page i, which is startPaths index i; paths inside a storage
            // root get a card icon, all others a phone icon.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    IconicsDrawable icon;
                    if (StorageUtil.isInStorageRoot(this, new File(startPaths.get(i)))) {
                        icon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_sd_card);
                    } else {
                        icon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_smartphone);
                    }
                    tab.setIcon(icon.color(IconicsColor.colorInt(Color.WHITE)).size(IconicsSize.dp(18)));
                }
            }
        }

        // Scoped to this activity, so the folder checks it runs survive configuration changes.
        viewModel = new ViewModelProvider(this).get(FilePickerViewModel.class);

        // Default response if the picker gets cancelled
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Called by PickerPagerAdapter.getItem once for each page position, with that page's start
     * path and the activity's flags.
     */
    public abstract StreamWriter<T> createFragment(String startPath, int pickerMode,
    		                                    		boolean allowMultiple, boolean allowCreateDir, boolean allowExistingFile, boolean singleClick);

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pickedUri", pickedUri);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes with the RESULT_CANCELED set in onCreate unless a result was
            // set earlier.
            case android.R.id.home:
                // Cancel the selection
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Allows to override the default toolbar.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because setTitleText writes to titleView instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void returnSelectedPaths(List<Uri> files) {
        // Handle the result
        Intent i = new Intent();
        // Send flag indicating multiple files have been selected
        i.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        // String forms are kept in the same order as the picked Uris.
        ArrayList<String> paths = new ArrayList<>();
        for (Uri file : files) {
            paths.add(file.toString());
        }
        i.putStringArrayListExtra("nononsense.intent.PATHS", paths);
        // The first Uri creates the ClipData, labelled "Paths" with no MIME types, and later ones
        // are appended; with an empty list the clip stays null.
        if (SdkVersion.isSdkAtLeast(16)) {
            ClipData clip = null;
            for (Uri f : files) {
                if (clip == null) {
                    clip = new ClipData("Paths", new String[0], new ClipData.Item(f));
                } else {
                    clip.addItem(new ClipData.Item(f));
                }
            }
            i.setClipData(clip);
        }

        // Replaces the default RESULT_CANCELED set in onCreate.
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void cancelSelection() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onFolderPicked(Uri uri) {
        // A null Uri only shows a toast; the activity stays open so the user can pick again.
        if (uri == null) {
            XLogger.infoAndReport("filepicker_fragment", "picked a null folder");
            ToastUtil.showToast(R.string.invalid_folder);
        } else {
            // Stored before validation so the later access requests and their results can refer
            // back to it.
            pickedUri = uri;
            File file = PathUtil.toFile(uri);
            if (file.canWrite()) {
                // A writable folder is still rejected when it is itself the root of a storage
                // volume; only folders below the root are returned.
                if (StorageUtil.isInStorageRoot(this, file) && StorageUtil.isStorageRoot(this, file)) {
                    XLogger.infoAndReport("filepicker_fragment", "picked a sd card root folder, invalid: %s", uri);
                    ToastUtil.showToast(R.string.invalid_folder);
                    return;
                }
                XLogger.infoAndReport("filepicker_fragment", "picked a valid folder: %s", uri);
                finishWithResult(uri);
            } else if (file.exists() && file.isDirectory()) {
                // A non-writable folder on the sd card needs extra access before it can be used
                if (SdkVersion.isSdkAtLeast(19) && StorageUtil.isInStorageRoot(this, file)
                        && !StorageUtil.isStorageRoot(this, file)) {
                    // Only folders strictly below a storage root on SDK 19 or later qualify; roots
                    // and anything elsewhere fall to the toast.
                    XLogger.infoAndReport("filepicker_fragment", "picked a sdcard folder, to check: %s", uri);
                    requestSdCardAccess(uri, file);
                } else {
                    XLogger.infoAndReport("filepicker_fragment", "picked a invalid folder(unknown)", uri);
                    ToastUtil.showToast(R.string.invalid_folder);
                }
            } else {
                // Reached when the path is missing or is not a directory.
                XLogger.infoAndReport("filepicker_fragment", "picked a invalid folder(non exits or non dir): %s", uri);
                ToastUtil.showToast(R.string.invalid_folder);
            }
        }
    }

    @Override
    public void onBackPressed() {
    	StreamWriter<?> currentFragment = getCurrentFragment();
    	// The current page gets first chance at Back; the activity's own handling runs only when
    	// no page is found or the page returns false.
    	if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public final void requestSdCardAccess(Uri uri, final File sdcardFolder) {
        // Below SDK 21 the folder is returned as a plain file Uri without any access check.
        if (!SdkVersion.isSdkAtLeast(21)) {
            finishWithResult(Uri.fromFile(sdcardFolder));
            return;
        }

        // The loading view stays visible until one of the two callbacks hides it.
        loadingView.setVisibility(View.VISIBLE);

        // Checks without a tree Uri; success finishes through onSdCardAccessGranted, failure goes
        // on to onSdCardAccessDenied with the original folder.
        viewModel.checkFolder(this, uri, null,
                this::onSdCardAccessGranted, newUri -> onSdCardAccessDenied(sdcardFolder, newUri));
    }

    /**
     * Returns null as the Kotlin Unit result; escalates to checkSdCardAccess using the storage
     * root that contains the folder, not the folder itself.
     */
    public final Unit onSdCardAccessDenied(File sdcardFolder, Uri newUri) {
        loadingView.setVisibility(View.GONE);
        checkSdCardAccess(StorageUtil.findStorageRoot(this, sdcardFolder));
        return null;
    }

    public final Unit onSdCardAccessGranted(Uri newUri) {
        XLogger.infoAndReport("filepicker_fragment", "check sdcard folder success");
        loadingView.setVisibility(View.GONE);
        // Finishes with the Uri produced by the check, which may differ from the one the user
        // picked.
        finishWithResult(newUri);
        return null;
    }

    /**
     * success is true for a document-tree result (code 3), which is verified again through the
     * view model; false for a storage-volume grant (code 4), which is stored and accepted without
     * a check.
     */
    public final void handleSafResult(Uri uri, final Uri treeUri, boolean success) {
        XLogger.infoAndReport("filepicker_fragment", "handleSafResult: %s, %s, %s", uri, treeUri, success);
        if (success) {
            loadingView.setVisibility(View.VISIBLE);

            // A passing check goes to onFolderWritableGranted with the tree Uri; a failing one
            // shows the not-writable dialog.
            viewModel.checkFolder(this, uri, treeUri,
                    newUri -> onFolderWritableGranted(treeUri, newUri),
                    this::showFolderNotWritableDialog);

        } else {
            // Save the permissions for future
            ServiceLocator.get(DeviceInfo.class).setSafUri(treeUri);
            if (SdkVersion.isSdkAtLeast(19)) {
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // not check it again
            finishWithResult(uri);
        }
    }

    /**
     * The tree Uri is stored and its read and write permission made persistable before finishing,
     * so access outlasts this activity.
     */
    public final Unit onFolderWritableGranted(Uri treeUri, Uri newUri) {
        loadingView.setVisibility(View.GONE);
        ServiceLocator.get(DeviceInfo.class).setSafUri(treeUri);
        if (SdkVersion.isSdkAtLeast(19)) {
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        finishWithResult(newUri);
        XLogger.infoAndReport("filepicker_fragment", "checkFolderWritable success");
        return null;
    }

    /**
     * Looks the page up by the tag FragmentPagerAdapter gave it for the current position; returns
     * null when no pager exists, no page is attached, or the page is not a StreamWriter.
     */
    public final StreamWriter getCurrentFragment() {
        if (viewPager != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    getFragmentTag(viewPager.getCurrentItem()));
            if (fragment instanceof StreamWriter) {
                return (StreamWriter) fragment;
            }
        }
        return null;
    }

    /**
     * The dialog and button arguments are unused; the second dialog is opened with the Uri's path.
     */
    public final void onFolderNotWritableConfirmed(Uri uri, DialogInterface dialog, int which) {
        showNotWritableDialog(uri.getPath());
    }

    /**
     * Returns null as Unit; the negative button only dismisses, leaving the activity open.
     */
    public final Unit showFolderNotWritableDialog(Uri uri) {
        loadingView.setVisibility(View.GONE);

        new AlertDialog.Builder(this)
                .setTitle(R.string.folder_not_writable_title)
                .setMessage(R.string.folder_not_writable_message)
                .setPositiveButton(R.string.request_access,
                        (dialog, which) -> onFolderNotWritableConfirmed(uri, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();

        XLogger.infoAndReport("filepicker_fragment", "checkFolderWritable failed");
        return null;
    }

    /**
     * The dialog is rebuilt with the given path unless it is already showing.
     */
    public final void showNotWritableDialog(String path) {
        // When the dialog is already showing, the given path is ignored and show is simply called
        // again.
        if (dialog == null || !dialog.isShowing()) {
            // setup the alert builder
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_folder_access, null);

            TextView messageView = (TextView) dialogView.findViewById(R.id.message);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The message reads as the hint, then the path in bold black inside parentheses, then
            // a trailing space.
            spannableStringBuilder.append(TextUtil.getResString(R.string.select_folder_hint)).append(" (")
                    .append(Html.fromHtml(String.format("<font color=\"black\"><b>%s</b></font>", path))).append(") ");
            messageView.setText(spannableStringBuilder);
            Activity self = this;
            dialog = new AlertDialog.Builder(self)
                    .setTitle(R.string.folder_access_title)
                    .setView(dialogView)
                    .setPositiveButton(R.string.open_document_tree,
                            (dialog, which) -> onOpenTreeConfirmed(dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> showErrorMessage(dialog, which))
                    .create();
        }
        dialog.show();
    }

    public final void onOpenTreeConfirmed(DialogInterface dialog, int which) {
        openDocumentTree();
    }

    /**
     * Static with unused parameters so it fits the dialog click-listener shape.
     */
    public static void showErrorMessage(DialogInterface dialog, int which) {
        ToastUtil.showToast(R.string.invalid_folder);
    }

    /**
     * Static accessor the inner adapter uses to read the flag from the outer instance.
     */
    public static boolean isAllowExistingFile(FilePickerActivity2 activity) {
        return activity.allowExistingFile;
    }

    public final void checkSdCardAccess(String sdcardFolder) {
        // On SDK 24 or later, the volume holding the root is asked for an access intent covering
        // the whole volume, answered as request code 4; with no volume found, or on older SDKs,
        // the document-tree dialog is shown instead.
        if (!SdkVersion.isSdkBelow(24)) {
            XLogger.infoAndReport("filepicker_fragment", "check sdcard via storage request");
            StorageManager sm = (StorageManager) getSystemService(Activity.STORAGE_SERVICE);
            StorageVolume volume = sm.getStorageVolume(new File(sdcardFolder));
            if (volume != null) {
                Intent intent = volume.createAccessIntent(null);
                startActivityForResult(intent, 4);
            } else {
                showNotWritableDialog(sdcardFolder);
            }
        } else {
            XLogger.infoAndReport("filepicker_fragment", "check sdcard folder via saf request");
            showNotWritableDialog(sdcardFolder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3: document tree request, 4: storage volume access request
        if (requestCode == 3) {
            // Both request codes need RESULT_OK and a remembered folder; an OK result without a
            // data Uri does nothing and leaves the activity open.
            if (resultCode == Activity.RESULT_OK && pickedUri != null) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    XLogger.infoAndReport("filepicker_fragment", "saf request success");
                    handleSafResult(pickedUri, treeUri, true);
                }
            } else {
                XLogger.infoAndReport("filepicker_fragment", "saf request failed");
                ToastUtil.showToast(R.string.access_denied);
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && pickedUri != null) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    XLogger.infoAndReport("filepicker_fragment", "storage request success");
                    handleSafResult(pickedUri, treeUri, false);
                }
            } else {
                // A refused volume request falls back to the document-tree dialog for the folder's
                // storage root, provided the remembered Uri has a non-empty path.
                if (pickedUri != null && !TextUtils.isEmpty(pickedUri.getPath())) {
                    XLogger.infoAndReport("filepicker_fragment", "storage request failed, to saf request");
                    showNotWritableDialog(StorageUtil.findStorageRoot(this, PathUtil.toFile(pickedUri)));
                } else {
                    ToastUtil.showToast(R.string.access_denied);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void openDocumentTree() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Its answer is handled under request code 3 in onActivityResult.
        startActivityForResult(intent, 3);
    }

    /**
     * Shared exit for folder picks; unlike returnSelectedPaths, the result carries a single Uri as
     * its data.
     */
    public final void finishWithResult(Uri uri) {
        Intent res = new Intent();
        res.setData(uri);
        setResult(Activity.RESULT_OK, res);
        finish();
    }

    public static String getFragmentTag(long pageId) {
        // Matches the "android:switcher:<pager id>:<id>" tag FragmentPagerAdapter assigns when
        // item ids equal positions, so getCurrentFragment can pass the current position.
        return "android:switcher:" + R.id.pager + ":" + pageId;
    }

    /**
     * Reads startPaths and the flags from the outer activity, giving one page per start path.
     */
    public class PickerPagerAdapter extends FragmentPagerAdapter {

        public PickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (startPaths == null) {
                return 0;
            } else {
                return startPaths.size();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String path = startPaths.get(position);
            // Two known internal-storage paths and one card path map to labels; for example
            // "/storage/emulated/0" shows the internal-storage label, while any other path is
            // shown verbatim.
            if ("/storage/emulated/legacy".equals(path)
                    || "/storage/emulated/0".equals(path)) {
                return TextUtil.getResString(R.string.internal_storage);
            } else if ("/storage/sdcard1".equals(path)) {
                return TextUtil.getResString(R.string.sd_card);
            } else {
                return path;
            }
        }

        @Override
        public StreamWriter<T> getItem(int position) {
            // The adapter only asks for a page it has not yet created, so each position gets one
            // createFragment call with its start path and the current flags.
            return createFragment(startPaths.get(position), pickerMode,
                            allowMultiple, allowCreateDir, FilePickerActivity2.isAllowExistingFile(FilePickerActivity2.this), singleClick);
        }

    }
}
