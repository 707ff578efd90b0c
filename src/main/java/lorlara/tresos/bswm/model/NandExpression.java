package lorlara.tresos.bswm.model;

/**
 * The Class NandExpression.
 * 
 * NOT ( A AND B ) = NOT A OR NOT B
 */
public class NandExpression extends AbstractBswMExpression {

	/**
	 * See description in base method.
	 */
	public String getOperatorSymbol() {
		// Supplies the "&&" symbol that joins the operands of this expression.
		return "&&";
	}	
}
