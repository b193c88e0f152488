package app.firebase;

import android.content.Context;

import androidx.lifecycle.p_2;

import api.RemoteConfigApi;

import component.Component;
import component.StartupModule;

import ig.n_2;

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
                                      Class<? extends p_2> ownerClass) {
        // Delegates unchanged to the interface default implementation.
        return Initializer.DefaultImpls.createModule(this, interfaces, implementation, ownerClass);
    }

    @Override
    public List<Initializer.ComponentInfo> getComponents(Context context) {
        Intrinsics.f(context, "context");
        // Each call builds a new RemoteConfigClient, registered under RemoteConfigApi.
        return n_2.e(new Initializer.ComponentInfo[]{
                createComponent(RemoteConfigApi.class, new RemoteConfigClient())
        });
    }

    @Override
    public List<StartupModule> getModules(Context context) {
        Intrinsics.f(context, "context");
        // StaleConfigListener is bound as the MessagingListener implementation. Mask 4 leaves the
        // third argument, ownerClass, at its default.
        return n_2.e(new StartupModule[]{
                Initializer.DefaultImpls.createModule$default(this, n_2.e(new Class[]{MessagingListener.class}),
                        RemoteConfigClient.StaleConfigListener.class, null, 4, null)
        });
    }

    /**
     * The bound on T ties the instance to the type it is registered under.
     */
    public <T extends ServiceComponent> Initializer.ComponentInfo createComponent(Class<T> type, T instance) {
        return Initializer.DefaultImpls.createComponent(this, type, instance);
    }
}
