package pro.capture.screenshot.activity;

import app.editor.StitchSortFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.PrefsUtil;
import app.util.ThreadUtils;
import app.util.ToastUtil;
import app.util.XLogger;
import app.util.AppInfo;
import app.util.ScreenUtil;

import app.share.MatisseLauncher;

import app.share.MimeType;

import engine.DefaultImageEngine;

import com.bravolia.module.ad.view.AdContainerView;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.screenshot.model.StitchCallback;
import app.screenshot.model.StitchController;
import app.screenshot.model.StitchCounter;

import app.capture.listener.StitchPresenter;

import app.input.GalleryView;

import app.capture4.AdGate;
import app.capture4.Analytics;
import app.capture4.AppDialogUtil;
import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;

import ads.AdSize;

import app.ui2.CountingProgressHud;

import app.ui3.BindingActivity;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuUtils;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.BadgeHelper;
import pro.capture.screenshot.databinding.ActivityStitchBinding;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

import binder.ItemViewHolder;

import stitchlist.FooterViewBinder;
import stitchlist.HeaderViewBinder;
import pro.capture.screenshot.stitch.edit.SpacingItemDecoration;

import com.drakeet.multitype.MultiTypeAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * StitchEditActivity is the image-stitching editor. It shows the picked images in a list so the user can sort,
 * cut and auto stitch them and finally save the composite image.
 */
public class StitchEditActivity extends BindingActivity<ActivityStitchBinding> implements GalleryView {

    public LinearLayoutManager layoutManager;// For stitch list scrolling and orientation changes
    public StitchPresenter stitchController;// Decodes, auto stitches and saves the images
    public MultiTypeAdapter adapter;

    public KProgressHUD progressHud;

    public List<StitchCallback> items = new ArrayList<>();

    public SpacingItemDecoration itemDecoration;
    public int cutIndex = -1;
    public boolean isResultMode;

    /**
     * Exposes the stitch controller to the listeners created in {@link #setupEditor(List, int, boolean)}.
     */
    public static StitchPresenter getStitchController(StitchEditActivity activity) {
        return activity.stitchController;
    }

    /**
     * Releases both ad cases and clears the banner container.
     */
    private void removeAds() {
        // Keys match those in loadBannerAd. The banner is destroyed, while the full screen ad is
        // only released.
        AdManager.destroy("stitch_ads_case_v2");
        AdManager.remove("sf_ads_case_v2");
        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.GONE);
    }

    /** Utility to find fragments by tag. */
    private Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private boolean hasFragment(String tag) {
        return findFragment(tag) != null;
    }

    /** Puts the fragment into the floating tools container and commits the transaction. */
    private void addFragment(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its class name. hideLoading looks it up by
        // StitchSortFragment.TAG, so that tag has to equal the class-name tag or a second panel is
        // added.
        transaction.replace(
                        R.id.edit_float_tools_container,
                        f,
                        MiscUtil.getClassName(f.getClass()));
        transaction.commit();
    }

    /** Prompts the gallery picker for additional images. */
    @Override
    public void showGallery() {
        removeFragment(StitchSortFragment.TAG);
        if (cutIndex != -1) {
            // 取消编辑
            selectItem(cutIndex);
        }
        Analytics.logClick(getLogTag(), "add");
        // How many more images may still be picked.
        int maxCount = MiscUtil.getMaxCaptureHeight() -(items.size() - items.size()/2);
        // Clamps to 0 when the list already holds more images than the cap, so the toast branch
        // below is taken.
        maxCount = Math.max(0, maxCount);

        if(maxCount > 1){
            // Request code 200 is the one onActivityResult accepts.
            MatisseLauncher.ofActivity(this)
                    .buildSelector(MimeType.ofImage(), true, true)
                    .setImageEngine(new DefaultImageEngine())
                    .setCountable(true)
                    .setMaxSelectable(maxCount)
                    .setMinSelectable(1)
                    .startForResult(200);
        }else if(maxCount == 1){
            // A single remaining slot uses the plain selector, with no count or min/max settings.
            MatisseLauncher.ofActivity(this)
                    .buildSelector(MimeType.ofImage(), true, true)
                    .setImageEngine(new DefaultImageEngine())
                    .startForResult(200);
        }else {
            ToastUtil.showShortToast(getString(R.string.error_over_count, MiscUtil.getMaxCaptureHeight()));
        }
    }

    /** Ends cutting at the given divider and resets the divider and its neighbors. */
    @Override
    public void selectItem(int pos) {
       updateNeighborStates(pos, 0);
        cutIndex = -1;
        adapter.notifyDataSetChanged();
    }

    /** Helper that sets the state of the divider and its neighbors by position. */
    public final void updateNeighborStates(int pos, int state) {
        // Expects an item on both sides of pos. List.get throws for an out-of-range index, and the
        // null checks only skip null entries.
        StitchCallback item = getItem(pos);
        if (item != null) {
            item.setCounter(state);
        }
        item = getItem(pos - 1);
        if (item != null) {
            item.setCounter(state);
        }
        item = getItem(pos + 1);
        if (item != null) {
            item.setCounter(state);
        }
    }

    /**
     * Returns the binding of the view holder at the given adapter position, or null if it is not laid out.
     */
    public final ViewDataBinding findViewHolderItem(int index) {
        ItemViewHolder viewHolder = (ItemViewHolder) binding.stitchList.findViewHolderForAdapterPosition(index);
        return viewHolder != null ? viewHolder.getBinding() : null;
    }

    @Override
    public void hideGallery() {
        binding.editStateView.showEmpty(null);
    }

    /** Shortcut for retrieving the StitchCallback item at the supplied index. */
    public final StitchCallback getItem(int index) {
        return items.get(index);
    }

    /**
     * Sets up the action bar, the list with its adapter and decoration, and decodes the given images once the
     * list has been laid out.
     */
    public final void setupEditor(final List<Uri> uriList, int stitchDirection, final boolean isAutoScroll) {
        final StitchEditActivity activity = this;

        loadBannerAd(binding.adContainer);

        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        stitchController = new StitchPresenter(this, isResultMode);

        // stitchDirection is a LinearLayoutManager orientation constant, VERTICAL by default in
        // onCreate. It is applied to the layout, the layout manager and the decoration alike.
        stitchController.state.orientation.set(stitchDirection);
        layoutManager = new LinearLayoutManager(this, stitchDirection, false);

        itemDecoration = new SpacingItemDecoration(stitchDirection);

        adapter = new MultiTypeAdapter(items);
        adapter
                .register(StitchCounter.class)
                .to(
                        new HeaderViewBinder(stitchController, 1),
                        new HeaderViewBinder(stitchController, 0))
                .withLinker((int position, StitchCounter item) -> activity.getHeaderSpan(position, item));

        adapter
                .register(StitchController.class)
                .to(
                        new FooterViewBinder(1),
                        new FooterViewBinder(0))
                .withLinker((int position, StitchController item) -> activity.getFooterSpan(position, item));

        binding.stitchList.addItemDecoration(itemDecoration);
        binding.stitchList.setAdapter(adapter);
        binding.stitchList.setLayoutManager(layoutManager);

        binding.setClickHandler(stitchController);
        binding.setViewModel(stitchController.state);

        // Decode once the list has been laid out.
        binding.stitchList.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        StitchEditActivity.getStitchController(activity).decodeImages(uriList, binding.stitchList);
                        // Removing the listener after the first call keeps later layouts from
                        // decoding the same URIs again.
                        binding.stitchList.removeOnLayoutChangeListener(this);
                    }
                });

        getLifecycle().addObserver(stitchController);

        // Show a badge on the tools until auto stitch has been used.
        if (PrefsUtil.readBoolean("n_s_a_f", true)) {
            // The "n_s_a_f" flag defaults to true and is cleared in scrollGallery, so the badge
            // shows until auto stitch has run once.
            BadgeHelper.getInstance().showBadge(this, binding.toolsRoot, 3, 3);
        }

        // Starts auto stitching once the layout is ready, if the launching intent asked for it.
        stitchController.state.ready.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable tracker, int key) {
                        // The auto stitch asked for by the launching intent runs only while
                        // scrollState reads true and busyState reads false. Other changes are
                        // ignored.
                        if (isAutoScroll
                                && StitchEditActivity.getStitchController(activity)
                                        .state.ready.get()
                                && !StitchEditActivity.getStitchController(activity)
                                        .state.processing.get()) {
                            activity.scrollGallery();
                        }
                    }
                });
    }

    @Override
    public void defaultBackPressed() {
        // Ticking the box in the exit dialog stores true through setNotifyStartTip, and from then
        // on back exits without asking. Result mode never asks.
        if (isResultMode || ConfigUtil.isNotifyStartTip()) {
            super.defaultBackPressed();
        } else {
            // 弹窗询问是否退出
            final StitchEditActivity activity = this;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exit_title)
                    .setMessage(R.string.exit_msg)
                    .setView(R.layout.segment_not_show_save)
                    .setNegativeButton(R.string.exit, (dlg, which) -> activity.confirmExit(dlg, which))
                    .setPositiveButton(R.string.kn_cancel, null)
                    .show();
        }
    }

    /**
     * Picks which header binder is used for the current orientation.
     */
    public final int getHeaderSpan(int position, StitchCounter item) {
        // Returns 0 for vertical and 1 for horizontal. getFooterSpan maps orientations the same
        // way so headers and footers switch together.
        boolean vertical = stitchController.state.orientation.get() == LinearLayoutManager.VERTICAL;
        return vertical ? 0 : 1;
    }

    /**
     * Resets the scroll position and the recycled views after a 300ms delay.
     */
    @Override
    public void handleOrientationChange(final int orientation) {
        final StitchEditActivity activity = this;
        ThreadUtils.runOnMainThreadDelayed(activity::resetScroll, 300);
    }

    /** Picks the footer binder the same way as {@link #getHeaderSpan(int, StitchCounter)}. */
    public final int getFooterSpan(int position, StitchController item) {
        boolean vertical = stitchController.state.orientation.get() == LinearLayoutManager.VERTICAL;
        return vertical ? 0 : 1;
    }

    /**
     * Invoked with the decoded images. We either fill the empty item list (first load) or append to it behind a new
     * divider, then scroll so the second item sits in the middle of the screen.
     */
    @Override
    public void showAlbums(List<StitchCallback> albums) {
        // An empty batch leaves the list and the view state untouched.
        if (albums.isEmpty()) return;

        binding.editStateView.hide();

        if (items.isEmpty()) {
            items.addAll(albums);
        } else {
            int size = items.size();
            // The joining divider takes index size because it lands exactly at position size,
            // between the old last image and the first new one.
            items.add(new StitchCounter(size));

            for (int i = 0; i < albums.size(); i++) {
                StitchCallback item = albums.get(i);
                // Dividers in the appended batch are renumbered so each StitchCounter's index
                // matches its position in items. With 3 items present, a batch divider at i = 1
                // lands at position 5 and gets 1 + 1 + 3 = 5.
                if (item instanceof StitchCounter) {
                    ((StitchCounter) item).capacity = i + 1 + size;
                }
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        stitchController.state.ready.set(true);

        layoutManager.scrollToPositionWithOffset(1, ScreenUtil.getScreenHeight()/2);
    }
    /** Called when the "exit" button is pressed in the confirmation dialog with an optional checkbox to persist the preference. */
    public final void confirmExit(DialogInterface dlg, int which) {
        boolean notifySave = false;
        final AlertDialog dialog = (AlertDialog) dlg;
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.not_show_checkbox);
        // The checkbox comes from the segment_not_show_save view set on the dialog. If it is
        // missing, the stored setting is left untouched and the click is logged as false.
        if (checkBox != null) {
            notifySave = checkBox.isChecked();
            ConfigUtil.setNotifyStartTip(notifySave);
        }
        Analytics.logClick("StitchEdit", "exit/" + notifySave);

        finish();
    }

    public final void resetScroll() {
        layoutManager.scrollToPosition(0);
        binding.stitchList.getRecycledViewPool().clear();

        refreshItems(true);
    }

    public final void cancelSave(DialogInterface dialog) {
        stitchController.cancelAuto();
        refreshItems(true);
    }

    /** Loads the banner and the full screen ad, or hides the container. */
    public final void loadBannerAd(AdContainerView adContainer) {
        // On rooted devices neither ad is requested and the container stays hidden.
        if (AppInfo.isRooted()) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdManager.load("stitch_ads_case_v2", AdSize.SMALL, adContainer, null, null);
            AdManager.load("sf_ads_case_v2", AdSize.FULL, null, AdGate::canShowSaveAd, null);
        }
    }

    public void removeFragment(String tag) {
        // No transaction is committed once the activity is finishing.
        if (!isFinishing()) {
            Fragment fragment = findFragment(tag);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    /** Iterates over the current items refreshing them; optionally forces adapter notifications. */
    public final void refreshItems(boolean adapter) {
        for (StitchCallback item : items) {
            item.reset();
        }
        if (adapter) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Marks the layout as editable and refreshing and shows the loading state. */
    @Override
    public void clearGallery() {
        stitchController.state.setEditable(true);
        stitchController.state.ready.set(true);
        binding.editStateView.showLoading();
    }

    /** Removes the ads when the flag is set. */
    @Override
    public void onPurUpdate(boolean pur) {
        if (pur) {
            removeAds();
        }
        super.onPurUpdate(pur);
    }

    /** Undoes the cut at the given divider and updates its neighbors. */
    @Override
    public void setGalleryPosition(int toPos) {
        Analytics.logClick(getLogTag(), "undo");
        StitchCallback item = getItem(toPos);
        StitchCallback before = getItem(toPos - 1);
        StitchCallback after = getItem(toPos + 1);
        // Reverses setGridColumns with the same codes: -1 for the divider, 1 for the image before,
        // 0 for the image after.
        item.onRemove(-1);
        before.onRemove(1);
        after.onRemove(0);
        adapter.notifyDataSetChanged();
    }

    /** Toggles between horizontal/vertical stitching and reloads visible rows when the user taps the swap button. */
    @Override
    public void reloadGallery() {
        removeFragment(StitchSortFragment.TAG);

        if (cutIndex != -1) {
            // 取消编辑
            selectItem(cutIndex);
        }

        // Orientation is held by the presenter layout, the layout manager and the decoration, and
        // all three have to switch together.
        if (stitchController.state.orientation.get() == LinearLayoutManager.VERTICAL) {
            stitchController.state.orientation.set(LinearLayoutManager.HORIZONTAL);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemDecoration.setDirection(LinearLayoutManager.HORIZONTAL);
        } else {
            stitchController.state.orientation.set(LinearLayoutManager.VERTICAL);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemDecoration.setDirection(LinearLayoutManager.VERTICAL);
        }

        refreshItems(false);

        layoutManager.scrollToPosition(0);

        Analytics.logClick(getLogTag(), "direction");
    }

    /** Replaces the items with the given images, putting a divider between each two of them. */
    @Override
    public void showImages(List<StitchController> images) {
        // Null or empty input keeps the current items.
        if (images == null || images.isEmpty()) return;

        items.clear();
        for (int i = 0; i < images.size(); i++) {
            items.add(images.get(i));
            if (i < images.size() - 1) {
                // The divider after image i sits at position 2i + 1, e.g. positions 1 and 3 for
                // three images, the same scheme showAlbums keeps.
                items.add(new StitchCounter(i * 2 + 1));
            }
        }

        binding.stitchList.scrollToPosition(0);// Jump back to the top.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the sort panel unless it is already shown.
     */
    @Override
    public void hideLoading() {
        if (cutIndex != -1) {
            // 取消编辑
            selectItem(cutIndex);
        }
        // 显示排序窗口
        if (!hasFragment(StitchSortFragment.TAG)) {
            Analytics.logClick(getLogTag(), "sort");
            addFragment(StitchSortFragment.newInstance(items, this));
        }
    }

    /** Shows the full screen ad if it is ready. */
    @Override
    public void emptyGallery() {        
        if (AdManager.isLoaded("sf_ads_case_v2")) {
            AdManager.show("sf_ads_case_v2");

            AdGate.markSaveAdShown();
        }
    }

    /**
     * Resets the divider's state, crops the neighbors using their RangeSlider rectangles, applies the new
     * rectangles to each {@link StitchController}, and refreshes the list.
     */
    @Override
    public void setGridColumns(int toPos) {
        Analytics.logClick("StitchEdit", "doCut");

        updateNeighborStates(toPos, 0);

        // cutIndex must be at least 1 so cutIndex - 1 is a valid item. With no active cut (-1)
        // nothing is applied and only the reset at the end runs.
        if (cutIndex > 0) {
            // Holders are null for rows not currently laid out, and then that side's slider range
            // stays unknown.
            ViewDataBinding vb = findViewHolderItem(cutIndex - 1);
            ViewDataBinding nb = findViewHolderItem(cutIndex + 1);

            RangeSlider rs = null;
            RangeSlider rn = null;
            if (vb != null) {
                rs = (RangeSlider) vb.getRoot().findViewById(R.id.image_ranger);
            }
            if (nb != null) {
                rn = (RangeSlider) nb.getRoot().findViewById(R.id.image_ranger);
            }

            StitchCallback item = getItem(this.cutIndex);
            StitchController si = (StitchController) getItem(this.cutIndex - 1);
            StitchController ni = (StitchController) getItem(this.cutIndex + 1);

            Rect si_rect = rs != null ? rs.getRange() : null;
            Rect ni_rect = rn != null ? rn.getRange() : null;

            // If neither neighbour is laid out the cut is dropped without changing any item.
            if (si_rect != null || ni_rect != null) {
                if (si_rect != null) {
                    Rect vi_rect = si.findLastRect();
                    if (vi_rect != null) {
                        // The slider range is shifted by the top-left of the image's last
                        // rectangle. A range of (0, 50, 800, 400) over a last rectangle starting
                        // at (0, 200) becomes (0, 250, 800, 600).
                        si_rect.left += vi_rect.left;
                        si_rect.top += vi_rect.top;
                        si_rect.right += vi_rect.left;
                        si_rect.bottom += vi_rect.top;
                    }
                }
                if (ni_rect != null) {
                    Rect vi_rect = ni.findLastRect();
                    if (vi_rect != null) {
                        ni_rect.left += vi_rect.left;
                        ni_rect.top += vi_rect.top;
                        ni_rect.right += vi_rect.left;
                        ni_rect.bottom += vi_rect.top;
                    }
                }
                // Codes 1, 0 and -1 mark the image before, the image after and the divider itself.
                // A side whose range is null is passed null.
                si.onAdd(1, si_rect);
                ni.onAdd(0, ni_rect);
                item.onAdd(-1, null);
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared on every path, so a skipped cut still ends cut mode.
        this.cutIndex = -1;
    }

    /**
     * Refreshes the items and hands them to the controller for auto stitching. We also stamp the shared pref so
     * the badge is no longer shown.
     */
    @Override
    public void scrollGallery() {
        removeFragment(StitchSortFragment.TAG);

        if (cutIndex != -1) {
            // 取消编辑
            selectItem(cutIndex);
        }
        refreshItems(false);
        
        stitchController.autoStitch(items);
        
        Analytics.logClick(getLogTag(), "auto");
        // Same key as the badge check in setupEditor.
        PrefsUtil.writeBoolean("n_s_a_f", false);
        BadgeHelper.getInstance().markBadge(R.id.stitch_auto, true);
    }

    /**
     * Sets the activity result so the caller receives either the saved Uri or cancel, then finishes the activity.
     */
    @Override
    public void showImage(Uri localUri) {
        if (localUri != null) {
            Intent data = new Intent();
            // Callers read the saved image from the "i_p" extra.
            data.putExtra("i_p", localUri);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
            ToastUtil.showToast(R.string.save_fail);
        }
        finish();
    }

    /**
     * Takes the picked images (either a single Uri extra or the picker's result list) and hands them to
     * {@link StitchPresenter#decodeImages}.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<Uri> mSelected = null;
            // A single Uri comes back under "i_p", the same key showImage uses for its own result.
            // Otherwise the data is read as the picker's result list.
            if (data.hasExtra("i_p")) {
                mSelected = new ArrayList<>();
                Uri uri = data.getParcelableExtra("i_p");
                mSelected.add(uri);
            } else {
                mSelected = MatisseLauncher.obtainResult(data);
            }
            if (mSelected != null && !mSelected.isEmpty()) {
                stitchController.decodeImages(mSelected, binding.stitchList);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the launching intent to know whether we were opened in result mode, fetches the URIs, and configures
     * the list. Missing URIs cancel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            isResultMode = intent.getBooleanExtra("f_st",false);
            List<Uri> uriList = MatisseLauncher.obtainResult(intent);
            if (uriList != null && !uriList.isEmpty()) {
                setupEditor(uriList
                        , intent.getIntExtra("stich_drc"
                                , LinearLayoutManager.VERTICAL)
                        , intent.getBooleanExtra("stitch_a_j"
                                , false));
            } else {
                // Only a result-mode caller gets an explicit cancel. The activity finishes either
                // way when no URIs were passed.
                if(isResultMode){
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        }
    }

    /** Inflates the toolbar menu; result mode uses its own menu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(isResultMode){
            MenuUtils.inflate(getMenuInflater(), this, R.menu.menu_stitch_edit_result, menu);
        }else {
            getMenuInflater().inflate(R.menu.menu_stitch_edit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** Clears the auto stitch badge and cleans up ads when the activity is destroyed. */
    @Override
    public void onDestroy() {
        BadgeHelper.getInstance().markBadge(R.id.stitch_auto, false);
        removeAds();
        super.onDestroy();
    }

    /** Handles the save action and hands off to {@link StitchPresenter#saveStitch}. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.edit_save){
            stitchController.saveStitch(this, items);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Flag 0 shows a CountingProgressHud with a SPIN_INDETERMINATE style and the given progress; any other flag
     * dismisses it.
     */
    @Override
    public void setGalleryRange(int flag, int current) {
        if (flag == 0) {
            // The HUD is built once and reused for later progress updates. Cancelling it stops
            // auto stitching through cancelSave.
            if (progressHud == null) {
                final StitchEditActivity activity = this;
                progressHud =
                        new CountingProgressHud(this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable((dialog) -> activity.cancelSave(dialog));
            }
            progressHud.setProgress(current);
            // "%%" prints a literal percent sign, so a count of 42 shows as "    42%    ".
            progressHud.setLabel(String.format("    %s%%    ", ((CountingProgressHud) progressHud).getCount()));

            if (!progressHud.isShowing()) {
                progressHud.show();
            }
        } else if (progressHud != null) { // checks if a HUD exists
            progressHud.dismiss();
        }
    }

    /** Starts cutting at the given divider after ending any previous cut. */
    @Override
    public void setGallerySize(int strokeWidth) {
        if (cutIndex != -1) {
            // 取消编辑
            selectItem(cutIndex);
        }
        Analytics.logClick("StitchEdit", "onCut");

        // strokeWidth is used as the divider position here. State 1 marks the divider and both
        // neighbouring images as being cut, and selectItem and setGridColumns set them back to 0.
        updateNeighborStates(strokeWidth, 1);
        cutIndex = strokeWidth;
    }

    /**
     * Receives either null (success) or a Throwable. For Throwable cases we refresh the list, log the exception,
     * toast a failure message, and for the code "1000" show an extra dialog.
     */
    @Override
    public void showError(Throwable ex) {
        // error
        if (ex != null) {
            refreshItems(true);
            XLogger.reportError(getLogTag(), ex, "save failed");
            ToastUtil.showToast(R.string.auto_stitch_failed);
            // Only an exception whose message is exactly "1000" opens the extra dialog. A null
            // message just fails the equals check.
            if("1000".equals(ex.getMessage())) {
                AppDialogUtil.showPiratedAppDialog(this, null);
            }

        } else { // success
            // After success every divider's cut state is reset with the same -1 code used in
            // setGridColumns.
            for (StitchCallback item : items) {
                if (item instanceof StitchCounter) {
                    item.onAdd(-1, null);
                }
            }

            layoutManager.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

}
