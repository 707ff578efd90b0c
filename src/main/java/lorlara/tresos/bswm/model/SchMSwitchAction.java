/*
 * Switch action for a SchM mode switch port: it names the switch function from the partition fixed
 * at construction and the port name, and passes the BSW form of the mode id.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.bswm.model.partition.SchMFunctionsGenerator;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;

public class SchMSwitchAction extends AbstractPortSwitchAction
{

   /**
    * Fixed by the constructor and used only to build the SchM switch function name.
    */
   private BswMPartition partition;

   public SchMSwitchAction(BswMPartition partition)
   {
      this.partition = partition;
   }

   /**
    * Generates "result = &lt;SchM switch function&gt;(&lt;modeId&gt;);" for the partition and port.
    */
   @Override
   public String getImplementation()
   {
      // Requires the inherited switch port mode; its switch port supplies the port name and its
      // declaration supplies the mode.
      BswMSwitchPortMode mode = getSwitchPortMode();
      BswMSwitchPort switchPort = mode.getBswMSwitchPort();
      String portName = switchPort.getPPortName();
      IModeDeclaration md = mode.getModeDeclaration();
      // Uses the BSW mode id, unlike RteSwitchAction, which uses the RTE one.
      String mdName = GeneralHelpers.getBswModeId(md);

      StringBuilder result = new StringBuilder();
      // The function name depends on both the partition and the port name, so the same port in two
      // partitions gets two names.
      String schMSwitchFunctionName = SchMFunctionsGenerator.generateSchMSwitchFunctionName(partition, portName);
      result.append("result");
      result.append(" = ");
      result.append(schMSwitchFunctionName);
      result.append("(");
      result.append(mdName);
      result.append(");");
      return result.toString();
   }

   /**
    * True because the built statement assigns the switch call's return to "result".
    */
   @Override
   public boolean hasStdReturnType()
   {
      return true;
   }

   @Override
   public boolean hasLocalVariables()
   {
      return false;
   }
}
