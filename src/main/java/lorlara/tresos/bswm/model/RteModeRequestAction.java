/*
 * Models an action that writes a requested mode to an RTE port and renders it as a C assignment of
 * the write call's return value to "result".
 */
package lorlara.tresos.bswm.model;

public class RteModeRequestAction extends AbstractBswMAction
{

   /**
    * Must be set before getImplementation, which reads its P-port name and data prototype name.
    */
   private BswMRteModeRequestPort port;

   private String requestedModeVarName;

   @Override
   public String getImplementation()
   {
      // Port "P", data prototype "V" and variable "m" give "result =  Rte_Write_P_V(m);", with two
      // spaces because " Rte_Write_" starts with one.
      StringBuilder sb = new StringBuilder();
      sb.append("result");
      sb.append(" = ");
      sb.append(" Rte_Write_");
      sb.append(port.getPPortName());
      sb.append("_");
      sb.append(port.getVariableDataPrototypeName());
      sb.append("(");
      sb.append(getRequestedModeVarName());
      sb.append(");");
      return sb.toString();
   }

   /**
    * True because the generated statement assigns the call's return value to "result".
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

   public BswMRteModeRequestPort getPort()
   {
      return port;
   }

   public void setPort(BswMRteModeRequestPort port)
   {
      this.port = port;
   }

   public String getRequestedModeVarName()
   {
      return requestedModeVarName;
   }

   public void setRequestedModeVarName(String requestedModeVarName)
   {
      this.requestedModeVarName = requestedModeVarName;
   }
}
