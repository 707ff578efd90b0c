/*
 * Describes a software component mode notification handler: its name, R-port, required interface
 * path, mode group prototype path, and an ordered set of mode switch events, each linked back to
 * it. A mode declaration group prototype is kept alongside the path so its short name can be read
 * directly, and the owning intermediate model is held as a plain reference.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class SwcModeNotificationHandler extends AbstractBswMExecutableHandler {

   // attributes
   private String m_modeDeclarationGroupPrototypePath;
   private String m_name;
   private String m_requiredInterfacePath;
   private String m_RPortName;

   // relations
   private Set<ModeSwitchEvent> m_modeSwitchEvents = new LinkedHashSet<ModeSwitchEvent>();
   private BswMIntermediateModel m_bswMIntermediateModel = null;
   
   /**
    * Returns whichever port the inherited getModeRequestPorts iterates first; with no ports,
    * next() throws NoSuchElementException, so at least one port must be added before this is
    * called.
    */
   public ModeRequestPort getModeRequestPort() {
      return this.getModeRequestPorts()
            .iterator()
            .next();
   }

   public void setModeDeclarationGroupPrototypePath(
         String modeDeclarationGroupPrototypePath) {
      this.m_modeDeclarationGroupPrototypePath = modeDeclarationGroupPrototypePath;
   }

   public String getModeDeclarationGroupPrototypePath() {
      return this.m_modeDeclarationGroupPrototypePath;
   }

   public void setName(String name) {
      this.m_name = name;
   }

   public String getName() {
      return this.m_name;
   }

   public void setRequiredInterfacePath(String requiredInterfacePath) {
      this.m_requiredInterfacePath = requiredInterfacePath;
   }

   public String getRequiredInterfacePath() {
      return this.m_requiredInterfacePath;
   }

   public void setRPortName(String RPortName) {
      this.m_RPortName = RPortName;
   }

   public String getRPortName() {
      return this.m_RPortName;
   }

   public Set<ModeSwitchEvent> getModeSwitchEvents() {
      return Collections.unmodifiableSet(this.m_modeSwitchEvents);
   }

   public void addModeSwitchEvent(ModeSwitchEvent modeSwitchEvent) {
      this.m_modeSwitchEvents.add(modeSwitchEvent);
      // Keeps the event's back-reference to this handler.
      modeSwitchEvent.setSwcModeNotificationHandler(this);
   }

   public BswMIntermediateModel getBswMIntermediateModel() {
      return m_bswMIntermediateModel;
   }

   public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
      this.m_bswMIntermediateModel = bswMIntermediateModel;
   }

   /**
    * Stores the resolved prototype object separately from the path string set through
    * setModeDeclarationGroupPrototypePath; the two are not checked against each other.
    */
   public void setModeDeclarationGroupPrototype(
         IModeDeclarationGroupPrototype mdgp) {
      this.m_modeDeclarationGroupPrototype = mdgp;
   }
   //
   // caches
   //
   private IModeDeclarationGroupPrototype m_modeDeclarationGroupPrototype = null;

   /**
    * Requires setModeDeclarationGroupPrototype first; while the cache is still null this throws
    * NullPointerException instead of returning null as SwcModeRequestHandler does.
    */
   public String getModeDeclarationGroupPrototypeName() {
      return m_modeDeclarationGroupPrototype.getShortName();
   }

}
