/*
 * Startup initializer for Firebase features. It supplies one service component, a new
 * RemoteConfigClient exposed as RemoteConfigApi, and one module that binds MessagingListener to
 * RemoteConfigClient.StaleConfigListener. Building the module and the component is left to
 * Initializer's default implementations.
 */
package app.firebase;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import api.RemoteConfigApi;

import component.Component;
import component.StartupModule;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import services.ServiceComponent;

import startup.Initializer;

/**
 * 加载Firebase模块到服务容器中
 * <p>
 * FireBase模块
 */
public final class ModuleRegistry implements Initializer {

    @Override
    public StartupModule createModule(List<? extends Class<? extends Component>> interfaces,
                                      Class<? extends Component> implementation,
                                      Class<? extends LifecycleOwner> ownerClass) {
        return Initializer.DefaultImpls.createModule(this, interfaces, implementation, ownerClass);
    }

    @Override
    public List<Initializer.ComponentInfo> getComponents(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call builds a new RemoteConfigClient, which has no instance fields; its state lives
        // in FirebaseRemoteConfig and in preferences.
        return CollectionsKt.listOf(new Initializer.ComponentInfo[]{
                createComponent(RemoteConfigApi.class, new RemoteConfigClient())
        });
    }

    @Override
    public List<StartupModule> getModules(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask 4 marks the third argument, ownerClass, as not given, so the null passed for it is
        // replaced by Initializer's default.
        return CollectionsKt.listOf(new StartupModule[]{
                Initializer.DefaultImpls.createModule$default(this, CollectionsKt.listOf(new Class[]{MessagingListener.class}),
                        RemoteConfigClient.StaleConfigListener.class, null, 4, null)
        });
    }

    public <T extends ServiceComponent> Initializer.ComponentInfo createComponent(Class<T> type, T instance) {
        return Initializer.DefaultImpls.createComponent(this, type, instance);
    }
}
