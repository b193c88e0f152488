/*
 * A file-name filter with no state, so one shared INSTANCE behind a private constructor serves all
 * callers. Each accept call returns the result of FileHelper._lambda$4ZJAp6osmncgaQjAZjE27S70KmM
 * for the directory and name.
 */
package pro.capture.screenshot.util;

import java.io.File;
import java.io.FilenameFilter;

public final /* synthetic */ class _$$Lambda$j$4ZJAp6osmncgaQjAZjE27S70KmM implements FilenameFilter {
    public static final /* synthetic */ _$$Lambda$j$4ZJAp6osmncgaQjAZjE27S70KmM INSTANCE = new _$$Lambda$j$4ZJAp6osmncgaQjAZjE27S70KmM();

    private /* synthetic */ _$$Lambda$j$4ZJAp6osmncgaQjAZjE27S70KmM() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return FileHelper._lambda$4ZJAp6osmncgaQjAZjE27S70KmM(file, str);
    }
}
