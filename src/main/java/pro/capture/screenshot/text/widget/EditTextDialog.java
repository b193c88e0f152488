/*
 * Dialog for typing text. It is created with starting text and a CancelableView callback, and
 * fills its input field when bound. Once shown, it focuses the field and opens the keyboard after
 * a short delay. A click on either header view reports a cancel or the typed text to the callback,
 * then closes the dialog. A height watcher on the content view closes the dialog when the keyboard
 * hides, and both the show listener and the watcher are released in onDestroyView.
 */
package pro.capture.screenshot.text.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.TextInputBinding;
import pro.capture.screenshot.component.dialog.BaseBindingDialog;
import pro.capture.screenshot.component.layout.ViewHeightWatcher;
import pro.capture.screenshot.mvp.view.CancelableView;
import pro.capture.screenshot.util.KeyboardHelper;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;

public class EditTextDialog
    extends BaseBindingDialog
    implements View.OnClickListener, ViewHeightWatcher.HeightChangeListener {
  public static final String TAG = SystemUtils.getSimpleClassName(EditTextDialog.class);

  private String initialText;
  private CancelableView callback;
  private ViewHeightWatcher keyboardWatcher;

  /**
   * Sets the fields directly on the new instance. This is the only place the callback is assigned,
   * so onClick depends on the dialog being built here.
   */
  public static EditTextDialog newInstance(String initialText, CancelableView callback) {
    EditTextDialog dialog = new EditTextDialog();
    dialog.callback = callback;
    dialog.initialText = initialText;
    return dialog;
  }

  private void focusAndShowKeyboard() {
    ((TextInputBinding) binding).inputEditText.requestFocus();
    KeyboardHelper.showKeyboard(((TextInputBinding) binding).inputEditText);
  }

  private void onDialogShown(DialogInterface dialog) {
    ((TextInputBinding) binding).inputEditText.postDelayed(this::focusAndShowKeyboard, 100L);
  }

  @Override public void onBind(ViewDataBinding bindable) {
    TextInputBinding binder = (TextInputBinding) bindable;
    bindContent(binder);
  }

  public void bindContent(TextInputBinding binding) {
    // Null or empty text clears the field. Otherwise the cursor goes after the last character,
    // e.g. position 5 for "Hello".
    if (!TextUtils.isEmpty(initialText)) {
      binding.inputEditText.setText(initialText);
      binding.inputEditText.setSelection(initialText.length());
    } else {
      binding.inputEditText.setText("");
    }
    binding.subtitleView.setOnClickListener(this);
    binding.titleView.setOnClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.c_;
  }

  @Override public String getFragmentTag() {
    return SystemUtils.getSimpleClassName(EditTextDialog.class);
  }

  /**
   * Any report that the keyboard is hidden dismisses the dialog. Allowing state loss lets this
   * dismissal run even after the host's state has been saved.
   */
  @Override public void onHeightChanged(boolean isKeyboardShowing, int keyboardHeight) {
    if (!isKeyboardShowing) {
      dismissAllowingStateLoss();
    }
  }

  /**
   * Empty hook for subclasses. onBindingCreated calls it with the binding already cast.
   */
  protected void onContentBound(TextInputBinding binding) {
  }

  @Override protected void onBindingCreated(ViewDataBinding bindable) {
    onContentBound((TextInputBinding) bindable);
  }

  @Override public void onClick(View v) {
    // Both recognised ids report request id q5, one as a cancel and one with the field's text. Any
    // other id skips the callback but still dismisses.
    switch (v.getId()) {
      case R.id.py:
        callback.cancel(R.id.q5);
        break;
      case R.id.q2:
        callback.dispatch(R.id.q5,
            ScreenUtil.toStringSafe(((TextInputBinding) binding).inputEditText.getText()));
        break;
    }
    dismiss();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // This show listener starts the delayed focus, and onDestroyView clears it again.
    dialog.setOnShowListener(this::onDialogShown);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The watcher is attached to the created content view and reports to onHeightChanged.
    keyboardWatcher = new ViewHeightWatcher(view, this);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setOnShowListener(null);
    }
    if (keyboardWatcher != null) {
      keyboardWatcher.destroy();
    }
  }
}
