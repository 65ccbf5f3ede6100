/*
 * Maps priority integers to provider classes and to lazily built instances, both kept in TreeMaps
 * guarded by the class lock. register replaces a priority's class and drops any cached instance.
 * get builds an instance with the no-argument constructor on first request and caches it.
 */
package registry;

import java.util.Map;
import java.util.TreeMap;

/** The network providers by priority (0 first); each is created once, when first asked for. */
public final class ProviderRegistry {
    private static final Map<Integer, Class<?>> CLASSES = new TreeMap<>();
    private static final Map<Integer, Object> INSTANCES = new TreeMap<>();

    private ProviderRegistry() {
    }

    public static synchronized void register(int priority, Class<?> providerClass) {
        CLASSES.put(priority, providerClass);
        // Dropping the cached instance makes the next get build from the new class, so
        // re-registering a priority takes effect.
        INSTANCES.remove(priority);
    }

    public static synchronized Object get(int priority) {
        Object provider = INSTANCES.get(priority);
        Class<?> providerClass = CLASSES.get(priority);
        // A priority with no registered class returns null.
        if (provider == null && providerClass != null) {
            try {
                provider = providerClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A construction failure, such as a class without a no-argument constructor,
                // surfaces as an unchecked IllegalStateException. Nothing is cached, so the next
                // get tries again.
                throw new IllegalStateException("cannot create " + providerClass.getName(), e);
            }
            INSTANCES.put(priority, provider);
        }
        return provider;
    }
}
