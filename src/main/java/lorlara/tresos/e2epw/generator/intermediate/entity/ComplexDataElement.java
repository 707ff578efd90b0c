/*
 * Base for composite elements that expose their children as (key, element) pairs. The last bit is
 * the largest child last bit, rounded up to the end of its byte.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

import lorlara.tresos.lib2.api.util.Pair;

public abstract class ComplexDataElement<T> extends AbstractDataElement {

    public abstract Iterable<Pair<T, AbstractDataElement>> getElements();

    @Override
    public long getLastBit() {
        long result = Integer.MIN_VALUE;
        for (final Pair<T, AbstractDataElement> field : getElements()) {
            result = Math.max(result, field.getLast().getLastBit());
        }
        // Children ending at bits 5 and 12 give 12, and 12 / 8 * 8 + 7 = 15. With no children, the
        // Integer.MIN_VALUE start gives -2147483641.
        return result / 8 * 8 + 7;
    }
}
