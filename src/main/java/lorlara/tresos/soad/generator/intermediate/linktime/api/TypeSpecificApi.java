/*
 * Extends the common API record with receive-indication and transmit-confirmation names, copied
 * from the type-specific input at construction, so later reassignment of those input fields is not
 * seen here.
 */
package lorlara.tresos.soad.generator.intermediate.linktime.api;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;

public class TypeSpecificApi extends CommonApi {

	private final String m_rxIndication;
	private final String m_txConfirmation;

	protected TypeSpecificApi (String moduleConfigName, AbstractApiTypeSpecifics input) {
		super (moduleConfigName);
		Assert.assertNotNull ("input", input);
		m_rxIndication = input.RxIndication;
		m_txConfirmation = input.TxConfirmation;
	}

	public String getRxIndication () {
		return m_rxIndication;
	}

	public String getTxConfirmation () {
		return m_txConfirmation;
	}

}
