/*
 * Base for the cached entities that carry a name, stored once and returned unchanged.
 */
package lorlara.tresos.com.generator.input.entity.com;

public abstract class AbstractIdentifyableObjectCache {

    private final String m_name;

    public AbstractIdentifyableObjectCache(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

}
