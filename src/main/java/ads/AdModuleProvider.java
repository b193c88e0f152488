/*
 * Registers the ad module with the service framework. It supplies an ad loader service and an ad
 * consent service, each built with the given context, and no components. The component entry and
 * single-service entry are built by ServiceModule's default implementations.
 */
package ads;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import app.ads4.AdConsentService;
import app.ads4.AdConsentServiceImpl;
import app.ads4.AdLoaderService;
import app.ads4.AdLoaderServiceImpl;
import component.Component;
import components.ComponentEntry;
import kotlin.collections.CollectionsKt;
import modules.ServiceModule;
import services.Service;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdModuleProvider implements ServiceModule {

    @Override
    public ComponentEntry createComponentEntry(List<? extends Class<? extends Component>> componentClasses,
            Class<? extends Component> componentClass, Class<? extends LifecycleOwner> ownerClass) {
        return ServiceModule.DefaultImpls.createComponentEntry(this, componentClasses, componentClass, ownerClass);
    }

    @Override
    public List<ServiceModule.ServiceEntry> getServiceEntries(Context context) {
        // Throws at once if context is null, before any service is constructed.
        Intrinsics.checkNotNullParameter(context, "context");
        return CollectionsKt.listOf(
                adEntry(AdLoaderService.class, new AdLoaderServiceImpl(context)),
                adEntry(AdConsentService.class, new AdConsentServiceImpl(context))
        );
    }

    @Override
    public List<ComponentEntry> getComponentEntries(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The module contributes services only.
        return CollectionsKt.emptyList();
    }

    public <T extends Service> ServiceModule.ServiceEntry adEntry(Class<T> serviceClass, T service) {
        return ServiceModule.DefaultImpls.adEntry(this, serviceClass, service);
    }
}
