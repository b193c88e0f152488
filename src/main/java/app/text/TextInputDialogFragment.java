/*
 * Shows a bottom dialog with one edit text plus done and cancel buttons, seeded with the text
 * given to newInstance. setupBinding fills the field and wires the clicks, the text watcher and a
 * back-key hook. The show listener set in onCreateDialog then focuses the field and opens the
 * keyboard after a short delay. afterTextChanged hides the done button while the field is empty,
 * so confirm can only be reached with text. The back key closes the dialog without calling the
 * listener.
 */
package app.text;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture4.MiscUtil;
import app.dialog.BottomDialogFragment;
import app.editor.ViewLifecycleOwnerProvider;
import app.input.MessageView;
import app.util.KeyboardUtil;
import app.viewbind.ViewBindingLazy;
import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.FragmentTextInputBinding;
import viewbind.ContentHost;

/**
 * Bottom dialog for editing text. Done sends the current text through listener.confirm, cancel
 * calls listener.cancel, and both then dismiss.
 */
public class TextInputDialogFragment extends BottomDialogFragment implements View.OnClickListener, TextWatcher, ContentHost {
    public static final String TAG = MiscUtil.getClassName(TextInputDialogFragment.class);

    public Bitmap bitmap;
    public int itemIndex;
    public ViewBindingLazy<FragmentTextInputBinding> binding = new ViewBindingLazy<>(kotlin.jvm.JvmClassMappingKt.getKotlinClass(FragmentTextInputBinding.class), this, kotlin.LazyKt.lazy(new ViewLifecycleOwnerProvider(this)));

    public MessageView listener;
    public String text;

    /**
     * Values are assigned straight to the fields. listener must be non-null, since onClick calls
     * it without a check. A null or empty str starts with an empty field and a hidden done button.
     */
    public static TextInputDialogFragment newInstance(String str, Bitmap bitmap2, int i, MessageView messageView) {
        TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
        textInputDialogFragment.text = str;
        textInputDialogFragment.listener = messageView;
        textInputDialogFragment.bitmap = bitmap2;
        textInputDialogFragment.itemIndex = i;
        return textInputDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The show listener only forwards to onDialogShown; onDestroyView removes it again.
        onCreateDialog.setOnShowListener(dialogInterface -> onDialogShown(dialogInterface));
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setupBinding(binding.getValue());
        return binding.getValue().getRoot();
    }

    @Override
    public ViewGroup getHostView() {
        // Null before onCreateView and after the view is destroyed; the cast assumes the root view
        // is a ViewGroup.
        return (ViewGroup) getView();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // style 1: no title
        setStyle(1, R.style.TextInputDialog);
    }

    public void setupBinding(FragmentTextInputBinding fragmentTextInputBinding) {
        // The watcher is attached only after the initial text is set, so this setText never
        // reaches afterTextChanged and the done button's starting visibility has to be set here.
        // Moving the cursor to the end lets typing append; for "Hi" the selection becomes 2.
        if (!TextUtils.isEmpty(this.text)) {
            fragmentTextInputBinding.editText.setText(this.text);
            fragmentTextInputBinding.editText.setSelection(this.text.length());
        } else {
            fragmentTextInputBinding.editText.setText("");
            fragmentTextInputBinding.doneButton.setVisibility(View.INVISIBLE);
        }
        fragmentTextInputBinding.editText.addTextChangedListener(this);
        fragmentTextInputBinding.doneButton.setOnClickListener(this);
        fragmentTextInputBinding.cancelButton.setOnClickListener(this);
        fragmentTextInputBinding.editText.setOnKeyEventPreImeListener((view, keyEvent) -> {
            return handleKeyEvent(view, keyEvent);
        });
    }

    public final boolean handleKeyEvent(View view, KeyEvent keyEvent) {
        // Only the back key is handled; every other key returns false and goes on to the editor
        // and keyboard.
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // The first down is tracked and consumed. Repeated downs, with a repeat count above 0,
        // fall through to return false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            view.getKeyDispatcherState().startTracking(keyEvent, this);
            return true;
        }

        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // On release the dialog is dismissed directly, so listener.cancel is not called on
            // this path, unlike with the cancel button.
            view.getKeyDispatcherState().handleUpEvent(keyEvent);
            dismiss();
            return true;
        }

        return false;
    }

    public final void focusAndShowKeyboard() {
        binding.getValue().editText.requestFocus();
        KeyboardUtil.showKeyboard(binding.getValue().editText);
    }

    public final void onDialogShown(DialogInterface dialogInterface) {
        // Focus and the keyboard request wait 100 ms after the dialog shows, so they run once its
        // window is up; Done or Cancel may have closed the dialog (and its view) before then.
        binding.getValue().editText.postDelayed(() -> {
            if (null != getView()) {
                focusAndShowKeyboard();
            }
        }, 100L);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as the
        // field empties and refills.
        if (editable != null) {
            if (TextUtils.isEmpty(editable.toString())) {
                binding.getValue().doneButton.setVisibility(View.INVISIBLE);
            } else {
                binding.getValue().doneButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Detaches the show listener set in onCreateDialog, so the dialog holds no callback
            // into this fragment once its view is gone.
            dialog.setOnShowListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // dismiss runs after any click, even one from a view with neither id. Both branches report
        // R.id.text_input as the source id, and done sends the field's text at the moment of the
        // click.
        int id = view.getId();
        if (id == R.id.text_done) {
            this.listener.confirm(R.id.text_input, binding.getValue().editText.getText().toString());
        } else if (id == R.id.text_cancel) {
            this.listener.cancel(R.id.text_input);
        }
        dismiss();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
