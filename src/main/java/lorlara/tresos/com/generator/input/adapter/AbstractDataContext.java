package lorlara.tresos.com.generator.input.adapter;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Base for data contexts: structure and global data are built once from the delegates and kept
 * final.
 */
public abstract class AbstractDataContext {

    public final IStructure structure;

    public final IGlobalData properties;

    /**
     * Constructor
     * 
     * @param delegates Factory for the structure and global data objects.
     */
    protected AbstractDataContext(IDelegates delegates) {
        // Fails before any factory call, so a null factory never leaves a half-built context.
        Assert.assertNotNull("delegates", delegates);

        // Structure is created before properties; both come from the same factory.
        this.structure = delegates.newStructure();
        this.properties = delegates.newProperties();
    }

}
