/*
 * Expression whose operator is "!=", which gives exclusive-or when both operands are 0 or 1
 * booleans.
 */
package lorlara.tresos.bswm.model;

public class XorExpression extends AbstractBswMExpression {

	@Override
	public String getOperatorSymbol() {
		return "!=";
	}

}
