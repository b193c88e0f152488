package pro.capture.screenshot.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.capture4.NavUtil;
import app.editor.CapturePreviewDialog;
import app.screenshot.model.CaptureItem;

/**
 * Hosts CapturePreviewDialog for a capture just taken; the dialog finishes this activity when it
 * closes.
 */
public class CaptureActivity extends AppCompatActivity {

    public static void launch(Context context, CaptureItem item) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("c_item", item);
        NavUtil.startActivityOrPending(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaptureItem item = getIntent().getParcelableExtra("c_item");
        if (item == null) {
            finish();
            return;
        }
        // A dialog restored after recreation has lost its item and dismisses itself, so a new one
        // is shown each time.
        CapturePreviewDialog.Companion.create(item).show(getSupportFragmentManager(), "CapturePreviewDialog");
    }
}
