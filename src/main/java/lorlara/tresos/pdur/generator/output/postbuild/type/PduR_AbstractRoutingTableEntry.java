/*
 * Holds the fields shared by routing table entries, a target PDU identifier and a routing path
 * group identifier, as typed values in a struct built on StructBase. A flag fixed at construction
 * decides whether the group identifier member counts as present, and exists reports it. A static
 * helper strips this type's documented declaration from generated text held in a StringBuffer.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.type.StructBase;

/**
 * Common properties of routing table entries.
 */
public abstract class PduR_AbstractRoutingTableEntry extends StructBase
{
    public final PrimitiveType TargetPduId;
    public final PrimitiveType RPathGroupId;
    private final boolean      isRoutingPathGroupSupportEnabled;

    public PduR_AbstractRoutingTableEntry(PrimitiveType targetPduId, PrimitiveType rPathGroupID, boolean isPduRRoutingPathGroupSupportEnabled)
    {
        super();
        // Only the target identifier is asserted non-null; the group identifier may be null.
        Assert.assertNotNull("targetPduId", targetPduId); //$NON-NLS-1$
        this.TargetPduId = targetPduId;
        this.RPathGroupId = rPathGroupID;
        this.isRoutingPathGroupSupportEnabled = isPduRRoutingPathGroupSupportEnabled;
    }

    @Override
    public String toString()
    {
        return this.TargetPduId == null ? "n" : Long.toString(this.TargetPduId.getValue()); //$NON-NLS-1$
    }

    /**
     * Removes the documented type declaration of this class, from its doc comment up to the next
     * occurrence of the type name, from the given buffer.
     */
    public static void removeTypeDeclarationFromStringBuffer(StringBuffer stringBuffer, String lineSeparator)
    {
        // The search key is the opening of a doc comment whose first text line begins with this
        // class's simple name.
        String prefix = "/**".concat(lineSeparator).concat(" * "); //$NON-NLS-1$ //$NON-NLS-2$

        String typeToBeRemoved = PduR_AbstractRoutingTableEntry.class.getSimpleName();

        int length = typeToBeRemoved.length();

        int first = stringBuffer.indexOf(prefix.concat(typeToBeRemoved));
        // Starting the search length characters past first skips the name inside the doc comment,
        // so last finds the next occurrence, which is taken as the declared type name. When first
        // is -1 the result goes unused.
        int last  = stringBuffer.indexOf(typeToBeRemoved, first + length);

        if (first >= 0 && last >= 0)
        {
            // The deleted range ends one character past the name. For example, with first = 100,
            // last = 400 and a 30-character name, indices 100 through 430 are deleted.
            stringBuffer.delete(first, last + length + 1);
        }
    }

    @Override
    public boolean exists(String memberName)
    {
        // With group support disabled, RPathGroupId is reported absent even though the field
        // exists; every other name is passed to the base class.
        if ("RPathGroupId".equals(memberName)) //$NON-NLS-1$
        {
            return this.isRoutingPathGroupSupportEnabled;
        }

        return super.exists(memberName);
    }

}
