/*
 * A dialog fragment that promotes another app. Tapping its install button or promo area opens the
 * app store page for a fixed package, and any tap on those areas or on the root closes the dialog.
 * showFrom goes through the Companion, which shows the dialog only from a FragmentActivity.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ShareUtil;

import androidx.fragment.app.FragmentActivity;

import pro.capture.screenshot.R;

import ui.host.DialogFragmentBase;

public final class SnapOcrDialog extends DialogFragmentBase implements View.OnClickListener {
    public static final Companion companion = new Companion();

    public static final void showFrom(Context context) {
        companion.showDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog listens to both buttons and to the root itself, so a tap on plain background
        // also dismisses it.
        View root = getLayoutInflater().inflate(R.layout.dialog_snap_ocr, container, false);
        root.findViewById(R.id.app_install).setOnClickListener(this);
        root.findViewById(R.id.app_promo_layout).setOnClickListener(this);
        root.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The prompt's text takes the row's width left beside the icon, so the window spans the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // A null view leaves id null, so nothing is opened and the dialog is just dismissed.
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        if (id != null && id == R.id.app_install
                || id != null && id == R.id.app_promo_layout) {
            ShareUtil.openAppStore(requireContext(), "com.example.textscanner");
        }
        // The dialog is dismissed after every click, whether or not the store was opened.
        dismiss();
    }

    public static final class Companion {
        public Companion() {
        }

        public final void showDialog(Context context) {
            Object obj = null;
            // The dialog is shown only when the context is a FragmentActivity. Any other context shows
            // nothing.
            if (context instanceof FragmentActivity) {
                obj = context;
            }
            // This cast can't fail, since obj is either null or an instance already checked.
            FragmentActivity baseFragment = (FragmentActivity) obj;
            if (baseFragment != null) {
                // The class name serves as the fragment tag.
                new SnapOcrDialog().show(baseFragment.getSupportFragmentManager(), SnapOcrDialog.class.getName());
            }
        }
    }
}
