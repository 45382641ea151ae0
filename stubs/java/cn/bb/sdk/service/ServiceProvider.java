package cn.bb.sdk.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the KS SDK's service registry (the SDK is not in the tree): each service class is
 * registered once, on first request, and that one instance is handed out from then on.
 */
public final class ServiceProvider {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T get(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
