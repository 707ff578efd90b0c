/*
 * Base for typed validation checks: check asserts that input and context are non-null, then
 * delegates both to the subclass's doCheck.
 */
package lorlara.tresos.soad.generator;

import lorlara.tresos.lib2.api.internal.Assert;

public abstract class AbstractCheck<T> {

    public void check(T input, Context context) {
        Assert.assertNotNull("input", input);
        Assert.assertNotNull("context", context);
        doCheck(input, context);
    }

    protected abstract void doCheck(T input, Context context);

}
