/*
 * Base for fragments whose layout comes from a generated data-binding class, found through
 * reflection. onCreate builds the presenter through the subclass hook and resolves the binding's
 * static inflate method. onCreateView then calls that method, stores the result in binding and
 * wires the presenter and lifecycle owner into it. The order matters, because onCreateView returns
 * no view when no inflate method was found.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.BasePresenter;
import app.capture4.MiscUtil;
import app.util.XLogger;

import java.lang.reflect.Method;

import androidx.databinding.ViewDataBinding;

/**
 * 视图绑定
 */
public abstract class BaseInflateFragment<T extends ViewDataBinding, P extends BasePresenter> extends PurchaseAwareFragment {

    public T binding;
    public P presenter;
    public Method inflateMethod;

    public abstract P createPresenter();

    public boolean isPresenterEnabled() {
        return true;
    }

    public Class<? extends ViewDataBinding> getBindingClass() {
        return MiscUtil.getTypeArgument((Class<?>) getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        inflateMethod = MiscUtil.getInflateMethod(getBindingClass());
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null presenter, as ControlFragment returns, is never registered as a lifecycle
        // observer.
        if (presenter != null && isPresenterEnabled()) {
            getLifecycle().addObserver(presenter);
        }

        if (inflateMethod == null) {
            return null;
        }

        try {
            // The null receiver means the inflate method is static; attachToParent is false
            // because the fragment manager adds the returned root itself.
            binding = (T) inflateMethod.invoke(null, inflater, container, false);
            // 绑定 presenter 数据变量（变量 ID 9）
            binding.setVariable(9, presenter);
            binding.setLifecycleOwner(this);
            return binding.getRoot();
        } catch (Exception ex) {
            XLogger.reportError(getClass().getName(), ex, "inflate error");
        }

        return null;
    }

}
