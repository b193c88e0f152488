/*
 * Drives the accessibility capture row from a CaptureSettingsModel and a SettingsPresenter. The
 * dirty bits are 0x1 when the status toggles, 0x2 when the data is replaced, 0x4 when the
 * presenter is replaced and 0x8 for a full refresh; they accumulate in mDirtyFlags.
 * executeBindings groups them into mask 0xb for the title's text and color and mask 0xc for the
 * container's click handler, so changing one input leaves the other's view untouched. The status
 * is observed through slot 0. FeatureConfig is read during a pass but is not watched for changes.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.capture4.FeatureConfig;

    /**
     * Binds CaptureSettingsModel.status to the title's text and color, and binds the SettingsPresenter
     * to clicks on the container.
     */
    public class SegmentCaptureAcsV2BindingImpl extends SegmentCaptureAcsV2Binding   {

    /**
     * Holds the FlexboxLayout from slot 0; here it is used only to clear its tag.
     */
    public final FlexboxLayout mboundView1;
    /**
     * Created once, on the first pass that has a presenter, and reused afterward; later passes
     * only swap the presenter it forwards to.
     */
    public SegmentCaptureAcsV2BindingImpl.ClickDelegate mClickHandler;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // auto_scroll_title is found by id into slot 3. Slots 0 to 2 are found by their layout
        // tags.
        sViewsWithIds.put(pro.capture.screenshot.R.id.auto_scroll_title, 3);

    }

    public SegmentCaptureAcsV2BindingImpl(DataBindingComponent bindingComponent, View root) {

        // Four slots are needed because the next constructor reads indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureAcsV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2 becomes titleView, slot 3 descriptionView and slot 1 container; the single
        // observable slot holds the status.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]

        );
        this.titleView.setTag(null);
        this.mboundView1 = (FlexboxLayout) bindings[0];
        this.mboundView1.setTag(null);
        // The tagged views have their lookup tags cleared. descriptionView was found by id, so it
        // is skipped.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 belongs to both masks, 0xb and 0xc, so a full refresh updates both the title and
            // the click handler.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        // Id 21 carries the data and id 9 the presenter; any other id returns false.
        if (21 == variableId) {
            setData((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setClickListener((SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(SettingsPresenter ClickListener) {
        this.mModel = ClickListener;
        synchronized(this) {
            // 0x4 falls only in mask 0xc, so a new presenter rewires the click handler without
            // touching the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setData(CaptureSettingsModel Data) {
        this.mViewData = Data;
        synchronized(this) {
            // 0x2 falls only in mask 0xb, so new data refreshes the title but not the click
            // handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the status; other slots are ignored.
                return onChangeDataStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDataStatus(ObservableBoolean DataStatus, int fieldId) {
        // ObservableBoolean.set reports field id 0, which sets bit 0x1, itself part of mask 0xb.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel data = mViewData;
        int androidTextColorChecked = 0;
        boolean dataStatusGetValue = false;
        java.lang.String androidTextAcsAccessibilityTextStr = null;
        SettingsPresenter clickListener = mModel;
        ObservableBoolean dataStatus = null;
        SegmentCaptureAcsV2BindingImpl.ClickDelegate clickListenerClickHandlerClickListenerNull = null;

        // Mask 0xb matches a status toggle, new data or a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {

                if (data != null) {
                    // read data.status
                    dataStatus = data.status;
                }


            // Moves the slot-0 listener to the current data's status, or detaches it when there is
            // no data.
            updateRegistration(0, dataStatus);


                // No data or no status leaves the value false, which selects a hint text and
                // color_red.
                if (dataStatus != null) {
                    // read data.status.get()
                    dataStatusGetValue = dataStatus.get();
                }
            if ((dirtyFlags & 0xbL) != 0) {
                if (dataStatusGetValue) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // the description shows the enabled state, otherwise the hint that fits FeatureConfig
                if (dataStatusGetValue) {
                    // Example: status true shows accessibility_enabled in checkedAccent. Status
                    // false with FeatureConfig.isAcsCaptureEnabled() true shows
                    // auto_scroll_screenshot_desc_34 in color_red. Both false shows
                    // auto_scroll_screenshot_desc in color_red. Strings come from titleView's
                    // resources.
                    androidTextAcsAccessibilityTextStr = titleView.getResources().getString(pro.capture.screenshot.R.string.accessibility_enabled);
                }
                else if (FeatureConfig.isAcsCaptureEnabled()) {
                    androidTextAcsAccessibilityTextStr = titleView.getResources().getString(pro.capture.screenshot.R.string.auto_scroll_screenshot_desc_34);
                }
                else {
                    androidTextAcsAccessibilityTextStr = titleView.getResources().getString(pro.capture.screenshot.R.string.auto_scroll_screenshot_desc);
                }
                // getColorFromResource turns the chosen color id into a color int through
                // titleView.
                androidTextColorChecked = ViewDataBinding.getColorFromResource(titleView, dataStatusGetValue ? pro.capture.screenshot.R.color.checkedAccent : pro.capture.screenshot.R.color.color_red);
        }
        // With a presenter, the shared ClickDelegate is pointed at it and used as the listener.
        // With none, null is used, so the container loses its click listener.
        if ((dirtyFlags & 0xcL) != 0) {

                // read clickListener != null ? clickListener.onClick : null
                clickListenerClickHandlerClickListenerNull = (((clickListener) != (null))) ? (((mClickHandler == null) ? (mClickHandler = new SegmentCaptureAcsV2BindingImpl.ClickDelegate()) : mClickHandler).setValue(clickListener)) : (null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Text and color are applied under the same mask, so both always reflect the same
                // status value.
                this.titleView.setTextColor(androidTextColorChecked);
            TextViewBindingAdapter.setText(this.titleView, androidTextAcsAccessibilityTextStr);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setOnClickListener(clickListenerClickHandlerClickListenerNull);
        }
    }
    /**
     * Wraps a SettingsPresenter as a View.OnClickListener, so one listener object can stay on the
     * container while the presenter behind it changes.
     */
    public  static class ClickDelegate implements android.view.View.OnClickListener{
        public SettingsPresenter value;
        public ClickDelegate setValue(SettingsPresenter value) {
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // When installed through executeBindings, value is never null, because a null
            // presenter leads to no listener being set.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
