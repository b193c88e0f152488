/*
 * Handles app files: it picks a cache folder, names and creates temp files, deletes files, tests
 * whether a folder can be written, opens output streams and zips a folder for sharing. Plain File
 * access comes first, but for paths under a storage root it falls back to the Storage Access
 * Framework. getDocumentFile maps a canonical path to a DocumentFile below a tree Uri, taken from
 * the argument or else from DeviceInfo, and deleteFileWithUri, getOutputStream and canWriteToTree
 * build on it. The cache folder is resolved once, lazily, from remote config flags, and clearing,
 * temp-cache and zip code share it.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bravolia.module.kernel.provider.ShareProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import api.AppConfig;
import config.DeviceInfo;
import service.ServiceLocator;

/**
 * 文件工具类
 */
public class FileUtils {
    private static final String TAG = "FileUtil";
    /**
     * The value is computed on the first getValue, so resolveCacheDir and its config reads run
     * only once; later config changes do not move the folder.
     */
    public static final kotlin.Lazy<File> cacheDir = kotlin.LazyKt.lazy(() -> resolveCacheDir());

    public static File getCacheDir() {
        return cacheDir.getValue();
    }

    /**
     * 判定目录可读
     *
     * @return true可读，false目录不存在或者不可读
     */
    public static boolean isReadableDir(File dir) {
        try {
            if (null != dir) {
                // Any exception from these checks, such as a SecurityException, counts as
                // unreadable.
                if (dir.canRead() && dir.isDirectory()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清除缓存中的照片
     */
    public static void clearCacheFiles() {
        File dir = getCacheDir();
        if (dir != null && dir.exists()) {
            // The filter keeps every non-empty name. Only plain files are then removed, so
            // subfolders and their contents stay.
            String[] fileNames = dir.list((dir1, filename) -> {
                return !TextUtils.isEmpty(filename);
            });
            if (fileNames != null && fileNames.length > 0) {
                for (String fileName : fileNames) {
                    // 只有文件才删除，其他文件不管
                    File file = new File(dir, fileName);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * SD储存适配下的删除文件，需要删除DocumentFile的实体
     */
    public static void clearDocumentEntry(Context context, File file, Uri treeUri) {
        // This uses the same path-to-root mapping as getDocumentFile, but it only deletes an entry
        // that already exists and never creates one. If there is no storage root, no tree Uri, or
        // the file is the root itself, nothing happens.
        String storageRoot = StorageUtil.findStorageRoot(context, file);
        if (storageRoot == null) {
            return;
        }
        String rel = null;
        boolean rootSelect = false;
        try {
            String cp = file.getCanonicalPath();
            if (storageRoot.equals(cp)) {
                rootSelect = true;
            } else {
                // rel is the canonical path minus the root and its separator. For example, root
                // /storage/X1 and file /storage/X1/DCIM/a.jpg give DCIM/a.jpg.
                rel = cp.substring(storageRoot.length() + 1);
            }
        } catch (IOException ignored) {
            return;
        } catch (Exception ignored) {
            // Other failures, such as a path shorter than the root, count as the root itself,
            // which this method never deletes.
            rootSelect = true;
        }
        if (treeUri == null) {
            String tree = ServiceLocator.get(DeviceInfo.class).getTreeUri();
            if (tree != null) {
                treeUri = Uri.parse(tree);
            }
        }
        if (treeUri == null) {
            return;
        }
        androidx.documentfile.provider.DocumentFile source = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, treeUri);
        if (source == null) {
            return;
        }
        if (rootSelect) {
            return;
        }
        // Only the entry named by the full path below the root is acted on. For example, that
        // is a.jpg inside DCIM for DCIM/a.jpg.
        String[] parts = rel.split("/");
        androidx.documentfile.provider.DocumentFile subFile = source;
        // The walk stops as soon as a name is not found. subFile is then null, so nothing is
        // deleted.
        for (int i = 0; i < parts.length && subFile != null; i++) {
            subFile = subFile.findFile(parts[i]);
        }
        if (subFile != null) {
            subFile.delete();
        }
    }

    public static boolean deleteFile(Context context, File file) {
        return deleteFileWithUri(context, file, null);
    }

    public static boolean deleteFileWithUri(Context context, File file, Uri treeUri) {
        if (file == null) {
            return true;
        } else {
            // A plain delete is tried first, then a recursive one for non-empty folders. The
            // DocumentFile route is used only when both fail and the file lies under a storage
            // root.
            if (file.delete() || deleteRecursively(file)) {
                return true;
            } else if (StorageUtil.isInStorageRoot(context, file)) {
                // getDocumentFile creates any missing path parts before this delete: folders for
                // every name but the last, and a file for the last.
                androidx.documentfile.provider.DocumentFile documentFile = getDocumentFile(context, file, treeUri, false);
                if (documentFile != null) {
                    return documentFile.delete();
                }
            }
            // When every route has failed, the result is whether the file is gone anyway, so a
            // file that never existed returns true.
            return !file.exists();
        }
    }

    /**
     * Children are deleted depth first and their results are ignored. The result is whether this
     * file or folder itself was removed, which fails if any child remained.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        } else {
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error, and that is treated as having no
                // children.
                File[] children = file.listFiles();
                int count = children == null ? 0 : children.length;

                for (int index = 0; index < count; ++index) {
                    File f = children[index];
                    deleteRecursively(f);
                }

                if (!file.delete()) {
                    return false;
                }
            } else if (!file.delete()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Finds the DocumentFile for file under the granted tree and creates missing path parts on the
     * way. Every name but the last becomes a folder; the last becomes a folder when rootDir is
     * true and a file of type "image" otherwise. It returns null when there is no storage root or
     * tree Uri, when the tree cannot be opened, or when a create fails. The walk starts at the
     * tree's top document, so rel must be relative to the folder the tree Uri grants.
     */
    public static androidx.documentfile.provider.DocumentFile getDocumentFile(Context context, File file, Uri treeUri, boolean rootDir) {
        String storageRoot = StorageUtil.findStorageRoot(context, file);
        if (storageRoot == null) {
            return null;
        }
        String rel = null;
        boolean rootSelect = false;
        try {
            String cp = file.getCanonicalPath();
            // A file equal to the root returns the tree document itself, and nothing is created.
            if (storageRoot.equals(cp)) {
                rootSelect = true;
            } else {
                rel = cp.substring(storageRoot.length() + 1);
            }
        } catch (IOException ignored) {
            return null;
        } catch (Exception ignored) {
            // Non-I/O failures in the path mapping also select the tree root.
            rootSelect = true;
        }
        // A tree Uri given by the caller wins; the one stored in DeviceInfo is used only when the
        // argument is null.
        if (treeUri == null) {
            String tree = ServiceLocator.get(DeviceInfo.class).getTreeUri();
            if (tree != null) {
                treeUri = Uri.parse(tree);
            }
        }
        if (treeUri == null) {
            XLogger.infoAndReport(TAG, "no valid treeUri");
            return null;
        }
        androidx.documentfile.provider.DocumentFile source;
        try {
            source = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, treeUri);
        } catch (Exception e) {
            XLogger.reportError(TAG, e, "fromTreeUri failed: %s", treeUri);
            source = null;
        }
        if (source == null) {
            return null;
        }
        if (rootSelect) {
            return source;
        }
        // Example: for DCIM/Sub/a.jpg with rootDir false, DCIM and Sub are found or made as
        // folders, then a.jpg is found or made as a file.
        String[] parts = rel.split("\\/");
        for (int i = 0; i < parts.length; i++) {
            androidx.documentfile.provider.DocumentFile nextFile = source.findFile(parts[i]);
            if (nextFile == null) {
                if (rootDir || i < parts.length - 1) {
                    nextFile = source.createDirectory(parts[i]);
                } else {
                    nextFile = source.createFile("image", parts[i]);
                }
            }
            source = nextFile;
            if (source == null) {
                return null;
            }
        }
        return source;
    }


    public static String generateFileName(String ext) {
        // The name is the DeviceInfo prefix for ext, an underscore, the formatted current time, a
        // dot and the lower-cased ext. For example, ext "JPG" gives prefix_time.jpg, so two calls
        // with the same timestamp give the same name.
        return ServiceLocator.get(DeviceInfo.class).getNamePrefix(ext) + "_" + TimestampUtil.formatTimestamp(System.currentTimeMillis())
                + "." + ext.toLowerCase();
    }

    /**
     * Opens the file through the ContentResolver first. If that fails and the file is under a
     * storage root, it creates the file through its parent DocumentFile and opens that Uri
     * instead. Any failure is rethrown unchanged through sneakyThrow, with no throws clause.
     */
    public static FileOutputStream getOutputStream(Context context, File file) {
        try {
            FileOutputStream stream = null;
            Exception detectedException = null;
            try {
                // 首先尝试直接写入文件
                stream = (FileOutputStream) context.getContentResolver().openOutputStream(Uri.fromFile(file));
            } catch (Exception e) {
                stream = null;
                detectedException = e;
                XLogger.infoAndReport(TAG, "getOutputStream: direct open failed, %s", file);
            }
            // 在存储区域，尝试使用documentFile方式访问
            if (stream == null && StorageUtil.isInStorageRoot(context, file)) {
                // rootDir true makes every missing part of the parent path a folder, including its
                // last name.
                androidx.documentfile.provider.DocumentFile parent = getDocumentFile(context, file.getParentFile(), null, true);
                if (parent != null) {
                    androidx.documentfile.provider.DocumentFile documentFile = parent.createFile(MimeTypeUtil.getMimeType(file), file.getName());
                    if (documentFile != null) {
                        // 设置输出流，如果仍然失败，沿用之前的异常
                        stream = (FileOutputStream) context.getContentResolver().openOutputStream(documentFile.getUri());
                    } else {
                        XLogger.infoAndReport(TAG, "no valid documentFile: %s", file);
                    }
                } else {
                    XLogger.infoAndReport(TAG, "no valid parentDocument: %s", file.getParentFile());
                }
            }
            // 初始化失败，抛出异常
            if (stream == null) {
                throw detectedException;
            }
            return stream;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 创建Temp目录下的文件
     */
    public static File createTempFile(String ext) {
        // The temp folder is made if needed and the name comes from generateFileName. The file
        // itself is not created.
        return new File(ensureDir(getTempDir(ext)), generateFileName(ext));
    }

    /**
     * A new file on each call: a name already taken in the same second gets a number before
     * "_temp", so an earlier file is never overwritten.
     */
    public static File createTempCacheFile(String ext) {
        File dir = ensureDir(getCacheDir());
        String name = generateTempName(ext);
        File file = new File(dir, name);
        try {
            // createNewFile returns false when the name exists, so the loop tries T_1_temp.jpg,
            // then T_2_temp.jpg, and so on. Each try replaces from the base name, so the numbers
            // never stack. On an IOException the last candidate is returned without having been
            // created.
            for (int i = 1; !file.createNewFile(); i++) {
                file = new File(dir, name.replace("_temp.", "_" + i + "_temp."));
            }
        } catch (IOException e) {
            // The writer reports a folder it cannot write to.
        }
        return file;
    }

    public static String generateTempName(String ext) {
        return TimestampUtil.formatTimestamp(System.currentTimeMillis())
                + "_temp." + ext.toLowerCase();
    }

    /**
     * Tests whether rootDir can be written, first with a plain File write and then through the
     * tree Uri by creating an unused dummy file as a DocumentFile. Either way the dummy is removed
     * afterwards: deleteFileWithUri on success, clearDocumentEntry on failure.
     */
    public static boolean canWriteToTree(Context context, File rootDir, Uri treeUri) {
        if (rootDir == null) {
            return false;
        }
        if (rootDir.exists() && rootDir.isDirectory()) {
            // The counter rises until no file of that name exists, so the test never touches an
            // existing file.
            int limit = 0;
            File dummyFile;
            do {
                limit++;
                String dummyName = "AugendiagnoseDummyFile" + limit;
                dummyFile = new File(rootDir, dummyName);
            } while (dummyFile.exists());

            // canWriteFile deletes the dummy again if it had to create it.
            if (canWriteFile(dummyFile)) {
                return true;
            }
            // With rootDir false this creates the dummy as a document file, which is why the check
            // below also requires it to exist on disk.
            androidx.documentfile.provider.DocumentFile dummyDocumentFile = getDocumentFile(context, dummyFile, treeUri, false);
            if (dummyDocumentFile == null) {
                return false;
            }
            boolean canWriteDocument = dummyDocumentFile.canWrite() && dummyFile.exists();
            if (!canWriteDocument) {
                // 判定失败，清理垃圾
                clearDocumentEntry(context, dummyFile, treeUri);
            } else {
                // 判定成功，删除文件
                deleteFileWithUri(context, dummyFile, treeUri);
            }
            return canWriteDocument;
        } else {
            return false;
        }
    }

    public static boolean canWriteFile(File file) {
        if (file != null) {
            boolean exists = file.exists();

            FileOutputStream stream;
            try {
                // Append mode creates a missing file but leaves existing content untouched.
                stream = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
                return false;
            }

            try {
                stream.close();
            } catch (IOException ignored) {

            }

            // The open alone is not enough; canWrite must also hold. A file created only for this
            // test is deleted again.
            boolean result = file.canWrite();
            if (!exists) {
                file.delete();
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * 文件名过滤：只接受非空文件名
     */
    public static boolean acceptFileName(File dir, String name) {
        return !TextUtils.isEmpty(name);
    }

    /**
     * Picks the cache folder. If use_internal_dir_for_cache is on (the default), it is the
     * internal files dir. Otherwise, on Android R and up with fix_androidR_cache_dir_issue set, it
     * is a .data folder in the first external media dir; in every other case it is the external
     * cache dir. A null at any step ends in the internal cache dir.
     */
    public static File resolveCacheDir() {
        final AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        final Context context = appConfig.getContext();
        File resolvedCacheDir;
        if (ConfigUtils.getBoolean("use_internal_dir_for_cache", true)) {
            // 统一放在内置储存区域
            resolvedCacheDir = context.getFilesDir();
        } else {
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.R)
                    && ConfigUtils.getBoolean("fix_androidR_cache_dir_issue", false)) {
                resolvedCacheDir = null;
                try {
                    File[] externalMediaDirs = context.getExternalMediaDirs();
                    if (externalMediaDirs != null && externalMediaDirs.length > 0) {
                        File mediaDir = new File(externalMediaDirs[0], ".data");
                        // An existing folder is reused. A failed mkdirs leaves the result null,
                        // which the fallback below handles.
                        if (mediaDir.exists() || mediaDir.mkdirs()) {
                            resolvedCacheDir = mediaDir;
                        }
                    }
                } catch (Exception e) {
                    XLogger.reportError(TAG, e, "setup mediaDir failed");
                }
            } else {
                resolvedCacheDir = context.getExternalCacheDir();
            }
        }
        if (resolvedCacheDir == null) {
            resolvedCacheDir = context.getCacheDir();
        }
        XLogger.infoAndReport(TAG, "use cache dir: %s", resolvedCacheDir);
        return resolvedCacheDir;
    }

    /**
     * 读取全部字节，读完后关闭输入流
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        // try-with-resources closes both streams, including the caller's input, even when a read
        // throws.
        try (ByteArrayOutputStream output = new ByteArrayOutputStream();
             InputStream in = input) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }

            return output.toByteArray();
        }
    }

    /**
     * 指定离线缓存目录
     */
    public static File getTempDir(String ext) {
        String rootDir = ServiceLocator.get(DeviceInfo.class).getRootDir(ext);
        String subDir = ServiceLocator.get(DeviceInfo.class).getSubDir(ext);
        // A non-empty subfolder from DeviceInfo is appended, so root R and sub S give R/S. The
        // folder is not created here.
        if (!TextUtils.isEmpty(subDir)) {
            rootDir += File.separator + subDir;
        }
        return new File(rootDir);
    }

    /**
     * 新建目录
     */
    public static File ensureDir(File dir) {
        // Anything at the path that is not a folder, such as a plain file, is deleted first so
        // that mkdirs can create the folder. The File is returned whether or not mkdirs succeeded.
        if (!dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Zips the plain files directly inside dirPath, without subfolders, into fileName in the cache
     * folder and returns a share Uri for it. It returns null when the folder is missing, the zip
     * cannot be created, or anything else fails. Files that fail to read are skipped.
     */
    public static Uri zipDirectory(String dirPath, String fileName) {
        File zipfile = null;
        ZipOutputStream out = null;
        try {
            File zipDir = new File(dirPath);
            if (!zipDir.exists() || !zipDir.isDirectory()) {
                return null;
            }
            zipfile = new File(getCacheDir(), fileName);
            if (!zipfile.exists()) {
                if (!zipfile.createNewFile()) {
                    return null;
                }
            }
            // The stream opens without append, so an existing zip of the same name is overwritten.
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipfile)));
            byte data[] = new byte[8192];
            String[] fileList = zipDir.list();
            if (fileList == null) {
                return null;
            }
            for (String fileName1 : fileList) {
                if (fileName1.equals(".") || fileName1.equals("..")) {
                    continue;
                }
                File file = new File(zipDir, fileName1);

                if (file.isFile()) {
                    BufferedInputStream bi = null;
                    try {
                        FileInputStream fi = new FileInputStream(file);
                        bi = new BufferedInputStream(fi, 8192);
                        ZipEntry entry = new ZipEntry(fileName1);
                        out.putNextEntry(entry);
                        int count;
                        while ((count = bi.read(data, 0, 8192)) != -1) {
                            out.write(data, 0, count);
                        }
                    } catch (Exception ex) {
                        // 跳过读取失败的文件
                    } finally {
                        // Only the input is closed for each file. Each entry is closed by the next
                        // putNextEntry, or by closing out.
                        IoUtils.closeQuietly(bi);
                    }
                }

            }
            return ShareProvider.getUriForFile(zipfile);
        } catch (Exception e) {
            // ignore
        } finally {
            // Closing out finishes the zip. It runs after the Uri is built but before it reaches
            // the caller.
            IoUtils.closeQuietly(out);
        }
        return null;
    }

    /**
     * 原样抛出受检异常，不需要在方法上声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast is erased at run time, so the original checked exception propagates
        // as it is. Callers write throw sneakyThrow(e) so that Java sees the path end.
        throw (T) throwable;
    }
}
