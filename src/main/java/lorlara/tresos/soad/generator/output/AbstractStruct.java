/*
 * Base for generated C struct types that installs a required member sorter and compiler
 * abstraction, both checked non-null by the constructors. makeFlags packs enum flags into a bit
 * mask value whose comment lists the flag names, and exists tests by reflection whether a public
 * member field is set.
 */
package lorlara.tresos.soad.generator.output;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.IEnumWithValue;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.lang.reflect.Field;

public abstract class AbstractStruct extends Struct implements IConditionalMembers {

    private static final String FLAG_DELIMITER = " | ";

    protected static <E extends Enum<E> & IEnumWithValue, T extends PrimitiveType> T makeFlags(
        Iterable<E> flags, TypeVariantFactory.Implementation factory) {

        long value = 0;
        StringBuilder comment = new StringBuilder();
        for (E flag : flags) {
            // Each flag sets the bit at its value, e.g. values 0 and 3 give 1 | 8 = 9, and the
            // comment becomes "A | B" once the leading delimiter is cut.
            value |= 1 << flag.getValue();
            comment
                .append(FLAG_DELIMITER)
                .append(flag.toString());
        }
        // Unchecked cast to the caller's expected primitive type.
        T result = (T) factory.makeInstance(value);
        // With no flags the value stays 0 and no comment is set.
        if (comment.length() > 0) {
            result.setComment(comment.substring(FLAG_DELIMITER.length()));
        }

        return result;
    }

    public AbstractStruct(IMemberSorter sorter, CompilerAbstraction abstraction) {
        super();
        Assert.assertNotNull("sorter", sorter);
        Assert.assertNotNull("abstraction", abstraction);
        setMemberSorter(sorter);
        setCompilerAbstraction(abstraction);
    }

    public AbstractStruct(IMemberSorter sorter, CompilerAbstraction abstraction, String name) {
        super(name);
        Assert.assertNotNull("sorter", sorter);
        Assert.assertNotNull("abstraction", abstraction);
        setMemberSorter(sorter);
        setCompilerAbstraction(abstraction);
    }

    /**
     * True only for a public field, possibly inherited, whose current value is non-null; any
     * reflection failure, such as an unknown name, gives false.
     */
    public boolean exists(String memberName) {
        try {
            Field field = getClass().getField(memberName);
            return field.get(this) != null;
        } catch (Exception ex) {
            return false;
        }
    }
}
