package service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import services.ServiceImplementation;

/**
 * Process-wide registry of the app's services, keyed by their interface. The Application registers
 * them in onCreate (TheApplication.registerServices), before any screen asks for one.
 */
public class ServiceLocator {

    public interface LogProxy {
        void log(int level, String message);
    }

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> proxies = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();
    private static final List<LogProxy> logProxies = new CopyOnWriteArrayList<>();

    /**
     * Without a registration, the class named by the interface's @ServiceImplementation is built
     * and kept. Throws when there is neither, so a missing registration shows up at its first use
     * rather than as a later null dereference.
     */
    public static <T> T get(Class<T> clazz) {
        Object service = resolve(services, clazz);
        if (service == null) {
            ServiceImplementation implementation = clazz.getAnnotation(ServiceImplementation.class);
            if (implementation != null) {
                services.putIfAbsent(clazz, implementation.value());
                service = resolve(services, clazz);
            }
        }
        if (service == null) {
            throw new IllegalStateException(clazz.getName() + " is not registered in ServiceLocator");
        }
        return clazz.cast(service);
    }

    public static <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    /**
     * The value is either an instance or a class built with its no-arg constructor on first use.
     */
    public static void registerService(Class<?> clazz, Object service) {
        services.put(clazz, service);
    }

    public static void registerProxy(Class<?> clazz, Object proxy) {
        proxies.put(clazz, proxy);
    }

    public static void addLogProxy(LogProxy proxy) {
        logProxies.add(proxy);
    }

    /**
     * Returns an object of the interface that forwards every call to the proxy registered for it.
     * Without one, a call does nothing and answers null, false or 0.
     */
    @SuppressWarnings("unchecked")
    public static <T> T provider(Class<T> clazz) {
        return (T) providers.computeIfAbsent(clazz, c -> Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, new Forwarder(c)));
    }

    private static Object resolve(Map<Class<?>, Object> map, Class<?> clazz) {
        Object value = map.get(clazz);
        if (value instanceof Class && !clazz.isInstance(value)) {
            synchronized (map) {
                value = map.get(clazz);
                if (value instanceof Class) {
                    try {
                        value = ((Class<?>) value).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot build " + value, e);
                    }
                    map.put(clazz, value);
                }
            }
        }
        return value;
    }

    private static void log(int level, String message) {
        for (LogProxy proxy : logProxies) {
            proxy.log(level, message);
        }
    }

    private static final class Forwarder implements InvocationHandler {
        private final Class<?> clazz;

        Forwarder(Class<?> clazz) {
            this.clazz = clazz;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Provider(" + clazz.getName() + ")";
                }
            }
            Object target = resolve(proxies, clazz);
            if (target == null) {
                // Level 3 (debug): an unregistered proxy is an expected state, not a fault.
                log(3, clazz.getSimpleName() + "." + method.getName() + " has no proxy");
                return defaultValue(method.getReturnType());
            }
            try {
                return method.invoke(target, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                log(6, clazz.getSimpleName() + "." + method.getName() + " failed: " + e.getCause());
                throw e.getCause();
            }
        }

        private static Object defaultValue(Class<?> type) {
            if (!type.isPrimitive() || type == void.class) return null;
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            return 0;
        }
    }
}
