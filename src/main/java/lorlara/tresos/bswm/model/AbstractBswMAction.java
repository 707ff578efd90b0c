package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;

/**
 * Base for a BswM action that generates one C call; isUsed defaults to true.
 */
public abstract class AbstractBswMAction {

	/**
	 * Shares the newline string of the code generator so action code matches its line endings.
	 */
	protected static String NL = BswMCodeGenerator.defaultNL;

	private String m_asPath;
	private String m_name;

	private boolean isUsed = true;
	
	private BswMIntermediateModel m_bswMIntermediateModel = null;

	public boolean isUsed() {
		return isUsed;
	}

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public void setAsPath(String asPath) {
		m_asPath = asPath;
	}

	public String getAsPath() {
		return m_asPath;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		m_bswMIntermediateModel = bswMIntermediateModel;
	}

	/**
	 * 
	 * @return the implementation of the action as a C function call
	 */
	abstract public String getImplementation();

	/**
	 * 
	 * @return true if the action returns Std_ReturnType or false if it returns
	 *         void
	 */
	abstract public boolean hasStdReturnType();
	
	/**
	 * Calculates the index of the action among the used BswMActions.
	 * 
	 * @return the number of used actions preceding this action in the list of
	 *         BswMActions. If not found returns
	 *         BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED (0xFFFF).
	 */
	public int getId() {

		int i = 0;

		for (AbstractBswMAction act : this.getBswMIntermediateModel().getBswMActions()) {
			
			if (act == this) {
				return i;
			} else if (act.isUsed()) {
				i ++;
			}
		
		}

		return BswMCodeGenerator.BSWM_ARTIFACT_UNDEFINED;

	}

	/**
	 * Table index of the BswM action
	 */
	private int tableIndex = 0;

	
	public void setTableIndex(int index) {
		tableIndex = index;
	}


	public int getTableIndex() {
		return tableIndex ;
	}


	/**
	 * @return If action has declared local variables.
	 */
	public abstract boolean hasLocalVariables();


	/**
	 * @return Definitions of the variables that are declared within the action implementation.
	 */
	public String getLocalVariableDefinitions() {
		return "";
	}
	
}
