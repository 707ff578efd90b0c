/*
 * Unchecked exception that only carries a DltOperationStatus, read back through
 * getOperationStatus; no message or cause is set.
 */
package lorlara.tresos.dlt.exceptions;

import lorlara.tresos.dlt.generated.operationstatus.DltOperationStatus;

public class DltGeneratorException extends RuntimeException {

	private DltOperationStatus status;

	public DltOperationStatus getOperationStatus() {
		return status;
	}

	public DltGeneratorException(DltOperationStatus status) {
		super();
		this.status = status;
	}

}
