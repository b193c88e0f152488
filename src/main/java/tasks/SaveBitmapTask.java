/*
 * Writes the holder's bitmap to a new temp cache file named from saveParams.name, which also picks
 * the compress format. saveParams.code is passed to the save along with it. It returns an
 * ImageSize built from the fixed values 100 and 110 and the uri the save returned.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import api.AppConfig;

import service.ServiceLocator;

import app.screenshot.model.BitmapHolder;
import app.screenshot.model.ImageSize;
import app.screenshot.model.LabeledId;

import app.util.FileUtils;
import app.util.ImageUtil;

public class SaveBitmapTask extends ImageTask<BitmapHolder, ImageSize> {

    public final LabeledId saveParams;

    public SaveBitmapTask(LabeledId saveParams) {
        this.saveParams = saveParams;
    }

    @Override
    public ImageSize apply(BitmapHolder parcelBitmap) {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        final Bitmap bitmap = parcelBitmap.bitmap;
        // The chosen format names the file, so a shaped crop is written in it too.
        Bitmap.CompressFormat format = ImageUtil.getCompressFormat(saveParams.name);
        Uri destination = ImageUtil.saveBitmap(context,
                bitmap, Uri.fromFile(FileUtils.createTempCacheFile(saveParams.name)),
                format, saveParams.code, true);
        return new ImageSize(100, 110, destination);
    }
}
