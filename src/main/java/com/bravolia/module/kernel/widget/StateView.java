package com.bravolia.module.kernel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ThemeUtil;

import com.bravolia.module.kernel.R;

/**
 * A FrameLayout that inflates each state view the first time it is needed, keeps it, and through
 * showOnly shows one state view while hiding the others.
 */
public final class StateView extends FrameLayout {

    public int emptyResource;
    public int loadingResource;
    public int retryResource;
    public int customResource;
    public int errorResource;

    public View contentView;
    public View emptyView;
    public View loadingView;
    public View customView;
    public View errorView;

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        emptyResource = a.getResourceId(R.styleable.StateView_emptyResource, R.layout.kn_view_state_empty);
        retryResource = a.getResourceId(R.styleable.StateView_retryResource, R.layout.kn_view_state_retry);
        loadingResource = a.getResourceId(R.styleable.StateView_loadingResource, R.layout.kn_view_circular_loading);
        customResource = a.getResourceId(R.styleable.StateView_customResource, R.layout.kn_view_state_custom);
        // Unlike the other states, the error state gets no default layout from here.
        errorResource = a.getResourceId(R.styleable.StateView_errorResource, 0);
        // Recycle only after every attribute has been read, because a recycled TypedArray must not
        // be read again.
        a.recycle();

        if (getBackground() == null) {
            // without a background of its own, fall back to the theme's background color
            int color = ThemeUtil.resolveThemeAttr(context, android.R.attr.colorBackground);
            setBackgroundColor(color);
        }
    }

    /**
     * Each call inflates and adds a new child, so callers keep the result in a field and inflate
     * only while that field is null. Passing false lets the inflater use this view's layout params
     * before addView attaches the view.
     */
    public View inflateView(int resource) {
        if (resource == 0) {
            throw new IllegalArgumentException("StateView must have a valid layoutResource");
        }
        View view = LayoutInflater.from(getContext()).inflate(resource, this, false);
        addView(view);
        return view;
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * StateView won't change the current state when invoking this method.
     * This method will make StateView completely gone.
     */
    public void hide() {
        // The child visibilities are left as they are, so the next show call only has to make this
        // view visible again.
        setVisibility(GONE);
    }

    /**
     * You can invoke this method to display emptyView.
     * If emptyView is null, StateView will try to inflate the empty view according to the empty resource.
     *
     * @param view click listener for the empty view
     */
    public View showEmpty(OnClickListener view) {
        // The listener is attached only on first inflation, so a different listener passed later
        // is ignored.
        if (emptyView == null) {
            emptyView = inflateView(emptyResource);
            emptyView.setOnClickListener(view);
        }
        showOnly(emptyView);

        return emptyView;
    }


    /**
     * You can invoke this method to display errorView.
     * If errorView is null, StateView will try to inflate the error view.
     */

    public View showError() {
        // Same as showError(listener) with no click listener.
        return showError(null);
    }

    public View showError(OnClickListener listener) {
        // As with the empty view, only the first listener passed is ever attached.
        if (errorView == null) {
            errorView = inflateView(errorResource);
            errorView.setOnClickListener(listener);
        }
        showOnly(errorView);
        return errorView;
    }

    /**
     * 设置空布局资源
     *
     * @param emptyResource
     */
    public void setEmptyResource(int emptyResource) {
        // This has no effect once the empty view has been inflated, because that view is cached.
        this.emptyResource = emptyResource;
    }

    /**
     * Returns 0 when the theme does not resolve the attribute. For example, a value of 56dp on a
     * screen with density 2.0 gives 112 px.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * You can invoke this method to display loadingView.
     * If loadingView is null, StateView will try to inflate the loading view according to the loading resource.
     */

    public View showLoading() {
        if (loadingView == null) {
            loadingView = inflateView(loadingResource);
        }
        showOnly(loadingView);
        return loadingView;
    }

    /**
     * 设置布局资源
     *
     * @param loadingResource
     */
    public void setLoadingResource(int loadingResource) {
        // This is ignored once the loading view exists.
        this.loadingResource = loadingResource;
    }

    /**
     * 只显示当前资源文件
     *
     * @param view
     */
    public void showOnly(View view) {
        // This view is made visible first, since hide() may have set it GONE.
        setVisibility(VISIBLE);
        setViewVisibility(view, VISIBLE);
        if (emptyView == view) {
            setViewVisibility(loadingView, GONE);
            setViewVisibility(customView, GONE);
            setViewVisibility(contentView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (loadingView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(customView, GONE);
            setViewVisibility(contentView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (customView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(contentView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (errorView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(customView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(contentView, GONE);
        } else {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(customView, GONE);
            setViewVisibility(errorView, GONE);
        }
    }

    /**
     * 设置重试界面的资源文件
     *
     * @param retryResource
     */
    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

}
