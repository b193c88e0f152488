/*
 * Holds one share request's media id, list position and optional content uri for ShareDispatcher.
 */
package pro.capture.screenshot.component.share;

import android.net.Uri;

public class ShareItem {

    public int position;
    public int mediaId;
    public Uri uri;

    public ShareItem(int id, int p, Uri r) {
        mediaId = id;
        uri = r;
        position = p;
    }

}
