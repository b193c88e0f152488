package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import java.util.UUID;

import api.AppConfig;
import app.capture4.Constants;

/**
 * The AppConfig that TheApplication registers at start. The app name is the package name (the
 * main process name, and the prefix of the app's broadcast actions).
 *
 * isRooted() and isVipUser() are the paid (premium) state. It starts false in every process and
 * turns true only when the billing flow reports a purchase (PurChangeReceiver "pur_update_action"
 * with true); nothing else sets it.
 */
public class AppConfigImpl implements AppConfig, PurChangeReceiver.PurChangeListener {
    private final Context context;
    private final SharedPreferences prefs;
    private final boolean firstRun;
    private volatile boolean paid;

    public AppConfigImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // First run means no earlier process of this install has started.
        firstRun = !prefs.contains("f_l_t");
        if (firstRun) {
            prefs.edit().putLong("f_l_t", System.currentTimeMillis()).apply();
        }
        PurChangeReceiver.register(this.context, new PurChangeReceiver(this));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getBasePath() {
        return Constants.defaultFolder;
    }

    /**
     * A random id made once per install, given in feedback so a report can be matched.
     */
    @Override
    public String getPlatformId() {
        String id = prefs.getString("p_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("p_id", id).apply();
        }
        return id;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    @Override
    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    @Override
    public String getFeedbackEmail() {
        return "feedback@app.example";
    }

    @Override
    public boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isDebug() {
        return isDebuggable();
    }

    @Override
    public boolean isFirstRun() {
        return firstRun;
    }

    /**
     * The purchase state that the billing flow reports (onPurUpdate's isVip).
     */
    @Override
    public boolean isVipUser() {
        return paid;
    }

    @Override
    public boolean isOverseas() {
        return false;
    }

    @Override
    public boolean isRooted() {
        return paid;
    }

    @Override
    public void onPurUpdate(boolean isVip) {
        paid = isVip;
    }

    @Override
    public void onPurFailed() {
    }

    @Override
    public void onPurCancel() {
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
