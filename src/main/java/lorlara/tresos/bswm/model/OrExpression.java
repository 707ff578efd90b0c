package lorlara.tresos.bswm.model;

/**
 * The Class OrExpression represents an OR expression.
 */
public class OrExpression extends AbstractBswMExpression {

	/**
	 * See description in base class.
	 */
	public String getOperatorSymbol() {
		// Supplies the "||" symbol that joins the operands of this expression.
		return "||";
	}
}
