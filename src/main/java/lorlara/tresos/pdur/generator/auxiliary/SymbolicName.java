/*
 * Builds C preprocessor text that exports PDU routing IDs as symbolic macros, one routing path per
 * call. getMacros writes the source PDU macros and then the destination macros, and sorts each PDU
 * into either the common file or the variant file. writeVendorPduDestList writes a separate
 * PDURDA_ list. Both destination writers remember the names they have emitted in instance lists,
 * so calls on one instance share state. With N:1 routing enabled, the first path to emit a
 * destination name defines it, and later paths only get a note.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.util.ArrayList;
import java.util.List;

public class SymbolicName {

    /**
     * Destination names emitted so far by getDestPdusMacroDeclarations. The list is never cleared,
     * so it spans every path passed to this instance, and it is filled whether or not N:1 support
     * is on.
     */
    private final List<String> usedDestPdus = new ArrayList<>();
    /**
     * Plays the same role for the PDURDA_ names of writeVendorPduDestList, and is deduplicated
     * independently of usedDestPdus.
     */
    private final List<String> usedVendorDestPdus = new ArrayList<>();

    public StringBuilder getMacros(RoutingPath rPath,
                                   String lineSeparator,
                                   boolean isNto1RoutingSupportEnabled,
                                   boolean isCalledFromVariantFile) {
        StringBuilder stringBuilder = new StringBuilder();
        // The source PDU's setting also labels every destination comment, for example "DEST K
        // Direct", whatever the destination's own setting is.
        String dataProvision = rPath.getSrcPdu().isDataProvisionDirect() ? " Direct" : "";

        // Variant dependent source PDUs are only written to the variant file, all others only to the common file

        if ((!isCalledFromVariantFile && !rPath.getSrcPdu().hasVariantConditions)
             || (isCalledFromVariantFile && (rPath.hasVariantConditions || rPath.getSrcPdu().hasVariantConditions))) {
            // A source PDU without variant conditions on a variant path passes both tests. It
            // therefore lands in the common file and again in the variant file, and the
            // variant-file macro form accepts that repeat as long as the ID is equal.
            stringBuilder.append(getSrcPduMacroDeclarations(rPath.getSrcPdu(), dataProvision, isCalledFromVariantFile, lineSeparator));
        }


        stringBuilder.append(getDestPdusMacroDeclarations(rPath, dataProvision, isNto1RoutingSupportEnabled, isCalledFromVariantFile,
                             lineSeparator));
        stringBuilder.append(lineSeparator);
        return stringBuilder;
    }

    /**
     * Emits the PduRConf_PduRSrcPdu_ macro with a "SRC <module key>" comment. For the same ID it
     * also emits a PduR_ macro with no comment, which exists only when the C build defines
     * PDUR_PROVIDE_LEGACY_SYMBOLIC_NAMES. This method touches neither dedup list.
     */
    private static StringBuilder getSrcPduMacroDeclarations(PduRPdu srcPdu, String dataProvision, boolean isCalledFromVariantFile,
                                                     String lineSeparator) {

        StringBuilder builder = new StringBuilder();

        String moduleKey = srcPdu.getModuleProperties().moduleKey.toString();

        // make symbolic name
        StringBuilder symbolic = getSymbolicNameBody("PduRConf_PduRSrcPdu_".concat(srcPdu.getShortName()),
                                                     "Export symbolic name value", srcPdu.getId(),
                                                     "SRC ".concat(moduleKey).concat(dataProvision), lineSeparator,
                                                     isCalledFromVariantFile);

        // make legacy symbolic name
        StringBuilder symbolicWithAbbreviatedPrefix = getSymbolicNameBody("PduR_".concat(srcPdu.getShortName()),
                "Export symbolic name value with module abbreviation as prefix only (AUTOSAR 4.0 rev2 <= AUTOSAR version)",
                srcPdu.getId(),
                "",
                lineSeparator,
                isCalledFromVariantFile);

        // append both define generated in this method but only add the Abbreviated prefix define in case
        // PDUR_PROVIDE_LEGACY_SYMBOLIC_NAMES is defined
        builder.append(symbolic);
        builder.append(lineSeparator);
        builder.append("#if (defined PDUR_PROVIDE_LEGACY_SYMBOLIC_NAMES)");
        builder.append(lineSeparator);
        builder.append(symbolicWithAbbreviatedPrefix);
        builder.append("#endif /* defined PDUR_PROVIDE_LEGACY_SYMBOLIC_NAMES */");
        builder.append(lineSeparator);


        return builder;


    }

    private StringBuilder getDestPdusMacroDeclarations(RoutingPath rPath, String dataProvision, boolean isNto1RoutingSupportEnabled,
                                                       boolean isCalledFromVariantFile, String lineSeparator) {
        StringBuilder builder = new StringBuilder();

        for (PduRPdu destPdu : rPath.getDestPduList()) {

            // variant dependent destinations (path or dest PDU) are only written to the variant file,
            // all others only to the common file
            if ((!isCalledFromVariantFile && !destPdu.hasVariantConditions)
                || (isCalledFromVariantFile && (rPath.hasVariantConditions || destPdu.hasVariantConditions))) {

                String symbolicName = "PduRConf_PduRDestPdu_".concat(destPdu.getShortName());
                if (destPdu.isValidResponseId()) {
                    // Several paths may end in one destination. With N:1 support only the first
                    // path emits the macro, because a second one in the common file would trip its
                    // "already defined" #error. With support off, a repeated name is emitted
                    // again.
                    if (isNto1RoutingSupportEnabled && usedDestPdus.contains(symbolicName)) {
                        builder.append(lineSeparator);
                        builder.append("/* This is an N:1 routing path (" + symbolicName + " is already defined) */");
                    } else {
                        // Only destinations with a valid response ID are recorded, so a disabled
                        // destination writes its "not enabled" note for every path that reaches
                        // it.
                        usedDestPdus.add(symbolicName);

                        String destModuleKey = destPdu.getModuleProperties().moduleKey.toString();

                        // make symbolic name
                        StringBuilder dest = getSymbolicNameBody(symbolicName, "Export symbolic name value", destPdu.getResponseId(),
                                                                 "DEST ".concat(destModuleKey).concat(dataProvision),
                                                                 lineSeparator, isCalledFromVariantFile);

                        builder.append(lineSeparator);
                        builder.append(dest);
                    }
                } else {
                    builder.append(lineSeparator);
                    builder.append("/* ".concat(symbolicName).concat(" not defined since it is not enabled.*/"));
                    builder.append(lineSeparator);
                }
            }
        }
        return builder;
    }

    /**
     * The variant file gets an #ifndef/#elif block that accepts an earlier definition with the
     * same value. The common file gets a block that fails on any earlier definition, whatever its
     * value.
     */
    private static StringBuilder getSymbolicNameBody(String symbolicName, String brief, Integer id, String comment,
                                                     String lineSeparator, boolean isCalledFromVariantFile) {
        String cComment = makeCComment(comment);
        return isCalledFromVariantFile ? getSymbolicNameBodyWithDifferentDefineCheck(symbolicName, brief, id, cComment, lineSeparator)
                                       : getSymbolicNameBodyWithDoubleDefineCheck(symbolicName, brief, id, cComment, lineSeparator);

    }

    /**
     * An empty comment adds nothing, so the #define line ends right after the U suffix.
     */
    private static String makeCComment(String comment) {
        return comment.isEmpty() ? "" : " /* ".concat(comment).concat(" */");
    }

    /**
     * For name N and ID 5 the output is "#ifndef N", the brief, "#define N 5U", "#elif (N != 5U
     * )", "#error N already defined with different value", then "#endif". A repeat with 5 is
     * silent; a repeat with another value stops the C build.
     */
    private static StringBuilder getSymbolicNameBodyWithDifferentDefineCheck(String symbolicName, String brief, Integer id,
                                                                             String comment, String lineSeparator) {
        StringBuilder builder = new StringBuilder();
        builder.append("#ifndef ").append(symbolicName).append(lineSeparator);
        builder.append("/** \\brief ").append(brief).append(" */").append(lineSeparator);
        builder.append("#define ").append(symbolicName).append(" ").append(id.toString()).append("U").append(comment)
        .append(lineSeparator);
        builder.append("#elif (").append(symbolicName).append(" != ").append(id.toString()).append("U )")
        .append(lineSeparator);
        builder.append("#error ").append(symbolicName).append(" already defined with different value").append(lineSeparator);
        builder.append("#endif /* #ifned (").append(symbolicName).append(") */").append(lineSeparator);
        return builder;

    }

    private static StringBuilder getSymbolicNameBodyWithDoubleDefineCheck(String symbolicName, String brief, Integer id,
                                                                          String comment, String lineSeparator) {
        StringBuilder builder = new StringBuilder();
        builder.append("#if (defined ");
        builder.append(symbolicName);
        builder.append(")");
        builder.append(lineSeparator);
        builder.append("#error ");
        builder.append(symbolicName);
        builder.append(" is already defined");
        builder.append(lineSeparator);
        builder.append("#endif");
        builder.append(lineSeparator);

        builder.append("/** \\brief ");
        builder.append(brief);
        builder.append(" */");
        builder.append(lineSeparator);

        builder.append("#define ");
        builder.append(symbolicName);
        builder.append(" ");
        builder.append(id.toString());
        builder.append("U"); // unsigned value
        builder.append(comment);
        builder.append(lineSeparator);
        return builder;
    }

    public StringBuilder writeVendorPduDestList(RoutingPath rPath, String lineSeparator, PduRModel model) {
        StringBuilder builder = new StringBuilder();
        for (PduRPdu pdu : rPath.getDestPduList()) {
            Assert.assertNotNull("Destination PDU ID", pdu.getId());
            String symbolicName = "PDURDA_".concat(pdu.getName());
            if (model.getNto1RoutingSupport() && usedVendorDestPdus.contains(symbolicName)) {
                builder.append("/* This is an N:1 routing path (");
                builder.append(symbolicName);
                builder.append(" is already defined) */");
                builder.append(lineSeparator);
            } else {
                // The name is recorded before the ID check. So with N:1 support, a later path to a
                // destination with an invalid ID gets the N:1 note rather than another not-defined
                // comment.
                usedVendorDestPdus.add(symbolicName);
                if (!PduRPdu.getInvalidId().equals(pdu.getId())) {
                    builder.append("#define ");
                    builder.append(symbolicName);
                    builder.append(" ");
                    builder.append(pdu.getId());
                    builder.append("U ");
                    builder.append("/* DEST ");
                    builder.append(pdu.getModuleProperties().moduleKey.toString());
                    builder.append(" ");
                    builder.append(pdu.isDataProvisionDirect() ? "DIRECT " : "");
                    builder.append("*/");
                    builder.append(lineSeparator);
                } else {
                    // the configuration supplies no valid ID for this destination
                    builder.append("/* ");
                    builder.append(symbolicName);
                    builder.append("   DEST ");
                    builder.append(pdu.getModuleProperties().moduleKey.toString());
                    builder.append(" ");
                    builder.append(pdu.isDataProvisionDirect() ? "DIRECT" : "");
                    builder.append("Not defined since the configuration does not supply this ID */");
                    builder.append(lineSeparator);
                }
            }
        }
        return builder;
    }
}
