/*
 * Joins its arguments with the C operator && in the generated expression.
 */
package lorlara.tresos.bswm.model;

public class AndExpression extends AbstractBswMExpression {

	@Override
	public String getOperatorSymbol() {
		return "&&";
	}

}
