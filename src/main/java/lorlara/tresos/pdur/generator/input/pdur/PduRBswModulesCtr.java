/*
 * Holds one PduR BSW module entry, read eagerly from its configuration context into final fields.
 * Unset flags default to false, the module reference to null, the API definition to FUNCTION and
 * both maximum PDU IDs to Integer.MIN_VALUE. Callers therefore get a complete object without
 * reading the configuration again. The name comes from the context itself and is what toString and
 * the list's name lookups use.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.auxiliary.BswModuleApiDefinition;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

public class PduRBswModulesCtr {
    public final boolean pduRCancelReceiveVar;
    public final boolean pduRCancelTransmitVar;
    public final boolean pduRChangeParameterRequestApi;
    public final boolean pduRCommunicationInterfaceVar;
    public final boolean pduRLowerModuleVar;
    public final boolean pduRRetransmissionVar;
    public final boolean pduRTransportProtocolVar;
    public final boolean pduRTriggertransmitVar;
    public final boolean pduRTxConfirmationVar;
    public final boolean pduRUpperModuleVar;
    public final boolean pduRUseTagVar;
    /**
     * Value of the PduRBswModuleRef reference, or null when it is not set.
     */
    public final String pduRBswModuleRefVar;
    public final boolean pduRBswModuleIsEnabledVar;
    public final boolean pduRStaticPduLengthSupportVar;
    public final BswModuleApiDefinition pduRBswModuleApiDefinition;
    /**
     * Name of the configuration context this entry was read from.
     */
    public final String pduRBswModuleName;
    public final int pduRMaxRxPduId;
    public final int pduRMaxTxPduId;
    public final boolean pduRApiHooks;

    public PduRBswModulesCtr(DCtxt dCtxt) {
        pduRCancelReceiveVar = ConfigHelp.getVar(dCtxt, "PduRCancelReceive", false);
        pduRCancelTransmitVar = ConfigHelp.getVar(dCtxt, "PduRCancelTransmit", false);
        pduRChangeParameterRequestApi = ConfigHelp.getVar(dCtxt, "PduRChangeParameterRequestApi", false);
        pduRCommunicationInterfaceVar = ConfigHelp.getVar(dCtxt, "PduRCommunicationInterface", false);

        pduRLowerModuleVar = ConfigHelp.getVar(dCtxt, "PduRLowerModule", false);
        pduRRetransmissionVar = ConfigHelp.getVar(dCtxt, "PduRRetransmission", false);
        pduRTransportProtocolVar = ConfigHelp.getVar(dCtxt, "PduRTransportProtocol", false);
        pduRTriggertransmitVar = ConfigHelp.getVar(dCtxt, "PduRTriggertransmit", false);
        pduRTxConfirmationVar = ConfigHelp.getVar(dCtxt, "PduRTxConfirmation", false);
        pduRUpperModuleVar = ConfigHelp.getVar(dCtxt, "PduRUpperModule", false);

        pduRUseTagVar = ConfigHelp.getVar(dCtxt, "PduRUseTag", false);

        pduRBswModuleRefVar = ConfigHelp.getRef(dCtxt, "PduRBswModuleRef", null);
        pduRBswModuleIsEnabledVar = ConfigHelp.getVar(dCtxt, "PduRBswModuleIsEnabled", false);

        pduRStaticPduLengthSupportVar = ConfigHelp.getVar(dCtxt, "PduRStaticPduLengthSupport", false);

        // Read as text first, with FUNCTION's name as the default. valueOf then throws
        // IllegalArgumentException if the configured text names no BswModuleApiDefinition
        // constant.
        String pduRBswModuleApiDefinitionVar = ConfigHelp.getVar(dCtxt, "PduRBswModuleApiDefinition", BswModuleApiDefinition.FUNCTION.toString());
        this.pduRBswModuleName = dCtxt.getName();
        this.pduRBswModuleApiDefinition = BswModuleApiDefinition.valueOf(pduRBswModuleApiDefinitionVar);

        // Integer.MIN_VALUE when the parameter is not configured
        this.pduRMaxRxPduId = ConfigHelp.getVar(dCtxt, "PduRMaxRxPduId", Integer.MIN_VALUE);
        this.pduRMaxTxPduId = ConfigHelp.getVar(dCtxt, "PduRMaxTxPduId", Integer.MIN_VALUE);

        this.pduRApiHooks = ConfigHelp.getVar(dCtxt, "PduRApiHooks", false);
    }

    @Override
    public String toString() {
        // Builds a short tag: an enabled IF-only module named X gives "BSW:X|IF|", and a disabled
        // TP module gives "BSW:X|disabled|TP|". Each set TP, IF or STATIC flag adds its marker
        // followed by a bar.
        return "BSW:"
                .concat(this.pduRBswModuleName.concat("|").concat(this.pduRBswModuleIsEnabledVar ? "" : "disabled|")
                        .concat((this.pduRTransportProtocolVar ? "TP|" : ""))
                        .concat((this.pduRCommunicationInterfaceVar ? "IF|" : ""))
                        .concat((this.pduRStaticPduLengthSupportVar ? "STATIC|" : "")));
    }

    /**
     * True only when the module is configured as both an upper and a lower module.
     */
    public boolean isModuleMatrixModule() {
        return this.pduRUpperModuleVar && this.pduRLowerModuleVar;
    }
}
