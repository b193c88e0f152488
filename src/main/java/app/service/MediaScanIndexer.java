package app.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import api.MediaIndexer;
import pro.capture.screenshot.TheApplication;

/**
 * MediaIndexer through the media scanner: a scanned path that exists is added or updated, one
 * that no longer exists is dropped from the media store. Content uris are already in the store.
 */
public class MediaScanIndexer implements MediaIndexer {

    @Override
    public void index(Uri uri, String type) {
        List<Uri> uris = new ArrayList<>();
        uris.add(uri);
        scan(uris);
    }

    @Override
    public void markAdded(Uri uri, String type) {
        index(uri, type);
    }

    @Override
    public void markDeleted(List<Uri> uris, String type) {
        scan(uris);
    }

    private void scan(List<Uri> uris) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null && "file".equalsIgnoreCase(uri.getScheme())) {
                paths.add(uri.getPath());
            }
        }
        if (paths.isEmpty()) return;
        MediaScannerConnection.scanFile(TheApplication.getInstance(), paths.toArray(new String[0]), null, null);
    }
}
