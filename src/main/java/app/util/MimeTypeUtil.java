package app.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Mime type of a file, told by its name's extension.
 */
public final class MimeTypeUtil {

    private MimeTypeUtil() {
    }

    /**
     * The type the platform knows for the file's extension (case ignored), else the one the JDK
     * table knows; null when the name has no extension or neither knows it.
     * Example: "Screenshot_1.PNG" gives "image/png".
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName("f." + extension);
        }
        return type;
    }
}
