package filepicker;

import android.net.Uri;

import java.io.File;

/**
 * The picker hands out folders and files as file Uris (Uri.fromFile); this turns one back into a
 * File.
 */
public class PathUtil {

    /**
     * Throws IllegalArgumentException for a Uri that is not a file Uri, such as a content Uri.
     */
    public static File toFile(Uri uri) {
        final String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) {
            throw new IllegalArgumentException("not a file uri: " + uri);
        }
        return new File(uri.getPath());
    }
}
