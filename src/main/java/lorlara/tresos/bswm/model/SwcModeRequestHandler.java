/*
 * Describes a software component mode request handler: event, interface, port and data prototype
 * names and paths as plain strings, plus cached prototype objects whose short names it reports. It
 * also carries a one-way flag that marks the data as an application data type.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;

public class SwcModeRequestHandler extends AbstractBswMExecutableHandler {

	// attributes
	private String m_dataReceivedEventName;
	private String m_interfaceDataPrototypeName;
	private String m_interfaceDataTypePath;
	private String m_interfaceName;
	private String m_name;
	private String m_requiredInterfacePath;
	private String m_RPortName;
	private String m_variableDataPrototypePath;
	

	/**
	 * Returns the first port of the inherited set's iteration; throws NoSuchElementException if
	 * none has been added.
	 */
	public ModeRequestPort getModeRequestPort() {
		return this.getModeRequestPorts()
				.iterator().next();
	}
	public String getVariableDataPrototypeName() {
		// Returns null until a variable data prototype has been set, so callers must handle null.
		if (m_variableDataPrototype == null) {
			return null;
		}
		return m_variableDataPrototype.getShortName();
	}

	public void setVariableDataPrototype(IVariableDataPrototype variableDataPrototype) {
		this.m_variableDataPrototype = variableDataPrototype;
	}
	
	public void setDataReceivedEventName(String dataReceivedEventName) {
		this.m_dataReceivedEventName = dataReceivedEventName;
	}

	public String getDataReceivedEventName() {
		return this.m_dataReceivedEventName;
	}

	public void setInterfaceDataPrototypeName(String interfaceDataPrototypeName) {
		this.m_interfaceDataPrototypeName = interfaceDataPrototypeName;
	}

	public String getInterfaceDataPrototypeName() {
		return this.m_interfaceDataPrototypeName;
	}

	public void setInterfaceDataTypePath(String interfaceDataTypePath) {
		this.m_interfaceDataTypePath = interfaceDataTypePath;
	}

	public String getInterfaceDataTypePath() {
		return this.m_interfaceDataTypePath;
	}

	public void setInterfaceName(String interfaceName) {
		this.m_interfaceName = interfaceName;
	}

	public String getInterfaceName() {
		return this.m_interfaceName;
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

	public void setVariableDataPrototypePath(String variableDataPrototypePath) {
		this.m_variableDataPrototypePath = variableDataPrototypePath;
	}

	public String getVariableDataPrototypePath() {
		return this.m_variableDataPrototypePath;
	}
	
	public void setModeDeclarationGroupPrototype(IModeDeclarationGroupPrototype modeDeclarationGroupPrototype)
	{
	   this.m_modeDeclarationGroupPrototype = modeDeclarationGroupPrototype;
	}

   /**
    * Like getVariableDataPrototypeName, this returns null while the prototype is unset.
    */
   public String getModeDeclarationGroupPrototypeName()
   {
      if(this.m_modeDeclarationGroupPrototype == null)
        return null;
      else
        return this.m_modeDeclarationGroupPrototype.getShortName();
   }
   
   
	//
	// caches
	//
	private IModeDeclarationGroupPrototype m_modeDeclarationGroupPrototype = null;
	private IVariableDataPrototype m_variableDataPrototype = null;
   
   /**
    * Starts false and can only be switched on; no method sets it back to false.
    */
   private boolean isApplicationDataType = false;
   
   
   public boolean isApplicationDataType()
   {
      return isApplicationDataType;
   }
   public void setAsApplicationDataType()
   {
      this.isApplicationDataType = true;
   }
}
