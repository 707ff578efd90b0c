/*
 * Builds the C identifiers that the generated code uses. It makes read/write macro names from a
 * port and data element, operation names from a primitive type and endianness, data ID mode
 * constants from a protection's profile and mode, and the wrapper-mode abbreviation. Each name is
 * produced by placing model values into an E2EPW_-prefixed format string or by looking them up in
 * fixed tables. A type missing from the type table is reported through the context's fatal
 * channel.
 */
package lorlara.tresos.e2epw.generator.output.factory;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.PrimitiveDataType;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.PrimitiveDataElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.e2epw.generator.types.WrapperMode;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedHashMap;
import java.util.Map;

public class NameGenerator {

    /**
     * Fixed name used for UINT8_N elements, which have no entry in TYPEMAP.
     */
    private static final String                     UINT8_N_TYPE_AND_ENDIANNESS         = "E2EPW_OP_U8N";

    /**
     * Abbreviations for each primitive type that has an endianness-specific operation; filled once
     * in the static block below.
     */
    private static final Map<PrimitiveDataType, String>             TYPEMAP                             = new LinkedHashMap<PrimitiveDataType, String>();

    private static final String                     WRAPPER_MODE_REDUNDANT_CHANNEL      = "RC";
    private static final String                     WRAPPER_MODE_SINGLE_CHANNEL         = "SC";

    private static final String                     MACRO_NAME_PREFIX                   = "E2EPW_";

    private static final String                     FUNCTION_NAME_PREFIX                = MACRO_NAME_PREFIX;

    /**
     * With %S the arguments are upper-cased, so endianness "le" and type "U16" give E2EPW_LE_U16.
     */
    private static final String                     FORMATSTRING_TYPE_AND_ENDIANNESS    = MACRO_NAME_PREFIX + "%1$S_%2$S";   // Format string uses <endianness> and <type>
    /**
     * With %s the case is kept, e.g. "Read", port "P" and element "D" give E2EPW_Read_P_D.
     */
    private static final String                     FORMATSTRING_MACRO_NAME             = MACRO_NAME_PREFIX + "%1$s_%2$s_%3$s"; // Format string uses <direction> <port> <dataelement>
    /**
     * The mode number is joined straight onto the direction, e.g. "Write", 2, "P", "D" give
     * E2EPW_Write2_P_D.
     */
    private static final String                     FORMATSTRING_RW_MACRO_NAME          = MACRO_NAME_PREFIX + "%1$s%2$d_%3$s_%4$s"; // Format string uses <direction> <mode> <port> <dataelement>

    static {
        TYPEMAP.put(PrimitiveDataType.BOOLEAN, "BL");
        TYPEMAP.put(PrimitiveDataType.UINT8, "U8");
        TYPEMAP.put(PrimitiveDataType.UINT16, "U16");
        TYPEMAP.put(PrimitiveDataType.UINT32, "U32");
        TYPEMAP.put(PrimitiveDataType.SINT8, "S8");
        TYPEMAP.put(PrimitiveDataType.SINT16, "S16");
        TYPEMAP.put(PrimitiveDataType.SINT32, "S32");
    }

    /**
     * Only the direction, port and data element name shape the name.
     */
    public static String makeReadWriteMacroName(final SoftwareComponent component, final ProtectionElement element, final CommunicationDirection communicationDirection, 
            final AbstractContext context) {
        // NOTE: This variant makes E2EPW_<Read|Write>_<port>_<dataelement>
        return String.format(FORMATSTRING_MACRO_NAME, getDirectionInfix(communicationDirection), element.getPort(), element.getDataElementName());
    }

    /**
     * Same as the variant above, with mode written as a decimal number after the direction.
     */
    public static String makeReadWriteMacroName(final SoftwareComponent component, final ProtectionElement element, final CommunicationDirection communicationDirection, 
            final int mode, final AbstractContext context) {
        // NOTE: This variant makes E2EPW_<Read|Write><mode>_<port>_<dataelement>
        return String.format(FORMATSTRING_RW_MACRO_NAME, getDirectionInfix(communicationDirection), mode, element.getPort(), element.getDataElementName());
    }

    /**
     * Picks the operation name for one primitive element; the profile decides whether the
     * element's own endianness is used.
     */
    public static String makeTypeAndEndianness(final PrimitiveDataElement element, final Profile profile, final AbstractContext context) {
        PrimitiveDataType elementType = element.getType();
        // UINT8_N returns its fixed name before the profile or endianness is read.
        if (PrimitiveDataType.UINT8_N == elementType) return UINT8_N_TYPE_AND_ENDIANNESS;

        // Under ProfileVCC the endianness is LE whatever the element says, and BOOLEAN takes the
        // UINT8 abbreviation, so a boolean gives the LE U8 name.
        if (profile == Profile.ProfileVCC) {
            // Profile VCC always uses little endian; booleans are handled as uint8
            if (elementType == PrimitiveDataType.BOOLEAN)
                return String.format(FORMATSTRING_TYPE_AND_ENDIANNESS, Endianness.LE.toString(), makeTypeString(PrimitiveDataType.UINT8, context));
            else
                return String.format(FORMATSTRING_TYPE_AND_ENDIANNESS, Endianness.LE.toString(), makeTypeString(elementType, context));
        }
        // Every other profile uses the element's own endianness and type.
        return String.format(FORMATSTRING_TYPE_AND_ENDIANNESS, element.getEndianness().toString(), makeTypeString(elementType, context));
    }

    /**
     * Only PROFILE_01 and ProfileVCC have data ID mode names; every other profile gives
     * "<invalid>".
     */
    public static String makeDataIdMode(final ProtectionElement protection) {
        Assert.assertNotNull("protection", protection);
        switch (protection.getProfile()) {
        case PROFILE_01:
        case ProfileVCC:
            return makeProfile1DataIdMode(protection.getDataIdMode());
        default:
            return "<invalid>";
        }
    }

    /**
     * Modes 0 to 3 map to BOTH, ALT, LOW and NIBBLE; any other value gives "<invalid>".
     */
    private static String makeProfile1DataIdMode(final Long dataIdMode) {
        Assert.assertNotNull("dataIdMode", dataIdMode);
        switch (dataIdMode.intValue()) {
        case 0:
            return "E2E_P01_DATAID_BOTH";
        case 1:
            return "E2E_P01_DATAID_ALT";
        case 2:
            return "E2E_P01_DATAID_LOW";
        case 3:
            return "E2E_P01_DATAID_NIBBLE";
        default:
            return "<invalid>";
        }
    }

    private static String makeTypeString(final PrimitiveDataType elementType, final AbstractContext context) {
        Assert.assertNotNull("elementType", elementType);
        // Types absent from TYPEMAP, such as UINT8_N, are reported with INVALID_PRIMITIVE_TYPE
        // through the context's fatal channel.
        context.fatal.assertTrue(TYPEMAP.containsKey(elementType), GeneratorOperationStatus.INVALID_PRIMITIVE_TYPE(elementType.getTypeName()));
        return TYPEMAP.get(elementType);
    }

    public static String getWrapperModeString(final Model model) {
        Assert.assertNotNull("model", model);
        WrapperMode wrapperMode = model.getWrapperMode();
        // SINGLE_CHANNEL gives "SC" and REDUNDANT_CHANNEL gives "RC"; any other value reaches the
        // assertion below.
        switch (wrapperMode) {
            case SINGLE_CHANNEL:  return WRAPPER_MODE_SINGLE_CHANNEL;
            case REDUNDANT_CHANNEL: return WRAPPER_MODE_REDUNDANT_CHANNEL;
        }

        // Unknown wrapper mode
        Assert.assertTrue("Unknown wrapper mode", false);
        // Reached only after the assertion for an unknown mode.
        return null;
    }

    private static String getDirectionInfix(final CommunicationDirection communicationDirection) {
        // Any direction other than IN, null included, gives "Write".
        return CommunicationDirection.IN == communicationDirection ? "Read" : "Write";
    }
}
