/*
 * Abstract base for the sticker edit binding. It holds an included TabBarBinding and a ViewPager,
 * plus presenter and EditModel fields that a subclass fills. Views arrive from the subclass
 * constructor.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseStickerEditBinding extends ViewDataBinding {
    public final pro.capture.screenshot.binding.TabBarBinding stickerPanel;
    public final androidx.viewpager.widget.ViewPager stickerPager;
    protected pro.capture.screenshot.mvp.presenter.StickerEditPresenter mStickerPresenter;
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;

    protected BaseStickerEditBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , pro.capture.screenshot.binding.TabBarBinding stickerPanel
        , androidx.viewpager.widget.ViewPager stickerPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerPanel = stickerPanel;
        // Makes this binding the container of the tab bar binding; the subclass later invalidates
        // it, checks it and rebinds it along with itself.
        setContainedBinding(this.stickerPanel);
        this.stickerPager = stickerPager;
    }
}
