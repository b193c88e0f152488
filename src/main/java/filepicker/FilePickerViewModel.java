package filepicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.SdkVersion;
import app.util.StorageUtil;
import app.util.XLogger;
import config.DeviceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import service.ServiceLocator;

/**
 * Checks off the main thread whether a picked folder on removable storage can be written through a
 * document-tree grant.
 */
public class FilePickerViewModel extends ViewModel {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * treeUri is the grant to check; null checks the grant saved earlier (DeviceInfo.getTreeUri).
     * The folder is writable when the tree holds it (the tree's own folder or one below it) and
     * the document found for it can be written. Exactly one callback runs, on the main thread,
     * with the folder's Uri.
     */
    public void checkFolder(Activity activity, final Uri folderUri, final Uri treeUri,
                            final Function1<Uri, Unit> onGranted, final Function1<Uri, Unit> onDenied) {
        final Context context = activity.getApplicationContext();
        executor.execute(() -> {
            boolean writable = false;
            try {
                Uri tree = treeUri;
                if (tree == null) {
                    String saved = ServiceLocator.get(DeviceInfo.class).getTreeUri();
                    tree = TextUtils.isEmpty(saved) ? null : Uri.parse(saved);
                }
                if (tree != null) {
                    DocumentFile doc = findFolder(context, tree, PathUtil.toFile(folderUri));
                    writable = doc != null && doc.isDirectory() && doc.canWrite();
                }
            } catch (Exception e) {
                XLogger.reportError("FilePickerViewModel", e, "checkFolder failed: %s", folderUri);
            }
            final boolean granted = writable;
            mainHandler.post(() -> {
                if (granted) {
                    onGranted.invoke(folderUri);
                } else {
                    onDenied.invoke(folderUri);
                }
            });
        });
    }

    /**
     * The tree's document id is "volume:path" with the path relative to the storage root; the
     * folder must lie on that volume and in that path, and the rest of its path is walked down from the tree's folder.
     * Returns null when the tree does not hold the folder.
     */
    private static DocumentFile findFolder(Context context, Uri tree, File folder) throws Exception {
        String root = StorageUtil.findStorageRoot(context, folder);
        if (root == null) {
            return null;
        }
        String folderPath = folder.getCanonicalPath().substring(root.length());
        folderPath = trimSlashes(folderPath);

        String treeId = DocumentsContract.getTreeDocumentId(tree);
        int colon = treeId.indexOf(':');
        String treePath = trimSlashes(colon >= 0 ? treeId.substring(colon + 1) : "");
        if (colon >= 0) {
            // Storage roots are never the primary volume; from API 23 each is mounted under its uuid.
            String treeVolume = treeId.substring(0, colon);
            if ("primary".equalsIgnoreCase(treeVolume)
                    || (SdkVersion.isSdkAtLeast(23) && !treeVolume.equalsIgnoreCase(new File(root).getName()))) {
                return null;
            }
        }

        String rest;
        if (treePath.isEmpty()) {
            rest = folderPath;
        } else if (folderPath.equals(treePath)) {
            rest = "";
        } else if (folderPath.startsWith(treePath + "/")) {
            rest = folderPath.substring(treePath.length() + 1);
        } else {
            return null;
        }

        DocumentFile doc = DocumentFile.fromTreeUri(context, tree);
        if (!rest.isEmpty()) {
            for (String name : rest.split("/")) {
                if (doc == null) {
                    return null;
                }
                doc = doc.findFile(name);
            }
        }
        return doc;
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
    }
}
