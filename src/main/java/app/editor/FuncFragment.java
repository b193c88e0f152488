/*
 * Builds a page of function tiles, one per entry in the static funcItems list, arranged by the
 * funcFlow helper, plus an ad slot. onCreateView inflates each tile through createItemView, which
 * stamps the tile root with the item's id. onClick then switches on that id to open the markup or
 * stitch image picker, the web capture screen, or the recorder app. The ad is loaded on every
 * resume, cleared when the view is destroyed, and emptied when onPurUpdate reports true.
 * RecorderInstallDialog is shown instead of the recorder when its package is not enabled.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads4.AdLoaderService;

import ads.AdSize;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import app.util.AppInfo;
import app.util.ScreenUtil;
import app.util.ShareUtil;

import engine.DefaultImageEngine;

import androidx.fragment.app.FragmentActivity;

import ui.host.HostFragment;
import ui.host.DialogFragmentBase;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;

import service.ServiceLocator;

import app.share.MatisseLauncher;
import app.share.MimeType;

import pro.capture.screenshot.R;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.activity.RenreLixActivity;
import pro.capture.screenshot.databinding.FragmentFuncBinding;
import pro.capture.screenshot.databinding.ItemMainFuncBinding;

import app.capture4.Analytics;
import app.capture4.FeatureConfig;
import app.capture4.MiscUtil;

import app.viewbind.ClickHandler;
import app.viewbind.ViewBindingLazy;

public final class FuncFragment extends HostFragment implements PurChangeReceiver.PurChangeListener, ClickHandler {

    /**
     * Static holder for create(); the DefaultConstructorMarker constructor only delegates.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Built on first getValue, which getBinding calls; the view lifecycle owner it needs is itself
     * supplied through a lazy provider.
     */
    public final Lazy binding = new ViewBindingLazy(Reflection.getOrCreateKotlinClass(FragmentFuncBinding.class), this, LazyKt.lazy(new ViewLifecycleOwnerProvider(this)));

    /**
     * Shared static list in display order. Three entries use the masked constructor with mask 16,
     * which forces isPromo to false. The recorder entry passes true, so its tile shows the promo
     * view. The stitch icon gets 10 dp of padding; the others get 0.
     */
    public static final ArrayList<FuncItem> funcItems =
            CollectionsKt.arrayListOf(new FuncItem[]{
                            new FuncItem(R.id.func_markup,
                                    R.drawable.ic_markup_photo, R.string.skitch, 0, false, 16, null),
                            new FuncItem(R.id.func_stitch,
                                    R.drawable.ic_stitch_photo, R.string.stitch, 10, false, 16, null),
                            new FuncItem(R.id.func_renrelix,
                                    R.drawable.ic_web_capture, R.string.web_capture, 0, false, 16, null),
                            new FuncItem(R.id.func_record,
                                    R.drawable.ic_screen_recorder, R.string.record_video, 0, true)
                    }
            );

    /**
     * Builds one tile. The root takes the item's id so onClick can switch on it.
     */
    public final View createItemView(FuncItem itemView, LayoutInflater inflater,
                                     ViewGroup viewGroup) {
        // Inflated with attachToRoot false; onCreateView adds the tile to funcLayout itself after
        // reading its id.
        ItemMainFuncBinding bind = ItemMainFuncBinding.inflate(inflater, viewGroup, false);
        bind.setHandler(this);
        bind.iconView.setImageResource(itemView.getSrcId());
        View iconView = bind.iconView;
        // iconPadding is stored in dp; ScreenUtil.dpToPx converts it, and the same pixel value is
        // applied to all four sides.
        int dpToPx = ScreenUtil.dpToPx(itemView.getIconPadding());
        iconView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        bind.titleView.setText(itemView.getTextId());
        if (itemView.isPromo()) {
            View funcPromo = bind.promoView;
            Intrinsics.checkNotNullExpressionValue(funcPromo, "funcPromo");
            funcPromo.setVisibility(0);
        }
        // When getOrientation returns 2, each tile is forced square at a quarter of the screen
        // width, for example 1080 / 4 = 270 px per side. Otherwise the inflated layout params
        // stay.
        if (ScreenUtil.getOrientation() == 2) {
            int screenWidth = ScreenUtil.getScreenWidth() / 4;
            bind.getRoot().setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenWidth));
        }
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(inflater, viewGr\u2026)\n            }\n        }");
        // Must match the ids in onClick and the ids collected for funcFlow.
        bind.getRoot().setId(itemView.getId());
        View root = bind.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "bind.root");
        return root;
    }

    public final void openPhotoDraw() {
        // Unlike openStitchPhoto, no countable mode or selection limits are set before
        // ImageEditActivity is started.
        Analytics.logClick("FuncPage", "photoDraw");
        MatisseLauncher.ofFragment(this).selectFrom(MimeType.ofImage()).setImageEngine(new DefaultImageEngine()).start(ImageEditActivity.class);
    }

    public final void openScreenRecorder() {
        // If the recorder package is not enabled, only the install prompt is shown and no click is
        // logged. showIn needs the context to be a FragmentActivity, or nothing appears.
        if (!AppInfo.isPackageEnabled("com.example.screenrecorder")) {
            RecorderInstallDialog.Companion companion = RecorderInstallDialog.Companion;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            companion.showIn(context);
            return;
        }
        Analytics.logClick("FuncPage", "kkApp");
        // The intent stays null when there is no context, no package manager, or the package has
        // no launch activity. In that case the click has been logged but nothing opens.
        Intent intent = null;
        Context context = getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                intent = packageManager.getLaunchIntentForPackage("com.example.screenrecorder");
            }
        }
        if (intent != null) {
            intent.addFlags(268435456);
            startActivity(intent);
        }
    }

    public final void openStitchPhoto() {
        Analytics.logClick("FuncPage", "stitchPhoto");
        // Stitching requires at least two images and at most MiscUtil.getMaxCaptureHeight() of
        // them, with countable selection turned on.
        MatisseLauncher.ofFragment(this).selectFrom(MimeType.ofImage()).setImageEngine(new DefaultImageEngine()).setCountable(true).setMaxSelectable(MiscUtil.getMaxCaptureHeight()).setMinSelectable(2).start(StitchEditActivity.class);
    }

    public final void openWebCapture() {
        Analytics.logClick("FuncPage", "webCapture");
        RenreLixActivity.start(getContext());
    }

    /**
     * Value describing one tile: view id, icon drawable, title string, icon padding in dp, and
     * whether the promo view shows. equals and hashCode both cover all five fields.
     */
    public static final class FuncItem {

        public final int id;
        public final int srcId;
        public final int textId;

        public final int iconPadding;
        public final boolean isPromo;

        public FuncItem(int id, int srcId, int textId, int iconPadding, boolean isPromo) {
            this.id = id;
            this.srcId = srcId;
            this.textId = textId;
            this.iconPadding = iconPadding;
            this.isPromo = isPromo;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FuncItem)) {
                return false;
            }
            FuncItem funcItem = (FuncItem) obj;
            return this.id == funcItem.id && this.srcId == funcItem.srcId && this.textId == funcItem.textId && this.iconPadding == funcItem.iconPadding && this.isPromo == funcItem.isPromo;
        }

        public final int getIconPadding() {
            return this.iconPadding;
        }

        public final int getId() {
            return this.id;
        }

        public final int getSrcId() {
            return this.srcId;
        }

        public final int getTextId() {
            return this.textId;
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier chain over the four ints, then adds 1 for promo or 0. For
            // example, id 1, srcId 2, textId 3, padding 0 and promo true gives
            // ((1*31+2)*31+3)*31+0 = 31806; times 31 is 985986, plus 1 is 985987. With real
            // resource ids the int arithmetic overflows and wraps, which still keeps equal items
            // hashing equal.
            int i = ((((((this.id * 31) + this.srcId) * 31) + this.textId) * 31) + this.iconPadding) * 31;
            int promo = this.isPromo ? 1 : 0;
            return i + (promo != 0 ? 1 : promo);
        }

        public final boolean isPromo() {
            return this.isPromo;
        }

        @Override
        public String toString() {
            return "FuncItem(id=" + this.id + ", srcId=" + this.srcId + ", textId=" + this.textId + ", iconPadding=" + this.iconPadding + ", isPromo=" + this.isPromo + ")";
        }

        /**
         * Bit 16 of mask marks isPromo as omitted, so it becomes false whatever was passed. With
         * that bit clear, the given flag is kept.
         */
        public /* synthetic */ FuncItem(int id, int srcId, int textId, int iconPadding, boolean isPromo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, srcId, textId, iconPadding, (mask & 16) != 0 ? false : isPromo);
        }
    }

    /**
     * Install prompt for the recorder. Clicking the install button or the promo row opens the
     * store listing for the recorder package; any other click on the content dismisses the dialog.
     */
    public static final class RecorderInstallDialog extends DialogFragmentBase implements View.OnClickListener {

        public static final Companion Companion = new Companion(null);

        @Override
        public View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            // Inflates with the fragment's own getLayoutInflater; the passed-in inflater is only
            // null-checked.
            View view = getLayoutInflater().inflate(R.layout.dialog_kk_recorder, viewGroup, false);
            view.findViewById(R.id.app_install).setOnClickListener(this);
            view.findViewById(R.id.app_promo_layout).setOnClickListener(this);
            // The root is a listener too, so a tap anywhere else inside the content falls through
            // to dismiss().
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The prompt's text takes the row's width left beside the icon, so the window spans the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onClick(View view) {
            Integer intOrNull;
            if (view != null) {
                intOrNull = Integer.valueOf(view.getId());
            } else {
                intOrNull = null;
            }
            // A null view gives a null id and takes the dismiss path. The two store clicks return
            // early, so the dialog stays open after the store is launched.
            if ((intOrNull != null && intOrNull.intValue() == R.id.app_install) || (intOrNull != null && intOrNull.intValue() == R.id.app_promo_layout)) {
                Analytics.logClick("FuncPage", "kkGpDetail");
                ShareUtil.openAppStore(requireContext(), "com.example.screenrecorder");
                return;
            }
            dismiss();
        }

        public static final class Companion {

            public Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Shows nothing unless the context is a FragmentActivity. The dialog is tagged with
             * its class name in that activity's fragment manager.
             */
            public final void showIn(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                FragmentActivity activity;
                if (context instanceof FragmentActivity) {
                    activity = (FragmentActivity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    new RecorderInstallDialog().show(activity.getSupportFragmentManager(), RecorderInstallDialog.class.getName());
                }
            }
        }
    }

    /**
     * Casts the lazily built value; the first call is what creates the binding through
     * ViewBindingLazy.
     */
    public final FragmentFuncBinding getBinding() {
        return (FragmentFuncBinding) this.binding.getValue();
    }

    /**
     * Purchase cancel and failure need no change to this page.
     */
    @Override
    public void onPurCancel() {
    }

    @Override
    public void onPurFailed() {
    }

    /**
     * Only a true flag acts: the ad views are removed and the container is made INVISIBLE, which
     * keeps its layout space. A false flag leaves the ad alone. onResume still calls loadAdOfType
     * on the next resume.
     */
    @Override
    public void onPurUpdate(boolean z) {
        if (z) {
            AdContainerView adContainer = getBinding().adContainer;
            adContainer.removeAllViews();
            Intrinsics.checkNotNullExpressionValue(adContainer, "onPurChange$lambda$4");
            adContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment is set as the layout's presenter variable, and each tile gets it as click
        // handler in createItemView.
        getBinding().setPresenter(this);
        final ViewGroup funcLayout = getBinding().funcLayout;
        Intrinsics.checkNotNullExpressionValue(funcLayout, "viewBind.funcLayout");
        final ArrayList<Integer> itemIds = new ArrayList<>();
        for (final FuncItem item : funcItems) {
            // With the promo flag off, the recorder tile is never created, not merely hidden, so
            // its id never reaches funcFlow.
            if (item.getId() == R.id.func_record && !FeatureConfig.isRecordPromoEnabled()) {
                continue;
            }
            Intrinsics.checkNotNullExpressionValue(item, "item");

            View view = createItemView(item, inflater, funcLayout);
            // Ids are collected in add order. funcFlow is given exactly this set, so any tile
            // skipped above is absent from the flow as well.
            itemIds.add(Integer.valueOf(view.getId()));
            funcLayout.addView(view);
        }
        getBinding().funcFlow.setReferencedIds(CollectionsKt.toIntArray(itemIds));
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same ad key that onResume loads into adContainer.
        ServiceLocator.get(AdLoaderService.class).clearAd("function_ads_case_v2");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the small ad is requested again each time the page returns to
        // the foreground.
        Object service = ServiceLocator.get(AdLoaderService.class);
        Intrinsics.checkNotNullExpressionValue(service, "get(AdLoaderService::class.java)");
        ((AdLoaderService) service).loadAdOfType("function_ads_case_v2", AdSize.SMALL, getBinding().adContainer, null, null);
    }

    @Override
    public void onClick(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The tile ids stamped in createItemView drive this switch; any other id falls to the
        // default and is ignored.
        switch (view.getId()) {
            case R.id.func_markup:
                openPhotoDraw();
                return;
            case R.id.func_record:
                openScreenRecorder();
                return;
            case R.id.func_stitch:
                openStitchPhoto();
                return;
            case R.id.func_renrelix:
                openWebCapture();
                return;
            default:
                return;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Plain factory; no arguments are stored, so the fragment needs none to be recreated.
         */
        public final FuncFragment create() {
            return new FuncFragment();
        }
    }
}
