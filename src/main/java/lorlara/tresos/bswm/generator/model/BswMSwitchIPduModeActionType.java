/*
 * Builds one entry of the switch-IPdu-mode action table: a PDU id held in either an 8-bit or a
 * 16-bit member, plus a boolean mode. Both constructors go through initializeMembers, which sets
 * the id member that matches the given type, nulls the other and then calls init(). exists() then
 * reports to the generator which members to emit.
 */
package lorlara.tresos.bswm.generator.model;

import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.util.BswMCDS;
import lorlara.tresos.bswm.model.SwitchIPduModeAction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * This class represents the BswMSwitchIPduModeActionType struct.
 */
public class BswMSwitchIPduModeActionType extends Struct 
implements IConditionalMembers {

    /** BswM_ComIPduHandleTableIdx or BswM_ComIPduGroupTableIdx */
    public UInt16 PduId_16;
    
    /** BswM_ComIPduHandleTableIdx or BswM_ComIPduGroupTableIdx */
    public UInt8 PduId_8;

    public UInt8 Mode;
    
    private TypeEnum pduIdType = null;

    /**
     * Initialize the Struct Members.
     */
    private void initializeMembers(TypeEnum pIdType, long pduIdReference, boolean modeValue) {
        pduIdType = pIdType;
        // Any type other than UINT8 selects the 16-bit member.
        if (TypeEnum.UINT8.equals(pIdType)) {
            PduId_8 = new UInt8(pduIdReference);
            PduId_16 = null;
        } else {
            PduId_16 = new UInt16(pduIdReference);
            PduId_8 = null;
        }
        // The boolean mode is stored through BswMCDS.getBool as an 8-bit value.
        Mode = BswMCDS.getBool(modeValue);
        init();
    }
    
    /**
     * Create empty zero entry.
     */
    public BswMSwitchIPduModeActionType(TypeEnum pIdType) {
        // An empty entry has id 0 and mode false, in the member width given.
        initializeMembers(pIdType, 0, false);
    }
    
    /**
     * Constructor that receives a BswM domain model object
     * @param action
     */
    public BswMSwitchIPduModeActionType(SwitchIPduModeAction action, TypeEnum pIdType) {
        setComment(action.getName());
        initializeMembers(pIdType, action.getComIPduHandleId(), action.isComIPduModeValue());
    }

    @Override
    public boolean exists(String memberName) {
        if ("PduId_16".equals(memberName)) {
            // For example, UINT16 makes PduId_16 present and PduId_8 absent.
            return pduIdType.equals(TypeEnum.UINT16);
        } else if ("PduId_8".equals(memberName)) {
            return pduIdType.equals(TypeEnum.UINT8);
        } else if ("Mode".equals(memberName)) {
            return true;
        }
        // Unknown member names are reported as absent.
        return false;
    }

}
