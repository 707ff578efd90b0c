/*
 * Models an action that switches an IPdu's transmission mode and renders a Com_SwitchIpduTxMode
 * call. Both the PDU id and the mode in that call are read at run time from this action's row in
 * the partition's switch-IPdu-mode table.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.generator.types.TypeEnum;
import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

public class SwitchIPduModeAction extends AbstractBswMAction {

   //attributes
   private long m_comIPduHandleId;
   private boolean m_comIPduModeValue;
   /**
    * Selects the width of the PDU id field named in the generated call.
    */
   private TypeEnum m_pduIdType;

   public void setComIPduHandleId(long comIPduHandleId) {
      this.m_comIPduHandleId = comIPduHandleId;
   }
   public long getComIPduHandleId() {
      return this.m_comIPduHandleId;
   }

   public void setComIPduModeValue(boolean comIPduModeValue) {
      this.m_comIPduModeValue = comIPduModeValue;
   }
   public boolean isComIPduModeValue() {
      return this.m_comIPduModeValue;
   }

   /**
    * Com_SwitchIpduTxMode(PduId, Mode) with both values taken from the
    * switch IPdu mode action table entry of this action.
    */
   @Override
   public String getImplementation() {
      // The partition context comes from the owning intermediate model, so that model and its
      // partition must be set.
      String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel()
            .getBswMPartition());
      StringBuffer buffer = new StringBuffer();

      // Only UINT16 selects "PduId_16"; any other value, null included, gives "PduId_8". For
      // context "Ctx", index 3 and UINT16 the text starts
      // "Com_SwitchIpduTxMode(BSWM_GET_SWITCH_IPDU_MODE_ACTION_TABLE(&Ctx)[3].PduId_16, ".
      buffer.append("Com_SwitchIpduTxMode(BSWM_GET_SWITCH_IPDU_MODE_ACTION_TABLE(&" + partitionContextName + ")["
            + getTableIndex() + "].PduId_"
            + ((m_pduIdType == TypeEnum.UINT16) ? "16" : "8") + ", "
            + "BSWM_GET_SWITCH_IPDU_MODE_ACTION_TABLE(&" + partitionContextName + ")[" + getTableIndex()
            + "].Mode);" + BswMCodeGenerator.defaultNL);

      return buffer.toString();
   }
   @Override
   public boolean hasStdReturnType() {
      return false;
   }
   @Override
   public boolean hasLocalVariables() {
      return false;
   }
   public void setPduIdType(TypeEnum idType) {
      this.m_pduIdType = idType;
   }

}
