/*
 * A generator exception that carries a BswMOperationStatus. getMessage() builds its text from that
 * status rather than from any message passed to the superclass, and getStatus() returns the status
 * itself.
 */
package lorlara.tresos.bswm.helpers.generators;

import lorlara.tresos.bswm.generated.operationstatus.BswMOperationStatus;

/**
 * Specialized exception used in the generator. It carries a BswMOperationStatus instance
 *
 *
 */
public class BswMGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	private BswMOperationStatus m_message;

	public BswMGeneratorException(BswMOperationStatus message) {
		super();
		m_message = message;
	}

	@Override
	public String getMessage() {
		return m_message.getMessage(true);
	}

	public BswMOperationStatus getStatus() {
		return m_message;
	}
}
