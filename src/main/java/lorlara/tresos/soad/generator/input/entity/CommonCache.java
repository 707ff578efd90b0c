package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

/**
 * used for general cache definitions. Functionality like name is general
 * behavior which can be used for module and common element's.
 */
public class CommonCache {

    private final String m_name;

    /**
     * The name is captured once at construction, so getName always returns the structure name as
     * it was then.
     */
    protected CommonCache(AbstractDataContext input) {

        Assert.assertNotNull("input", input);
        this.m_name = input.structure.getName();
    }

    public String getName() {
        return m_name;
    }
}
