package org.tinygroup.three.directrpc.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the RPC client of the platform's other services. Instead of a remote proxy it hands
 * out the local stand-in that tiny-services.properties (stubs/src/main/resources) names for the
 * interface, one instance per interface; null when there is none, as for an unknown service.
 */
public class TinyServiceProxy {

    private static final TinyServiceProxy INSTANCE = new TinyServiceProxy();

    private final Properties services = new Properties();

    private final Map<Class<?>, Object> proxies = new ConcurrentHashMap<>();

    private TinyServiceProxy() {
        try (InputStream in = TinyServiceProxy.class.getClassLoader().getResourceAsStream("tiny-services.properties")) {
            if (in != null) {
                services.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("tiny-services.properties", e);
        }
    }

    public static TinyServiceProxy getInstance() {
        return INSTANCE;
    }

    public Object getProxy(Class<?> clazz) {
        String impl = services.getProperty(clazz.getName());
        if (impl == null) {
            return null;
        }
        return proxies.computeIfAbsent(clazz, c -> {
            try {
                return Class.forName(impl).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(impl, e);
            }
        });
    }
}
