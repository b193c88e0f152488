/*
 * Writes, copies, probes and deletes screenshot files. Plain java.io access is tried first; when
 * it fails for a file on external storage, the code falls back to a document tree granted through
 * the saved tree URI on API 21 and up, or to media store rows on API 19 and 20. getDocumentFile
 * and deleteDocumentFile turn a file path into a path relative to its StorageUtils root and walk
 * the tree one segment at a time. getOutputStream, copyFile, canWriteToDirectory and deleteFile
 * build on these. The rest name new screenshot and temp files and clear temp files from the
 * external cache.
 */
package pro.capture.screenshot.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.documentfile.provider.DocumentFile;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.MimeTypeUtil;
import lombok.SneakyThrows;
import pro.capture.screenshot.TheApplication;

public class FileHelper {

	/**
	 * Any exception thrown by the checks, including one from a null dir, gives false.
	 */
	public static boolean isReadableDirectory(File dir){
		try{
			return (dir.canRead() && dir.isDirectory());
		}catch (Exception e){
			return false;
		}
	}

	/**
	 * Children are deleted first so that the directory is empty when its own delete runs. Failures
	 * on children are ignored, and only the result of deleting the given file is returned. A null
	 * listFiles result counts as no children.
	 */
	private static boolean deleteRecursively(final File file) {
		if (file == null) {
			return false;
		}
		if (file.isDirectory()) {
			final File[] children = file.listFiles();
			for (final File child : children != null ? children : new File[0]) {
				deleteRecursively(child);
			}
		}
		if (!file.delete()) {
			return false;
		}

		return true;
	}

	/**
	 * The probe opens the file in append mode, so existing content is untouched. If the file did
	 * not exist before, the file the probe created is deleted afterwards. The method returns false
	 * when the open fails, and otherwise returns canWrite.
	 */
	public static boolean canWriteFile(final File file){
		if(file == null){
			return false;
		}
		boolean fileExist = file.exists();
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file, true);
		} catch(FileNotFoundException e) {
			return false;
		}
		try {
			os.close();
		} catch(IOException e) {
		}
		final boolean result = file.canWrite();

		if(!fileExist){
			file.delete();
		}
		return result;
	}

	// Resolves the file inside the granted document tree, creating missing parts on the way.
	private static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {
		// A null root means the file lies under no known external storage root, so there is
		// nothing to resolve.
		String baseFolder = StorageUtils.getExternalStorageRoot(file, context);
		boolean originalDirectory = false;
		if (baseFolder == null) {
			return null;
		}
		String relativePath = null;
		try {
			// The relative path drops the root and one separator: root /storage/ABCD with file
			// /storage/ABCD/Pictures/a.png gives Pictures/a.png. A path equal to the root, or any
			// exception other than IOException, selects the tree root itself.
			String fullPath = file.getCanonicalPath();
			if (!baseFolder.equals(fullPath))
				relativePath = fullPath.substring(baseFolder.length() + 1);
			else originalDirectory = true;
		} catch (IOException e) {
			return null;
		} catch (Exception f) {
			originalDirectory = true;
		}

		// The tree URI comes from the settings; without one there is no document access.
		String as = AppSettings.getSaveUrl();

		Uri treeUri = as != null ? Uri.parse(as) : null;
		if(treeUri == null){
			return null;
		}
		DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
		if(tree == null){
			return null;
		}
		// When the file is the storage root, the tree document is returned unchanged.
		if (originalDirectory) {
			return tree;
		}
		// Each slash-separated segment is looked up under the current document and created if
		// absent. A later failure returns null but leaves any folders already created in place.
		String parts[] = relativePath.split("\\/");
		for (int i = 0; i < parts.length; i++) {
			DocumentFile nextDocument = tree.findFile(parts[i]);
			if (nextDocument == null) {
				// Intermediate segments, and the last one when isDirectory is true, go through createDirectory.
				// Only a final file segment goes through createFile with "image".
				if ((i < parts.length - 1) || isDirectory) {
					nextDocument = tree.createDirectory(parts[i]);
				} else {
					nextDocument = tree.createFile("image", parts[i]);
				}
			}
			tree = nextDocument;
			if(tree == null){
				return null;
			}
		}
		return tree;
	}

	/**
	 * A plain FileOutputStream is tried first, and only if that throws is the fallback for
	 * external storage tried. If the fallback yields a stream, the first exception is dropped;
	 * otherwise that exception is rethrown through SneakyThrows without a throws clause. Null is
	 * returned only when the media store insert fails.
	 */
	@SneakyThrows
	public static OutputStream getOutputStream(Context context, File target) {
		Exception error = null;
		OutputStream outputStream = null;
		try{
			outputStream = new FileOutputStream(target);
		} catch(Exception e){
			error = e;
		}
		if(outputStream != null){
			return outputStream;
		}

		// direct access failed: go through the document tree or the media store
		if (Build.VERSION.SDK_INT >= 19 && StorageUtils.isOnExternalStorage(target, context)) {
			if (Build.VERSION.SDK_INT >= 21) {
				// Resolves the parent as a directory, creating it in the tree if needed, then
				// creates a new document named after the target with a MIME type derived from the
				// file.
				DocumentFile targetDocument = getDocumentFile(target.getParentFile(), true, context);
				if (targetDocument != null) {
					targetDocument = targetDocument.createFile(MimeTypeUtil.getMimeType(target), target.getName());
					if (targetDocument != null) {
						outputStream = context.getContentResolver().openOutputStream(targetDocument.getUri());
					}
				}
			} else {
				// On API 19 and 20, any media store row for the path is deleted before a new one
				// is inserted, and the stream is opened on the inserted URI. A failure while
				// opening is swallowed, so the original error is thrown below.
				Uri filesUri = MediaStore.Files.getContentUri("external");
				ContentResolver resolver = context.getContentResolver();
				resolver.delete(filesUri, MediaStore.MediaColumns.DATA + "=?", new String[]{target.getAbsolutePath()});
				ContentValues newMediaValues = new ContentValues();
				newMediaValues.put(MediaStore.MediaColumns.DATA, target.getAbsolutePath());
				Uri insertResult = resolver.insert(filesUri, newMediaValues);
				if (insertResult == null) {
					return null;
				}
				try{
					outputStream = resolver.openOutputStream(insertResult);
				}catch (Exception e){

				}
			}
		}

		if(outputStream == null && error != null){
			throw error;
		}
		return outputStream;
	}

	/**
	 * Throws IllegalStateException when the source is missing, and IOException when no output
	 * stream can be had. Copies in 1024-byte chunks and returns true only when the loop finishes.
	 * Both streams are closed in finally, even on failure.
	 */
	public static boolean copyFile(Context context, File f1, File f2) throws IOException{
		if(!f1.exists()){
			throw new IllegalStateException("no file");
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(f1);
			byte[] buffer = new byte[1024];

			out = getOutputStream(context, f2);
			if(out == null){
				throw new IOException("getOutputStream error " + f2.getPath());
			}
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return true;
		}
		finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * This can be null when external storage is unavailable; clearCacheFiles checks for that.
	 */
	public static File getCacheDirectory(){
		return TheApplication.getAppContext().getExternalCacheDir();
	}

	/**
	 * Makes sure the configured save folder exists before returning its path.
	 */
	public static String getScreenshotDirectory(){
		return ensureDirectory(AppSettings.getSaveDirName());
	}

	/**
	 * Only plain files whose names start with "Screenshot_" are removed, which matches the names
	 * from newTempFileName. Directories are skipped and failed deletes are ignored.
	 */
	public static void clearCacheFiles(){
		File dir = getCacheDirectory();
		if(dir == null || !dir.exists()){return;}

		String[] cachedFiles = dir.list((dir2, filename) -> FileHelper.isScreenshotFile(dir2, filename));
		if(cachedFiles == null || cachedFiles.length <= 0){
			return;
		}
		for(String fileName : cachedFiles){
			File file = new File(dir, fileName);
			if(file.isFile()){
				file.delete();
			}
		}

	}

	/**
	 * Probes with an unused name: if probe1 exists, probe2 is tried, and so on. A direct write is
	 * tried first. If that fails, the probe is created through the document tree, and the
	 * directory counts as writable only if the document can be written and the file then exists on
	 * disk. The probe is removed either way.
	 */
	public static boolean canWriteToDirectory(File directory, Context context){
		if(directory == null){return false;}
		if(!directory.exists() || !directory.isDirectory()){
			return false;
		}

		// find an unused name for a probe file
		File f = null;
		int idx = 0;
		do{
			idx ++;
			String fileName = "AugendiagnoseDummyFile"+idx;
			f = new File(directory, fileName);
		}while(f.exists());
		if(canWriteFile(f)){
			return true;
		}
		// With isDirectory false, a missing probe is created as a document file, so this step can
		// create it.
		DocumentFile df = getDocumentFile(f, false, context);
		if(df == null){
			return false;
		}

		boolean result = df.canWrite() && f.exists();
		if(!result){
			deleteDocumentFile(f, context);
		}else{
			deleteFile(f, context);
		}

		return result;

	}

	private static boolean isScreenshotFile(File dir, String name){
		return !TextUtils.isEmpty(name) && name.startsWith("Screenshot_");
	}

	/**
	 * A null file counts as deleted. A plain delete runs first, then a recursive one, and only
	 * when both fail does the code fall back for files on external storage. On API 21 and up it
	 * returns the result of the document delete; when no document resolves, it falls through to
	 * the final check that the file is gone.
	 */
	public static boolean deleteFile(File file, Context context){
		if(file == null){return true;}
		boolean deleted = file.delete();
		if(!deleted){
			deleted = deleteRecursively(file);
		}
		if(deleted){
			return true;
		}
		if (Build.VERSION.SDK_INT >= 19 && StorageUtils.isOnExternalStorage(file, context)) {
			if (Build.VERSION.SDK_INT >= 21) {
				DocumentFile document = getDocumentFile(file, false, context);
				if (document != null) {
					return document.delete();
				}
			} else {
				// On API 19 and 20, a missing file counts as success and a non-empty directory is
				// refused.
				if(!file.exists()){
					return true;
				}
				if(file.isDirectory()){
					String[] list = file.list();
					if(list != null && list.length > 0){
						return false;
					}
				}
				// remove the file through the media store
				String subId = file.getAbsolutePath();
				String filePath[] = {subId};
				Uri thumbUri = MediaStore.Files.getContentUri("external");
				Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver resolver = context.getContentResolver();
				// Deletes the files-table row for this path. If the file still exists, an
				// images-table row is inserted for the same path and the delete runs again. The
				// result is whether the file is gone from disk.
				resolver.delete(thumbUri, MediaStore.MediaColumns.DATA + "=?", filePath);
				if(file.exists()) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
					resolver.insert(imageUri, values);
					resolver.delete(thumbUri, MediaStore.MediaColumns.DATA + "=?", filePath);
				}
				return !file.exists();
			}
		}
		return !file.exists();
	}

	/**
	 * Uses the same root-relative mapping as getDocumentFile but only looks documents up and never
	 * creates them. It returns without action when any step fails to resolve, including when the
	 * file is the storage root itself, so the tree root is never deleted. The delete result is
	 * discarded.
	 */
	public static void deleteDocumentFile(File file, Context context) {
		String baseFolder = StorageUtils.getExternalStorageRoot(file, context);
		boolean originalDirectory = false;
		if (baseFolder == null) {
			return;
		}
		String relativePath = null;
		try {
			String fullPath = file.getCanonicalPath();
			if (!baseFolder.equals(fullPath))
				relativePath = fullPath.substring(baseFolder.length() + 1);
			else originalDirectory = true;
		} catch (IOException e) {
			return;
		} catch (Exception f) {
			originalDirectory = true;
		}

		String as = AppSettings.getSaveUrl();

		Uri treeUri = as != null ? Uri.parse(as) : null;
		if(treeUri == null){
			return;
		}

		DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
		if(tree == null){
			return;
		}
		if (originalDirectory) {
			return;
		}
		// Each segment is looked up in turn, e.g. Pictures/a.png finds a.png inside Pictures.
		String parts[] = relativePath.split("\\/");
		DocumentFile nextDocument = tree;
		for (int i = 0; i < parts.length && nextDocument != null; i++) {
			nextDocument = nextDocument.findFile(parts[i]);
		}
		if (nextDocument != null) {
			nextDocument.delete();
		}
	}

	/**
	 * Builds the save prefix, an underscore, the formatted current time, a dot and the lowercased
	 * extension, so extension "PNG" ends in ".png".
	 */
	public static String newScreenshotFileName(String extension){
		return AppSettings.getSavePrefix() + "_" + DateFormatter.formatTime(System.currentTimeMillis()) + "." + extension.toLowerCase();
	}

	/**
	 * Temp names start with "Screenshot_" and put "_temp" before the extension, so clearCacheFiles
	 * picks them up.
	 */
	public static String newTempFileName(String extension){
		return "Screenshot_" + DateFormatter.formatTime(System.currentTimeMillis()) + "_temp" + "." + extension.toLowerCase();
	}

	public static File newScreenshotFile(String extension){
		return new File(getScreenshotDirectory() + File.separator + newScreenshotFileName(extension));
	}

	public static File newTempFile(String extension){
		return new File(getCacheDirectory() + File.separator + newTempFileName(extension));
	}

	/**
	 * A non-directory entry at the path is deleted first so that a directory can be made there.
	 * The mkdirs result is not checked, and the path is returned either way.
	 */
	private static String ensureDirectory(String directory){
		File f = new File(directory);
		if(!f.isDirectory()) {
			f.delete();
		}
		if(f.exists()){return directory;}
		f.mkdirs();
		return directory;
	}
}
