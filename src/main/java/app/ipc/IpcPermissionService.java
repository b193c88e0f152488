/*
 * Routes the api layer's requests to this app's screens. A permission request goes to
 * ScreenRequestActivity, and its answer reaches the caller through an IpcResultCallback. A
 * media-store delete request goes to NavUtil with the uris read from "data".
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;

import api.ActivityLauncher;

import app.capture4.NavUtil;

import pro.capture.screenshot.activity.ScreenRequestActivity;

/**
 * The ActivityLauncher: every request is handled by ScreenRequestActivity, which answers through
 * the caller wrapped in an IpcResultCallback.
 */
public class IpcPermissionService implements ActivityLauncher {

    @Override
    public void requestPermission(Context context, String permission, Bundle extras, IpcResultCaller caller) {
        ScreenRequestActivity.start(context, permission, extras, new IpcResultCallback(caller));
    }

    @Override
    public void launchForResult(Context context, String request, Bundle params, IpcResultCaller caller) {
        if ("MediaStore_DeleteRequest".equals(request)) {
            NavUtil.requestMediaDelete(context, params.getParcelableArrayList("data"), caller);
        } else {
            // Any other request name fails at once through the caller, with the name in the
            // message.
            caller.onFailed("unknown request: " + request);
        }
    }
}
