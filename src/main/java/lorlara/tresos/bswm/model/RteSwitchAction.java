/*
 * Switch action for an RTE mode switch port that keeps a switched mode name and a port reference
 * string, and renders the switch call from the port mode inherited from AbstractPortSwitchAction.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;

public class RteSwitchAction extends AbstractPortSwitchAction
{

   private String m_switchedMode;

   private String m_switchPortRef;

   public void setSwitchedMode(String switchedMode)
   {
      this.m_switchedMode = switchedMode;
   }

   public String getSwitchedMode()
   {
      return this.m_switchedMode;
   }

   public void setSwitchPortRef(String switchPortRef)
   {
      this.m_switchPortRef = switchPortRef;
   }

   public String getSwitchPortRef()
   {
      return this.m_switchPortRef;
   }

   /**
    * True because getImplementation assigns the Rte_Switch call's return value to "result".
    */
   @Override
   public boolean hasStdReturnType()
   {
      return true;
   }

   /**
    * Generates "result = Rte_Switch_&lt;port&gt;_&lt;modeGroup&gt;(&lt;modeId&gt;);".
    */
   @Override
   public String getImplementation()
   {
      // Requires the inherited switch port mode to be set; port name and mode group name come from
      // its switch port, and the mode id from its mode declaration.
      BswMSwitchPortMode mode = getSwitchPortMode();
      BswMSwitchPort switchPort = mode.getBswMSwitchPort();
      String portName = switchPort.getPPortName();
      String mdgpName = switchPort.getModeDeclarationGroupPrototypeName();
      IModeDeclaration md = mode.getModeDeclaration();
      // The RTE form of the mode id is used here, while SchMSwitchAction uses the BSW form.
      String modeName = GeneralHelpers.getRteModeId(md);
      // With port "P" and mode group "G" the text is "result = Rte_Switch_P_G(" followed by the
      // mode id and ");".
      return "result" + " = " + "Rte_Switch_" + portName + "_" + mdgpName + "(" + modeName + ");";
   }

   @Override
   public boolean hasLocalVariables()
   {
      return false;
   }
}
