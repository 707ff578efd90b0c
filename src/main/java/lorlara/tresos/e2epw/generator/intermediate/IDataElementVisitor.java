/*
 * Visitor over the five kinds of data element. Each element's accept calls the overload for its
 * own class, so callers get a typed result without instanceof checks. The compatibility checks in
 * Array and PrimitiveDataElement rely on this.
 */
package lorlara.tresos.e2epw.generator.intermediate;

import lorlara.tresos.e2epw.generator.intermediate.entity.Array;
import lorlara.tresos.e2epw.generator.intermediate.entity.DataReference;
import lorlara.tresos.e2epw.generator.intermediate.entity.NullDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.Record;

public interface IDataElementVisitor<T> {

    T visit(Array element);

    T visit(DataReference element);

    T visit(NullDataElement element);

    T visit(PrimitiveDataElement element);

    T visit(Record element);
}
