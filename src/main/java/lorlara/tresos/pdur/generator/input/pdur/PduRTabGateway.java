/*
 * Reads the gateway switches and settings from the PduRGeneral container into immutable fields.
 * The boolean switches are read with false as the default. The memory size and the buffer
 * assignment strategy have no default and may be absent.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.Optional;

public class PduRTabGateway {
	// variables
	public final boolean pduRSbTxBufferSupport;
	public final boolean pduRFifoTxBufferSupport;
	public final boolean pduRTpGwQueueEnable;
	public final Integer pduRMemorySize;
	public final boolean pduRMemorySizeExtension;
	public final boolean pduRIfGatewaySupport;
	public final boolean pduRTpGatewaySupport;
	/**
	 * Empty when PduRRotfBufferAssignmentStrategy is not configured.
	 */
	public final Optional<String> pduRRotfBufferAssignmentStrategy;

	/**
	 * Each path is relative to the context passed in and goes through its PduRGeneral child.
	 */
	private static final String CONTAINER_TP_GATEWAY_SUPPORT = "PduRGeneral/PduRTpGatewaySupport";
	private static final String CONTAINER_ROT_BUFFER_ASSIGNMENT_STRATEGY = "PduRGeneral/PduRRotfBufferAssignmentStrategy";
	private static final String CONTAINER_IF_GATEWAY_SUPPORT = "PduRGeneral/PduRIfGatewaySupport";
	private static final String CONTAINER_MEMORY_SIZE = "PduRGeneral/PduRMemorySize";
	private static final String CONTAINER_MEMORY_SIZE_EXTENSION = "PduRGeneral/PduRMemorySizeExtension";
	private static final String CONTAINER_FIFO_TX_BUFFER_SUPPORT = "PduRGeneral/PduRFifoTxBufferSupport";
	private static final String CONTAINER_SB_TX_BUFFER_SUPPORT = "PduRGeneral/PduRSbTxBufferSupport";
	private static final String CONTAINER_TPGWQUEUE_ENABLE = "PduRGeneral/PduRTpGwQueueEnable";

	public PduRTabGateway(DCtxt dCtxt) {
		pduRSbTxBufferSupport = ConfigHelp.getVar(dCtxt, CONTAINER_SB_TX_BUFFER_SUPPORT, false);
		pduRFifoTxBufferSupport = ConfigHelp.getVar(dCtxt, CONTAINER_FIFO_TX_BUFFER_SUPPORT, false);
		pduRTpGwQueueEnable = ConfigHelp.getVar(dCtxt, CONTAINER_TPGWQUEUE_ENABLE, false);
		// The cast on null picks the Integer overload of getVar. The field stays null when no size
		// is set, so unboxing it to int would throw NullPointerException.
		pduRMemorySize = ConfigHelp.getVar(dCtxt, CONTAINER_MEMORY_SIZE, (Integer) null);
		pduRMemorySizeExtension = ConfigHelp.getVar(dCtxt, CONTAINER_MEMORY_SIZE_EXTENSION, false);
		pduRIfGatewaySupport = ConfigHelp.getVar(dCtxt, CONTAINER_IF_GATEWAY_SUPPORT, false);
		pduRTpGatewaySupport = ConfigHelp.getVar(dCtxt, CONTAINER_TP_GATEWAY_SUPPORT, false);
		// The strategy is read with a null default and then wrapped, so an unset value becomes
		// Optional.empty instead of null.
		pduRRotfBufferAssignmentStrategy = Optional
				.ofNullable(ConfigHelp.getVar(dCtxt, CONTAINER_ROT_BUFFER_ASSIGNMENT_STRATEGY, (String) null));
	}

}
