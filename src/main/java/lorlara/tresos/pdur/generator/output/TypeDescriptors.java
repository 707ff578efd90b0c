/*
 * Singleton set of C type layout rules. Post-build pointers are 4 bytes with 4-byte alignment, and
 * every struct gets at least 2-byte alignment and a size padded to an even number. Members are
 * ordered by the alignment-based sorter.
 */
package lorlara.tresos.pdur.generator.output;

import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.struct.AlignmentMemberSorter;

public final class TypeDescriptors extends CTypeDescriptors
{
    private static final int STRUCT_ALIGNMENT = 2;

    private static final CTypeDescriptors INSTANCE = new TypeDescriptors();

    public static synchronized CTypeDescriptors getInstance()
    {
        return INSTANCE;
    }

    private TypeDescriptors()
    {
        super (makeTypeDescriptors());
        // Set after super() returns, because the sorter needs this finished descriptor set.
        setDefaultMemberSorter(new AlignmentMemberSorter(this));
    }

    @Override
    protected int getAlignment(Struct s)
    {
        return Math.max(super.getAlignment(s), STRUCT_ALIGNMENT);
    }

    @Override
    protected int sizeof(Struct s)
    {
        int size = super.sizeof(s);

        // Rounds up to the next multiple of 2, so a size of 7 becomes 8 while 6 stays 6.
        int modulo = size % STRUCT_ALIGNMENT;
        if (modulo == 0) {
            return size;
        } else {
            return size + STRUCT_ALIGNMENT - modulo;
        }
    }

    private static CTypeDescriptor[] makeTypeDescriptors()
    {
        CTypeDescriptor defaultTypeDescrptors [] =
        {
            new CTypeDescriptor(PBPtr.class,    4, 4),
        };

        return defaultTypeDescrptors;
    }
}
