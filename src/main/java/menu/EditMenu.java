package menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import app.menu.MenuUtils;

import pro.capture.screenshot.R;

import services.ServiceImplementation;

/**
 * Toolbar menu of the image editor. Its only item is edit_save, the same single save action the
 * stitch editor shows, so that menu resource is shared.
 */
@ServiceImplementation(EditMenu.Default.class)
public interface EditMenu {
    void onCreateMenu(Context context, MenuInflater inflater, Menu menu);

    class Default implements EditMenu {
        @Override
        public void onCreateMenu(Context context, MenuInflater inflater, Menu menu) {
            MenuUtils.inflate(inflater, context, R.menu.menu_stitch_edit, menu);
        }
    }
}
