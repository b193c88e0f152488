package api;

import android.content.Context;
import android.os.Bundle;

import app.ipc.IpcResultCaller;

/**
 * Runs a request that needs an activity (a permission, the screen capture consent, a media store
 * delete consent) from any context, and answers through the caller.
 */
public interface ActivityLauncher {

    /**
     * permission is a runtime permission name or "android.permission.MEDIA_PROJECT" (screen
     * capture consent; on success the Intent is the consent data).
     */
    void requestPermission(Context context, String permission, Bundle extras, IpcResultCaller caller);

    /**
     * request "MediaStore_DeleteRequest" asks to delete the uris in the "data" list of params.
     */
    void launchForResult(Context context, String request, Bundle params, IpcResultCaller caller);
}
