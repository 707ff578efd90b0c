/*
 * Handler that ties a mode notification to a single mode request port. It keeps the interface
 * path, name, mode switch event, target mode and mode declaration group prototype it was built
 * from. The prototype and the intermediate model must be set before the derived getters are used:
 * the group prototype name and group path come from the prototype, and the R-port name comes from
 * the model's partition and the first mode request port.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.model.partition.BswMPartition;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;

public class BswModeNotificationHandler extends AbstractBswMExecutableHandler {

	private String m_interfacePath;
	private String m_name;
	private ModeSwitchEvent modeSwitchEvent;
	private BswMIntermediateModel m_BswMIntermediateModel = null;
	private IModeDeclaration m_mode = null;
	private IModeDeclarationGroupPrototype m_modeDeclarationGroupPrototype = null;

	public ModeRequestPort getModeRequestPort() {
		// Returns the first port yielded by the inherited getModeRequestPorts; if that collection
		// is empty, next throws NoSuchElementException.
		return getModeRequestPorts().iterator().next();
	}

	public void setInterfacePath(String interfacePath) {
		m_interfacePath = interfacePath;
	}

	public String getInterfacePath() {
		return m_interfacePath;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void setModeSwitchEvent(ModeSwitchEvent mse) {
		modeSwitchEvent = mse;
	}

	/**
	 * @return the modeSwitchEvent
	 */
	public ModeSwitchEvent getModeSwitchEvent() {
		return modeSwitchEvent;
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_BswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		this.m_BswMIntermediateModel = bswMIntermediateModel;
	}

	public void setModeDeclarationGroupPrototype(IModeDeclarationGroupPrototype mdgp) {
		this.m_modeDeclarationGroupPrototype = mdgp;
	}

	public String getModeDeclarationGroupPrototypeName() {
		return m_modeDeclarationGroupPrototype.getShortName();
	}

	public String getModeDeclarationGroupPath() {
		// Recomputed on every call as the path of the prototype's type.
		return DataModelAccess.getASPath(m_modeDeclarationGroupPrototype.getType());
	}

	public String getRPortName() {
		BswMPartition partition = m_BswMIntermediateModel.getBswMPartition();
		// Example: a single-instance partition with a port named Foo gives
		// BswM_ModeNotificationPort_Foo; otherwise, with OS partition id 1, it gives
		// BswM_ModeNotificationPort_1_Foo.
		String rPortName = partition.getPartitionModel().isSingleInstance() ? "BswM_ModeNotificationPort"
				: "BswM_ModeNotificationPort_" + partition.getOsPartitionId();
		rPortName += "_" + getModeRequestPort().getName();
		return rPortName;
	}

	public IModeDeclaration getMode() {
		return m_mode;
	}

	public void setMode(IModeDeclaration mode) {
		this.m_mode = mode;
	}
}
