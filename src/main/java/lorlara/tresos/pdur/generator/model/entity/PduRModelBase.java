/*
 * Base for model classes, giving subclasses an assertion that a member is still null before it is
 * set.
 */
package lorlara.tresos.pdur.generator.model.entity;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class PduRModelBase {

    protected void assertNotSet(final String name, final Object member) {
        Assert.assertEquals(name + " is already set", member, null);
    }
}
