/*
 * Base service that applies the language from DeviceInfo before super.onCreate and keeps a
 * purchase-change receiver registered from onCreate until onDestroy. The purchase listener
 * callbacks do nothing here, so subclasses override the ones they need.
 */
package app.ui3;

import android.app.Service;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import config.DeviceInfo;

import service.ServiceLocator;

import app.util.LanguageUtil;

public abstract class PurchaseAwareService extends Service implements PurChangeReceiver.PurChangeListener {

    /**
     * Built with this service as its listener.
     */
    public PurChangeReceiver purChangeReceiver = new PurChangeReceiver(this);

    @Override
    public void onPurUpdate(final boolean hasPur) {

    }

    @Override
    public void onCreate() {
        LanguageUtil.applyLanguage(this, ServiceLocator.get(DeviceInfo.class).getLanguage());
        super.onCreate();
        PurChangeReceiver.register(this, purChangeReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, the reverse of registering after super.onCreate.
        PurChangeReceiver.unregister(this, purChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onPurFailed() {

    }

    @Override
    public void onPurCancel() {

    }
}
