// Stand-in for the host data model's registry of parser factories (one instance per factory class).
package lorlara.tresos.datamodel2.parser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ParserFactoryRegistry {
	private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

	private ParserFactoryRegistry() {
	}

	/** The registered instance of the factory class, created on first use. */
	public static Object getFactoryInstance(Class<?> factoryClass) {
		return INSTANCES.computeIfAbsent(factoryClass, c -> {
			try {
				return c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create parser factory " + c.getName(), e);
			}
		});
	}
}
