/*
 * Base of the logical expressions built from expression arguments, each of which refers to a mode
 * condition or to a nested expression. Subclasses supply only the operator placed between
 * arguments in generated code. Arguments keep insertion order, and adding one also points its
 * back-reference at this expression. The port and condition queries walk these arguments to
 * collect what the expression reads.
 */
package lorlara.tresos.bswm.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractBswMExpression {
	
	private String m_asPath;
	private String m_name;
	private Set<BswMExpressionArgument> m_bswMExpressionArguments = new LinkedHashSet<BswMExpressionArgument>();
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	
	private boolean m_topLevelExpr = false;

	public boolean isTopLevelExpression(){
		return m_topLevelExpr;
	}
	
	/**
	 * Set this expression as top level expression. 
	 */
	public void setAsTopLevelExpression(){
		m_topLevelExpr = true;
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

	public Set<BswMExpressionArgument> getBswMExpressionArguments() {
		// The view is read-only, so arguments must be added through addBswMExpressionArgument,
		// which also sets their back-reference.
		return Collections.unmodifiableSet(m_bswMExpressionArguments);
	}

	public void addBswMExpressionArgument(BswMExpressionArgument bswMExpressionArgument) {
		// An argument already in the set is not added again, but its back-reference is still set
		// to this expression.
		m_bswMExpressionArguments.add(bswMExpressionArgument);
		bswMExpressionArgument.setBswMExpression(this);
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		m_bswMIntermediateModel = bswMIntermediateModel;
	}

	/**
	 * 
	 * @return the string that is used in the generated code as operator between
	 *         expression arguments.
	 */
	abstract public String getOperatorSymbol();

	public Set<ModeRequestPort> getAccessedModeRequestPorts() {
		LinkedHashSet<ModeRequestPort> modeRequestPorts = new LinkedHashSet<ModeRequestPort>();

		// Recurses through nested expressions and returns ports in first-seen order, without
		// duplicates. An argument whose mode condition has no port falls through to the
		// nested-expression check.
		for (BswMExpressionArgument arg : this.getBswMExpressionArguments()) {
			if ((arg.getModeCondition() != null) && (arg.getModeCondition().getModeRequestPort() != null)) {
				modeRequestPorts.add(arg.getModeCondition().getModeRequestPort());
			} else if (arg.getNestedExpression() != null) {
				modeRequestPorts.addAll(arg.getNestedExpression().getAccessedModeRequestPorts());
			}
		}

		return modeRequestPorts;
	}

	public Set<ModeCondition> getUsedModeConditions() {
		Set<ModeCondition> usedConditions = new LinkedHashSet<ModeCondition>();

		// Unlike the port query, this looks only at direct arguments; conditions inside nested
		// expressions are not included.
		for (BswMExpressionArgument arg : this.getBswMExpressionArguments()) {
			if (arg.getModeCondition() != null) {
				usedConditions.add(arg.getModeCondition());
			}
		}

		return usedConditions;
	}
	
	/**
	 * Id of the logical expression.
	 */
	private String m_id;
	
	/**
	 * @return Id of the logical expression.
	 */
	public String getId() {
		return m_id;
	}
	
	/**
	 * Sets the id of the logical expression.
	 * 
	 * @param id Id of the logical expression.
	 */
	public void setId(String id) {
		m_id = id;
	}
}
