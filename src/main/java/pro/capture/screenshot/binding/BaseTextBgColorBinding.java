/*
 * Abstract base for a text background color binding that has no named views, only presenter and
 * EditModel fields for a subclass to assign and read.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseTextBgColorBinding extends ViewDataBinding {
    protected pro.capture.screenshot.mvp.presenter.TextBgColorPresenter mTextBgColorPresenter;
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;

    protected BaseTextBgColorBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
