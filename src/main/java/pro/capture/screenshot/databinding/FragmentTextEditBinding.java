/*
 * Declares the view fields and bindable variables used by the text-edit layout's binding: an
 * included segment editor binding, a container frame, a segment list, the style view model and a
 * text presenter. The static inflate methods inflate the fragment_text_edit layout and cast the
 * result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.screenshot.model.IconItem;

import app.capture.listener.TextPresenter;

import viewmodel.TextStyleViewModel;

public abstract class FragmentTextEditBinding extends ViewDataBinding {

    public final SegmentEditTextBinding segmentEditText;
    public final FrameLayout editContainer;
    public List<IconItem> segments;
    public TextStyleViewModel viewModel;
    public TextPresenter textEditListener;

    public FragmentTextEditBinding(Object bindingComponent, View root, int localFieldCount,
                                   SegmentEditTextBinding segmentEditText, FrameLayout editContainer) {
        super(bindingComponent, root, localFieldCount);
        this.segmentEditText = segmentEditText;
        this.editContainer = editContainer;
    }

    /**
     * Uses the app's default binding component. The layout must resolve to a
     * FragmentTextEditBinding, or the cast in inflateWithBinding fails.
     */
    public static FragmentTextEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextEditBinding inflateWithBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentTextEditBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_text_edit, root, attachToRoot, bindingComponent);
    }
}
