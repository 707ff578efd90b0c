/*
 * Immutable pairing of a transmit destination with its transmit route plus three int positions: a
 * destination id, the index of the first routing group and a PDU route destination index. All
 * values are fixed by the constructor and only read through getters.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;

public class IntermediateDestinationCache {

	private final TxDestination destination;
	private final TxRoute route;

    private final int destinationId;
	private final int firstRoutingGroupIndex;
	private final int pduRoutDestIdx;



	/**
	 * The destination id comes last in the parameters although its field is declared before the
	 * two indexes; all three are plain ints, so callers must keep this order, as a swap would
	 * compile without error.
	 */
	public IntermediateDestinationCache (final TxDestination txDestination, final TxRoute txRoute, final int firstRoutingGroupIndex, final int pduRouteDestIdx, final int destinationId) {
	    this.destination = txDestination;
        this.route = txRoute;
        this.firstRoutingGroupIndex = firstRoutingGroupIndex;
        this.pduRoutDestIdx = pduRouteDestIdx;
        this.destinationId = destinationId;
    }

	public TxDestination getDestination() {
		return this.destination;
	}

	public TxRoute getRoute() {
		return this.route;
	}

    public int getFirstRoutingGroupIndex() {
        return this.firstRoutingGroupIndex;
    }

    public int getPduRoutDestIdx() {
        return this.pduRoutDestIdx;
    }

    public int getDestinationId() {
        return this.destinationId;
    }
}
