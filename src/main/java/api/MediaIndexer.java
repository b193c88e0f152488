package api;

import android.net.Uri;

import java.util.List;

import app.service.MediaScanIndexer;
import services.ServiceImplementation;

/**
 * Keeps the media store in step with the files the app writes and deletes, read through
 * ServiceLocator. type is the file's format name (ImageFormat / FileType toString()).
 */
@ServiceImplementation(MediaScanIndexer.class)
public interface MediaIndexer {

    /** A saved file is (re)scanned so galleries see it. */
    void index(Uri uri, String type);

    /** A file written by MediaStoreUtil is added to the media store. */
    void markAdded(Uri uri, String type);

    /** Deleted files are removed from the media store. */
    void markDeleted(List<Uri> uris, String type);
}
