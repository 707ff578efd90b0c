/*
 * Expression with an empty operator symbol, so no operator text is supplied for it.
 */
package lorlara.tresos.bswm.model;

public class UnaryExpression extends AbstractBswMExpression {

	@Override
	public String getOperatorSymbol() {
		return "";
	}

}
