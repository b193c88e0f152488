package com.bravolia.module.kernel.provider;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import api.AppConfig;
import service.ServiceLocator;

/**
 * FileProvider that hands out content uris for files to share with other apps. The app's
 * subclass sets the authority; the shared roots come from its FILE_PROVIDER_PATHS meta-data.
 */
public class ShareProvider extends FileProvider {

    private static String authority;

    public static void setAuthority(String shareAuthority) {
        authority = shareAuthority;
    }

    /**
     * Throws IllegalArgumentException for a file outside the configured roots.
     */
    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(ServiceLocator.get(AppConfig.class).getContext(), authority, file);
    }
}
