/*
 * Holds one mode condition of a BswM rule: the comparison type, the referenced mode and the value
 * it is compared against. It also links to the mode request port it reads and the owning
 * intermediate model. Fields are filled through setters and start out null; only setType checks
 * its input.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.error.BswMAllocationException;

/**
 * Represents a EB tresos BswModeConditionCollection.
 */
public class ModeCondition {
	
	/**
	 * The constant names must match the strings given to setType exactly, because valueOf is
	 * case-sensitive.
	 */
	public enum ModeConditionType{
		BSWM_EQUALS,
		BSWM_EQUALS_NOT,
		BSWM_EVENT_IS_CLEARED,
		BSWM_EVENT_IS_SET	
	}	
	
	private ModeConditionType type;
	private String m_asPath;
	private String m_conditionModeRef;
	private String m_conditionValue;
	private String m_name;
	private ModeRequestPort m_modeRequestPort = null;
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	
	public ModeCondition() {
		super();
	}
	
	public ModeConditionType getType() {
		return type;
	}
	
	public void setType(String typeStr) {
		try{
			this.type = ModeConditionType.valueOf(typeStr);
		}catch (IllegalArgumentException e) {
			// An unknown name such as "BSWM_EQUAL" becomes a BswMAllocationException without the
			// original cause attached. A null typeStr makes valueOf throw NullPointerException,
			// which this catch does not handle.
			throw new BswMAllocationException("Mode condition is not valid!");
		}
		
	}


	public void setAsPath(String asPath) {
		this.m_asPath = asPath;
	}

	public String getAsPath() {
		return this.m_asPath;
	}

	public void setConditionModeRef(String conditionModeRef) {
		this.m_conditionModeRef = conditionModeRef;
	}

	public String getConditionModeRef() {
		return this.m_conditionModeRef;
	}

	public void setConditionValue(String conditionValue) {
		this.m_conditionValue = conditionValue;
	}

	public String getConditionValue() {
		return this.m_conditionValue;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public String getName() {
		return this.m_name;
	}

	public void setModeRequestPort(ModeRequestPort modeRequestPort) {
		this.m_modeRequestPort = modeRequestPort;
	}

	public ModeRequestPort getModeRequestPort() {
		return this.m_modeRequestPort;
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return this.m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		this.m_bswMIntermediateModel = bswMIntermediateModel;
	}	
}
