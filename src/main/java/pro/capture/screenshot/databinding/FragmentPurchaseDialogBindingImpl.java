/*
 * Binds a PurchaseViewModel to the purchase dialog: its labels, three prices, several visibility
 * flags and six click handlers. The presenter is observed as local field 0, and onPresenterChanged
 * turns each reported field id into a bit of dirtyFlags; bit 1 marks the whole presenter and 4096
 * marks a full refresh. executeBindings snapshots the flags, computes only the values whose mask
 * matches, writes them to the views, and then runs the included loading binding. Clicks arrive
 * through GeneratedClickListener instances created with ids 1 to 6, which call back into
 * handleClick to reach the presenter method for that id.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.capture4.MiscUtil;

import app.screenshot.model.PurchaseViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bravolia.module.kernel.databinding.KnViewCircularLoadingBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import callback.GeneratedClickListener;

import binding.BindingAdapters;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.IconTextView;

public class FragmentPurchaseDialogBindingImpl extends FragmentPurchaseDialogBinding implements GeneratedClickListener.ClickListenerContract {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView closeButton;
    public final TextView monthlySubtitle;
    public final LinearLayout yearlyOption;
    public final TextView yearlyPrice;
    public final TextView yearlyTitle;
    public final TextView termsText;
    public final LinearLayout featuresContainer;
    public final MaterialButton purchaseButton;
    public final ScrollView scrollContainer;
    public final ConstraintLayout contentRoot;
    public final KnViewCircularLoadingBinding loadingIndicator;
    public final IconTextView backButton;
    public final FrameLayout loadingOverlay;
    public final LinearLayout restoreOption;
    public final TextView lifetimePrice;
    public final LinearLayout monthlyOption;
    public final TextView monthlyPrice;
    /**
     * Created once in the constructor and attached only on a full refresh.
     */
    public final View.OnClickListener restoreClickListener;
    public final View.OnClickListener purchaseClickListener;
    public final View.OnClickListener termsClickListener;
    public final View.OnClickListener yearlyClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener privacyClickListener;
    static {
        // There are twenty-four binding slots. Index 2, the content ConstraintLayout, holds the
        // included loading layout at slot 19.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"kn_view_circular_loading"}, new int[]{19}, new int[]{R.layout.kn_view_circular_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 20 to 23 hold views looked up by id (toolbar, scroller, animation and title), and
        // the constructor hands them only to the superclass.
        sparseIntArray.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.purchase_scroller, 21);
        sViewsWithIds.put(R.id.purchase_lottie, 22);
        sViewsWithIds.put(R.id.purchase_title, 23);
    }

    public FragmentPurchaseDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Runs with the slot array from mapBindings; each cast assumes the layout places that view
     * type at that slot.
     */
    public FragmentPurchaseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows mapBindings: 18 is the subtitle, 4 the flexbox features layout,
        // and 20 to 23 the id-mapped views.
        super(bindingComponent, root, 1, (TextView) bindings[18], (LottieAnimationView) bindings[22], (ScrollView) bindings[21], (FlexboxLayout) bindings[4], (TextView) bindings[23], (Toolbar) bindings[20]);
        // Stays -1 until invalidateAll() at the end replaces it with the single full-refresh bit 4096.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.closeButton = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[10];
        this.monthlySubtitle = textView2;
        textView2.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[11];
        this.yearlyOption = linearLayout2;
        linearLayout2.setTag(null);
        TextView textView3 = (TextView) bindings[12];
        this.yearlyPrice = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) bindings[13];
        this.yearlyTitle = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) bindings[14];
        this.termsText = textView5;
        textView5.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[15];
        this.featuresContainer = linearLayout3;
        linearLayout3.setTag(null);
        MaterialButton materialButton = (MaterialButton) bindings[16];
        this.purchaseButton = materialButton;
        materialButton.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[17];
        this.scrollContainer = scrollView;
        scrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        this.contentRoot = constraintLayout;
        constraintLayout.setTag(null);
        KnViewCircularLoadingBinding knViewCircularLoadingBinding = (KnViewCircularLoadingBinding) bindings[19];
        this.loadingIndicator = knViewCircularLoadingBinding;
        // The loading layout is a nested binding, so it is linked as a child instead of having its
        // tag cleared.
        setContainedBinding(knViewCircularLoadingBinding);
        IconTextView iconTextView = (IconTextView) bindings[3];
        this.backButton = iconTextView;
        iconTextView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[5];
        this.loadingOverlay = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) bindings[6];
        this.restoreOption = linearLayout4;
        linearLayout4.setTag(null);
        TextView textView6 = (TextView) bindings[7];
        this.lifetimePrice = textView6;
        textView6.setTag(null);
        LinearLayout linearLayout5 = (LinearLayout) bindings[8];
        this.monthlyOption = linearLayout5;
        linearLayout5.setTag(null);
        TextView textView7 = (TextView) bindings[9];
        this.monthlyPrice = textView7;
        textView7.setTag(null);
        this.subtitleText.setTag(null);
        this.featuresLayout.setTag(null);
        setRootTag(root);
        // Each listener carries an id that handleClick switches on: 1 close, 2 restore, 3 monthly,
        // 4 yearly, 5 terms, 6 purchase.
        this.restoreClickListener = new GeneratedClickListener(this, 2);
        this.purchaseClickListener = new GeneratedClickListener(this, 6);
        this.termsClickListener = new GeneratedClickListener(this, 3);
        this.yearlyClickListener = new GeneratedClickListener(this, 4);
        this.closeClickListener = new GeneratedClickListener(this, 1);
        this.privacyClickListener = new GeneratedClickListener(this, 5);
        // Called last, after every view and listener field is assigned, because the pass it
        // schedules reads them all.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, the presenter registered by setPresenter, is observed.
        return onPresenterChanged((PurchaseViewModel) object, fieldId);
    }

    /**
     * Maps a presenter field id to the dirty bits of the values that depend on it. Id 0 marks
     * everything with bit 1; 10 the features visibility, 8 the lifetime price text, 7 the monthly
     * texts, 15 the monthly flag, 23 the yearly texts, 18 the yearly flag, 17 the terms
     * visibility, 16 the scroll visibility and 14 the loading visibility. Unknown ids return
     * false.
     */
    public final boolean onPresenterChanged(PurchaseViewModel purchaseViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                // Bit 4 feeds overlay mask 4101 and bit 16 feeds lifetime price flag mask 4113, so
                // field 13 refreshes both; each of them reads lifetimeFlag().
                this.dirtyFlags |= 20;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId != 14) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included loading binding uses the same lifecycle owner.
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override // pro.capture.screenshot.databinding.FragmentPurchaseDialogBinding
    public void setPresenter(PurchaseViewModel Presenter) {
        // Passed as local field 0, the only id onFieldChange() routes to onPresenterChanged.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 1 is in every mask in executeBindings except the 4096-only one for listeners and
            // the back button, so a new presenter recomputes every value.
            this.dirtyFlags |= 1;
        }
        // Id 20 is the only one setVariable() accepts.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading binding also counts.
        return this.loadingIndicator.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() includes 4096, so this bit alone recomputes and reapplies
            // everything.
            this.dirtyFlags = 4096L;
        }
        // Cascades the full refresh to the loading binding before requesting a rebind.
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 20 is the only variable id; other ids return false and set nothing.
        if (20 != variableId) {
            return false;
        }
        setPresenter((PurchaseViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PurchaseViewModel Presenter = this.presenter;
        String monthlyPriceText = null;
        int scrollContainerVisibility;
        boolean yearlyPriceFlag;
        int loadingVisibility;
        boolean monthlyPriceFlag;
        String termsString;
        String subtitleString;
        String yearlyPriceText;
        String yearlyTitleText;
        String lifetimePriceText;
        String monthlySubtitleText;
        boolean lifetimePriceFlag;
        boolean overlayFlag;
        int featuresLayoutVisibility;
        int featuresContainerVisibility;
        int termsVisibility;
        // 8191 covers bits 0 to 12, which are all the bits a setter or field change sets. Each
        // nested test below uses the same mask as the view update that consumes its value.
        if ((dirtyFlags & 8191) != 0) {
            // The labels are read straight from presenter fields, and only bit 1 or a full refresh
            // rereads them. With no presenter, both texts are set to null.
            if ((dirtyFlags & 4097) != 0 && Presenter != null) {
                termsString = Presenter.termsLabel;
                subtitleString = Presenter.subtitleLabel;
            } else {
                termsString = null;
                subtitleString = null;
            }
            if ((dirtyFlags & 4101) != 0 && Presenter != null) {
                // The overlay is shown from lifetimeFlag(), the same method the lifetime price
                // visibility reads under mask 4113.
                overlayFlag = Presenter.lifetimeFlag();
            } else {
                overlayFlag = false;
            }
            // Starts as GONE; it becomes VISIBLE (0) only when the terms are dirty and
            // showTermsText() is true.
            termsVisibility = 8;
            long featuresDirty = dirtyFlags & 4099;
            // Features visibility is recomputed for bit 2 (field id 10), bit 1 or a full refresh;
            // a null presenter counts as showFeatures false.
            if (featuresDirty != 0) {
                boolean showFeatures;
                if (Presenter != null) {
                    showFeatures = Presenter.showFeaturesContainer();
                } else {
                    showFeatures = false;
                }
                if (featuresDirty != 0) {
                    dirtyFlags |= showFeatures ? 4210688L : 2105344L;
                }
                // Worked case: showFeatures true gives container 0 (VISIBLE) and features layout 4
                // (INVISIBLE). False gives 8 (GONE) and 0 (VISIBLE), so exactly one of the two is
                // shown.
                featuresContainerVisibility = showFeatures ? 0 : 8;
                featuresLayoutVisibility = showFeatures ? 4 : 0;
            } else {
                featuresLayoutVisibility = 0;
                featuresContainerVisibility = 0;
            }
            if ((dirtyFlags & 4225) != 0) {
                String yearlyAmount;
                if (Presenter != null) {
                    yearlyAmount = Presenter.getYearlyPrice();
                } else {
                    yearlyAmount = null;
                }
                // sub_desc is formatted with the yearly amount and the year string; String.format
                // writes a null amount as the text null.
                yearlyTitleText = String.format(this.yearlyTitle.getResources().getString(R.string.sub_desc), yearlyAmount, this.yearlyTitle.getResources().getString(R.string.year));
                // Example: an amount of 4.99 gives "4.99 / " followed by the year string.
                yearlyPriceText = String.format("%s / %s", yearlyAmount, this.yearlyPrice.getResources().getString(R.string.year));
            } else {
                yearlyPriceText = null;
                yearlyTitleText = null;
            }
            if ((dirtyFlags & 4105) != 0) {
                // Same pattern with the one-time string; a missing presenter yields "null / "
                // followed by that string.
                lifetimePriceText = String.format("%s / %s", Presenter != null ? Presenter.getLifetimePrice() : null, this.lifetimePrice.getResources().getString(R.string.one_time));
            } else {
                lifetimePriceText = null;
            }
            if ((dirtyFlags & 4161) != 0 && Presenter != null) {
                monthlyPriceFlag = Presenter.monthlyFlag();
            } else {
                monthlyPriceFlag = false;
            }
            long scrollDirty = dirtyFlags & 5121;
            // Scroll visibility follows showScrollContainer(): GONE when it is false or there is
            // no presenter, VISIBLE when it is true. Field id 16 sets its bit 1024.
            if (scrollDirty != 0) {
                boolean showScroll;
                if (Presenter != null) {
                    showScroll = Presenter.showScrollContainer();
                } else {
                    showScroll = false;
                }
                if (scrollDirty != 0) {
                    dirtyFlags |= showScroll ? 1048576L : 524288L;
                }
                if (!showScroll) {
                    scrollContainerVisibility = 8;
                } else {
                    scrollContainerVisibility = 0;
                }
            } else {
                scrollContainerVisibility = 0;
            }
            // Yearly price visibility depends on yearlyFlag(), which is refreshed by field id 18
            // (bit 256) or a new presenter.
            yearlyPriceFlag = (dirtyFlags & 4353) != 0 && Presenter != null ? Presenter.yearlyFlag() : false;
            long loadingDirty = dirtyFlags & 6145;
            if (loadingDirty != 0) {
                boolean showLoading;
                if (Presenter != null) {
                    showLoading = Presenter.showLoading();
                } else {
                    showLoading = false;
                }
                if (loadingDirty != 0) {
                    dirtyFlags |= showLoading ? 262144L : 131072L;
                }
                // loadingVisibility is applied to the root of the included loading layout: GONE
                // unless showLoading() is true.
                if (!showLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // The monthly texts depend on bit 32 from field id 7, as well as bit 1 and the full
            // refresh.
            if ((dirtyFlags & 4129) != 0) {
                if (Presenter != null) {
                    monthlyPriceText = Presenter.getMonthlyPrice();
                }
                // monthlyPriceText first holds the raw price for both formats, then is replaced by
                // the formatted line for monthlyPrice.
                String monthlyPriceLine = String.format("%s / %s", monthlyPriceText, this.monthlyPrice.getResources().getString(R.string.month));
                monthlySubtitleText = String.format(this.monthlySubtitle.getResources().getString(R.string.sub_desc), monthlyPriceText, this.monthlySubtitle.getResources().getString(R.string.month));
                monthlyPriceText = monthlyPriceLine;
            } else {
                monthlySubtitleText = null;
            }
            long termsDirty = dirtyFlags & 4609;
            // Terms visibility uses mask 4609, which adds bit 512 from field id 17.
            if (termsDirty != 0) {
                boolean showTerms;
                if (Presenter != null) {
                    showTerms = Presenter.showTermsText();
                } else {
                    showTerms = false;
                }
                if (termsDirty != 0) {
                    dirtyFlags |= showTerms ? 65536L : 32768L;
                }
                if (showTerms) {
                    termsVisibility = 0;
                }
            } else {
                // This value is not applied in this branch, since the terms visibility update uses
                // the same 4609 mask.
                termsVisibility = 0;
            }
            // This drives lifetimePrice visibility; it is false with no presenter, and bindVisible
            // receives that false.
            if ((dirtyFlags & 4113) != 0 && Presenter != null) {
                lifetimePriceFlag = Presenter.lifetimeFlag();
            } else {
                lifetimePriceFlag = false;
            }
        } else {
            // Nothing is dirty here, so these defaults reach no view: every update below is
            // guarded by a mask within 8191.
            monthlyPriceText = null;
            monthlySubtitleText = null;
            yearlyTitleText = null;
            yearlyPriceText = null;
            termsString = null;
            subtitleString = null;
            lifetimePriceText = null;
            termsVisibility = 0;
            featuresContainerVisibility = 0;
            featuresLayoutVisibility = 0;
            overlayFlag = false;
            lifetimePriceFlag = false;
            monthlyPriceFlag = false;
            scrollContainerVisibility = 0;
            yearlyPriceFlag = false;
            loadingVisibility = 0;
        }
        // Listeners and the back button are set only on a full refresh, since only 4096 is tested
        // here.
        if ((4096 & dirtyFlags) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.yearlyOption.setOnClickListener(this.yearlyClickListener);
            // The listener ids decide the handler: termsText gets id 5, routed to onTermsClick,
            // and monthlyOption below gets id 3, routed to onMonthlyClick.
            this.termsText.setOnClickListener(this.privacyClickListener);
            this.purchaseButton.setOnClickListener(this.purchaseClickListener);
            // The back button shows only when MiscUtil.isLegacyMode() is false, and this is
            // rechecked only on a full refresh.
            BindingAdapters.bindVisible(this.backButton, !MiscUtil.isLegacyMode());
            this.restoreOption.setOnClickListener(this.restoreClickListener);
            this.monthlyOption.setOnClickListener(this.termsClickListener);
        }
        // Each update below runs only when its mask matches, so a field change rewrites just the
        // views that depend on it. For example, field 23 (bit 128) touches only the yearly texts.
        if ((4129 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.monthlySubtitle, monthlySubtitleText);
            TextViewBindingAdapter.setText(this.monthlyPrice, monthlyPriceText);
        }
        if ((dirtyFlags & 4225) != 0) {
            TextViewBindingAdapter.setText(this.yearlyPrice, yearlyPriceText);
            TextViewBindingAdapter.setText(this.yearlyTitle, yearlyTitleText);
        }
        if ((dirtyFlags & 4353) != 0) {
            BindingAdapters.bindVisible(this.yearlyPrice, yearlyPriceFlag);
        }
        if ((dirtyFlags & 4097) != 0) {
            TextViewBindingAdapter.setText(this.termsText, termsString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
        if ((4609 & dirtyFlags) != 0) {
            this.termsText.setVisibility(termsVisibility);
        }
        if ((4099 & dirtyFlags) != 0) {
            this.featuresContainer.setVisibility(featuresContainerVisibility);
            this.featuresLayout.setVisibility(featuresLayoutVisibility);
        }
        if ((5121 & dirtyFlags) != 0) {
            this.scrollContainer.setVisibility(scrollContainerVisibility);
        }
        if ((6145 & dirtyFlags) != 0) {
            // The visibility goes on the included binding's root view rather than on a field of
            // this class.
            this.loadingIndicator.getRoot().setVisibility(loadingVisibility);
        }
        if ((4101 & dirtyFlags) != 0) {
            // The loading overlay's visibility follows lifetimeFlag(), not showLoading().
            BindingAdapters.bindVisible(this.loadingOverlay, overlayFlag);
        }
        if ((4105 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lifetimePrice, lifetimePriceText);
        }
        if ((4113 & dirtyFlags) != 0) {
            BindingAdapters.bindVisible(this.lifetimePrice, lifetimePriceFlag);
        }
        if ((4161 & dirtyFlags) != 0) {
            BindingAdapters.bindVisible(this.monthlyPrice, monthlyPriceFlag);
        }
        // The included loading binding runs after all of this binding's views are updated.
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
    }

    @Override // callback.GeneratedClickListener.ClickListenerContract
    public final void handleClick(int view, View pixs) {
        if (view != 1) {
            if (view == 2) {
                PurchaseViewModel Presenter = this.presenter;
                if (Presenter != null) {
                    Presenter.onRestoreClick();
                }
            } else if (view == 3) {
                PurchaseViewModel Presenter2 = this.presenter;
                if (Presenter2 != null) {
                    Presenter2.onMonthlyClick();
                }
            } else if (view == 4) {
                PurchaseViewModel Presenter3 = this.presenter;
                if (Presenter3 != null) {
                    Presenter3.onYearlyClick();
                }
            } else if (view == 5) {
                PurchaseViewModel Presenter4 = this.presenter;
                if (Presenter4 != null) {
                    Presenter4.onTermsClick();
                }
            } else if (view == 6) {
                PurchaseViewModel Presenter5 = this.presenter;
                if (Presenter5 != null) {
                    Presenter5.onPurchaseClick();
                }
            }
        } else {
            // Id 1, the close listener, calls onCloseClick.
            PurchaseViewModel Presenter6 = this.presenter;
            if (Presenter6 != null) {
                Presenter6.onCloseClick();
            }
        }
    }
}
