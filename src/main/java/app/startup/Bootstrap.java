/*
 * Performs one-time startup registration from a set of AppInfo providers: those passed in, plus an
 * optional one named in the app manifest's meta-data. Each provider's items are registered with
 * ServiceLocator as proxies or services. Every class listed by a provider's stream writers is
 * added to one shared DirectoryUtil registry. That registry is installed through
 * DirectoryRegistrar once, after all providers are processed.
 */
package app.startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.CollectionUtil;
import app.util.XLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.registry.DefaultDirectoryUtil;
import app.registry.DirectoryRegistrar;
import app.registry.DirectoryUtil;
import app.registry.StreamWriter;

import service.ServiceLocator;

public class Bootstrap {
    /**
     * Set at the start of initialize, before any work, so later calls return at once even if the
     * first one found nothing or threw partway through.
     */
    public static boolean initialized = false;

    /**
     * Reads the class name stored under the "cckit_manifest" meta-data key and instantiates it
     * reflectively with its no-argument constructor; any failure, such as a missing class or a
     * wrong type, yields null.
     */
    public static AppInfo loadManifestProvider(Context c) {
        try {
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.containsKey("cckit_manifest")) {
                String name = ai.metaData.getString("cckit_manifest");
                return (AppInfo) Class.forName(name).newInstance();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static synchronized void initialize(Context c, AppInfo... infos) {
        if (initialized) return;
        initialized = true;

        // 收集所有 AppInfo（包含 manifest provider）
        List<AppInfo> all = new ArrayList<>();
        if (infos != null) Collections.addAll(all, infos);
        AppInfo manifestInfo = loadManifestProvider(c);
        if (manifestInfo != null) all.add(manifestInfo);

        // With no providers, nothing is registered or installed, yet the initialized flag stays
        // set.
        if (all.isEmpty()) return;

        // 合并所有 streams 条目到单一 registry，再统一 install 一次
        DirectoryUtil registry = new DefaultDirectoryUtil();
        for (AppInfo info : all) {
            // Proxy items
            List<AppInfo.Item> ps = info.getItems(c);
            if (!CollectionUtil.isEmpty(ps)) {
                for (AppInfo.Item i : ps) {
                    // A failing item is logged and skipped, so the remaining items and providers
                    // still register.
                    try {
                        if (i instanceof AppInfo.ProxyItem)
                            ServiceLocator.registerProxy(((AppInfo.ProxyItem) i).key, ((AppInfo.ProxyItem) i).value);
                        else if (i instanceof AppInfo.ServiceItem)
                            ServiceLocator.registerService(((AppInfo.ServiceItem) i).key, ((AppInfo.ServiceItem) i).value);
                    } catch (Throwable ignore) {
                        XLogger.error("setupProxy item exception!");
                    }
                }
            }

            // Stream writers → 合并进单一 registry
            List<StreamWriter> ss = info.getStreamWriters(c);
            if (!CollectionUtil.isEmpty(ss)) {
                for (StreamWriter i : ss) {
                    List<Class> classes = i.getClasses();
                    if (!CollectionUtil.isEmpty(classes)) {
                        for (Class cls : classes) {
                            // Adds one entry per class, keyed by its fully qualified name; all of
                            // a writer's classes share that writer's prefix and options.
                            registry.register(cls.getName(), i.getPrefix(), i.getOptions());
                        }
                    }
                }
            }
        }

        // 全部 register 完成后只安装一次
        DirectoryRegistrar.install(registry);
    }
}
