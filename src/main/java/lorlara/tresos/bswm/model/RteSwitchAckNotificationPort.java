/*
 * Mode request port that remembers a switch port reference string and the resolved switch port,
 * and links the switch port back to itself.
 */
package lorlara.tresos.bswm.model;

public class RteSwitchAckNotificationPort extends ModeRequestPort
{
   private String switchPortRef;
   private BswMSwitchPort  switchPort;
   
   public String getSwitchPortRef()
   {
      return switchPortRef;
   }
   public void setSwitchPortRef(String switchPortRef)
   {
      this.switchPortRef = switchPortRef;
   }
   public BswMSwitchPort getSwitchPort()
   {
      return switchPort;
   }
   public void setSwitchPort(BswMSwitchPort switchPort)
   {
      this.switchPort = switchPort;
      // The argument must be non-null, since the back-link is set on it right away.
      switchPort.setRteSwitchAckNotification(this);
   }
}
