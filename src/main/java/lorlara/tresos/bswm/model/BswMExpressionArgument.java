/*
 * One operand of a logical expression, holding a mode condition or a nested expression, a
 * reference string and a back-reference to the expression that owns it.
 * AbstractBswMExpression.addBswMExpressionArgument sets that back-reference. When collecting
 * ports, the owner uses the mode condition if it has a port and otherwise descends into the nested
 * expression.
 */
package lorlara.tresos.bswm.model;

public class BswMExpressionArgument {

	private String m_expressionArgumentRef;
	private AbstractBswMExpression m_nestedExpression = null;
	private ModeCondition m_modeCondition = null;
	private AbstractBswMExpression m_bswMExpression = null;

	public void setExpressionArgumentRef(String expressionArgumentRef) {
		m_expressionArgumentRef = expressionArgumentRef;
	}

	public String getExpressionArgumentRef() {
		return m_expressionArgumentRef;
	}

	public void setNestedExpression(AbstractBswMExpression nestedExpression) {
		m_nestedExpression = nestedExpression;
	}

	public AbstractBswMExpression getNestedExpression() {
		return m_nestedExpression;
	}

	public void setModeCondition(ModeCondition modeCondition) {
		m_modeCondition = modeCondition;
	}

	public ModeCondition getModeCondition() {
		return m_modeCondition;
	}

	public AbstractBswMExpression getBswMExpression() {
		return m_bswMExpression;
	}

	public void setBswMExpression(AbstractBswMExpression bswMExpression) {
		m_bswMExpression = bswMExpression;
	}

}
