/*
 * Text editing panel with three tabs (style, border and control) that swap child fragments into
 * one container. Selecting a tab calls its show method, which removes floating tools and adds the
 * child only when its tag is absent. confirm and cancel forward to the text style host for
 * main_text. Before that, confirm stops when the device is not rooted and the host reports any
 * border styles, and shows a prompt that either clears the borders or opens the purchase dialog.
 * Purchase updates reach only the border child.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.capture.listener.TextPresenter;
import app.capture4.Analytics;
import app.capture4.AppDialogUtil;
import app.capture4.MiscUtil;
import app.input.DimensionView;
import app.input.LoadingView;
import app.input.TextStyleView;
import app.render.BorderShape;
import app.util.AppInfo;
import app.util.ImageUtil;
import app.util.ScreenUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentTextEditBinding;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 文本编辑
 */
public class TextEditFragment extends EditFragment<FragmentTextEditBinding, TextPresenter> implements LoadingView, TabLayout.OnTabSelectedListener {

    public static final String TAG = MiscUtil.getClassName(TextEditFragment.class);
    /**
     * Text style view that the presenter and child tabs act on; the target of confirm and cancel.
     */
    public TextStyleView editorHost;
    /**
     * Passed to the control tab as the view its controls adjust.
     */
    public DimensionView host;

    public static TextEditFragment newInstance(TextStyleView editorHost, DimensionView host) {
        TextEditFragment fragment = new TextEditFragment();
        fragment.editorHost = editorHost;
        fragment.host = host;
        return fragment;
    }

    @Override
    public void confirm(int code, Object... values) {
        // 非专业版，检查文本边框是否为专业版
        if (!AppInfo.isRooted() && checkBorderPremium()) {
            // Returning here keeps the edit open and the text unapplied while the prompt is shown.
            return;
        }

        // 移除浮动工具窗口
        removeFloatTools();

        // 更新文本
        editorHost.confirm(R.id.main_text, values);
    }

    /**
     * 校验文本样式是否为专业版
     *
     * @return 文本边框是否为专业版
     */
    private boolean checkBorderPremium() {
        // Every style returned is treated as premium; a null or empty list lets confirm go on.
        List<BorderShape.BorderType> styles = editorHost.getTextStyles();
        if (styles == null || styles.isEmpty()) {
            return false;
        }

        // 弹出提示框
        List<Drawable> pramiums = new ArrayList<>();
        BorderShape.BorderType style;
        for (Iterator<BorderShape.BorderType> itr = styles.iterator(); itr.hasNext(); ) {
            style = itr.next();
            // Icons are collected in list order for the prompt.
            Drawable drawable = ImageUtil.getDrawable(style.getIconResId());
            pramiums.add(drawable);
        }

        // onTextBorderConfirm and onPurchaseCancelled are the prompt's two outcomes, and each
        // dismisses the prompt itself.
        AppDialogUtil.showPermissionDialog(getContext(), pramiums, this::onTextBorderConfirm, this::onPurchaseCancelled);
        // True makes confirm return without applying the text.
        return true;
    }

    /**
     * 显示内购弹框
     */
    public final void showPurchaseDialog() {
        // A PurchaseDialog already held under this tag is reused and shown only when isVisible() is
        // false, so it is not shown twice.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("PurchaseDialog");
        if (fragment instanceof PurchaseDialog) {
            if (!fragment.isVisible()) {
                ((PurchaseDialog) fragment).show(fragmentManager, "PurchaseDialog");
            }
        } else {
            // Registers a new dialog under the same tag, so the next call finds and reuses it.
            PurchaseDialog.newInstance("ImageEdit_TextBorder", true, null).show(fragmentManager, "PurchaseDialog");
        }
    }

    /**
     * 还原为无边框
     *
     * @param dialog DialogInterface
     */
    public final Void onTextBorderConfirm(DialogInterface dialog) {
        // Clears the host's text borders, then, if the border tab is attached, selects the entry
        // whose id is the NONE text resource so the selector matches.
        editorHost.clearTextBorders();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TextBorderFragment.TAG);
        if (fragment instanceof TextBorderFragment) {
            ((TextBorderFragment) fragment).binding.selectView.setSelectedId(BorderShape.BorderType.NONE.getTextResId());
        }
        // Dismissed after the borders are cleared and the selector is updated.
        dialog.dismiss();
        return null;
    }

    /**
     * 打开内购弹框
     *
     * @param dialog DialogInterface
     */
    public final Void onPurchaseCancelled(DialogInterface dialog) {
        // Opens or reuses the purchase dialog before closing the prompt.
        showPurchaseDialog();
        dialog.dismiss();
        return null;
    }

    /**
     * 切换子Fragment
     *
     * @param fragment 新显示的Fragment
     */
    public final void showChildFragment(Fragment fragment, String tagName) {
        // replace removes whatever child is in the container, so only one tab fragment exists at a
        // time. commit runs later, so findFragmentByTag may not see the new child straight away.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.text_edit_container, fragment, tagName);
        transaction.commit();
    }

    public void showTextBorderTab() {
        // 移除浮动工具窗口
        removeFloatTools();

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TextBorderFragment.TAG);
        // A tag already present means this tab is showing, so nothing is re-added and no click is
        // logged.
        if (fragment == null) {
            // 打点
            Analytics.logClick("ImageEdit", "text_border");

            // 创建Fragment
            fragment = TextBorderFragment.newInstance(editorHost);
            // 显示fragment
            showChildFragment(fragment, TextBorderFragment.TAG);
        }
    }

    public void showTextStyleTab() {
        // 移除浮动工具窗口
        removeFloatTools();

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TextStyleFragment.TAG);
        if (fragment == null) {
            // 打点
            Analytics.logClick("ImageEdit", "text_style");

            // 创建Fragment
            fragment = TextStyleFragment.newInstance(editorHost);
            // 显示fragment
            showChildFragment(fragment, TextStyleFragment.TAG);
        }
    }

    public void showTextControlTab() {
        // 移除浮动工具窗口
        removeFloatTools();

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(ControlFragment.TAG);
        if (fragment == null) {
            // 打点
            Analytics.logClick("ImageEdit", "text_control");

            // The controls adjust main_text through host, with 8 dp side padding and the secondary
            // action height. marginTop stays 0.
            ControlFragment.ControlOptions options = new ControlFragment.ControlOptions()
                    .setViewId(R.id.main_text)
                    .setControlView(host)
                    .setVisible(false)
                    .setRatio(6.0F)
                    .setPadding(ScreenUtil.dpToPx(8.0F))
                    .setHeight(ScreenUtil.getDimensionPx(R.dimen.action_second_height))
                    .setFullWidth(true);
            fragment = ControlFragment.newInstance(options);
            showChildFragment(fragment, ControlFragment.TAG);
        }
    }

    @Override
    public void onPurUpdate(boolean bought) {
        // Only the border child gets the update, and only while it is attached under its tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TextBorderFragment.TAG);
        if (fragment instanceof TextBorderFragment) {
            ((TextBorderFragment) fragment).onPurUpdate(bought);
        }
    }

    @Override
    public void onDestroyView() {
        // Floating tools are removed before super tears down the view.
        removeFloatTools();
        super.onDestroyView();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tags are set in onViewCreated. Any tag other than style or border, including
        // ControlFragment.TAG or null, opens the control tab.
        String tag = (String) tab.getTag();
        if (TextStyleFragment.TAG.equals(tag)) {
            this.showTextStyleTab();
        } else if (TextBorderFragment.TAG.equals(tag)) {
            this.showTextBorderTab();
        } else {
            this.showTextControlTab();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. A press with floating tools open closes them; a press with none
        // cancels the text edit.
        if (!hasFloatTools()) {
            // 退出编辑文本模式
            editorHost.cancel(R.id.main_text);
        } else {
            removeFloatTools();
        }
        return true;
    }

    @Override
    public void cancel(int viewId) {
        // 移除浮动工具窗口
        removeFloatTools();

        // 退出编辑文本模式
        editorHost.cancel(R.id.main_text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The style tab is shown before the tabs exist; tab order is style, border, control, each
        // tagged with the TAG onTabSelected matches.
        this.showTextStyleTab();
        // The presenter and its state come from createPresenter, run in onCreate, and are bound to
        // the segment view here.
        binding.segmentEditText.setClickHandler(presenter);
        binding.segmentEditText.setViewModel(presenter.state);

        // 初始化分段内容
        TabLayout tabs = binding.segmentEditText.tabLayout;
        TabLayout.Tab tab = tabs.newTab().setTag(TextStyleFragment.TAG).setText(getString(R.string.action_text_style));
        tabs.addTab(tab);
        tab = tabs.newTab().setTag(TextBorderFragment.TAG).setText(getString(R.string.action_text_border));
        tabs.addTab(tab);
        tab = tabs.newTab().setTag(ControlFragment.TAG).setText(getString(R.string.action_adjust));
        tabs.addTab(tab);
        // Registered after the tabs are added. TabLayout selects the first tab added without
        // calling this listener, so the style tab is shown directly above.
        tabs.addOnTabSelectedListener(this);
    }

    public void setTextVisible(boolean visible) {
        // Visibility flows through the presenter state bound to the segment view.
        presenter.state.setVisible(visible);
    }

    @Override
    public TextPresenter createPresenter() {
        // The presenter receives this fragment, which implements LoadingView.
        return new TextPresenter(this);
    }
}
