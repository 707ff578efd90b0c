/*
 * Contract for checks validating a model, reporting through a context.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;

public interface AbstractChecker<T>
{
    public void check(T model, AbstractContext context);
}
