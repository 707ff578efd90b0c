/*
 * Holds one (Tx route, intermediate destination, socket connection) triplet together with a
 * mutable Tx data id. The id starts at -1, which means it has not been assigned. Equality and
 * hashing use only the triplet, so assigning the id later does not change where an instance sits
 * in a hash set or map.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.intermediate.IntermediateDestinationCache;

import java.util.Objects;

public class TxDataRouteDestSoCon {
	public final TxRoute txRoute;
	public final IntermediateDestinationCache intermediateDestination;
	public final SocketConnection socketConnection;
	public int txDataId;

	public TxDataRouteDestSoCon(final TxRoute txRoute,
			final IntermediateDestinationCache intermediateDestination, final SocketConnection socketConnection) {
		this.txRoute = txRoute;
		this.intermediateDestination = intermediateDestination;
		this.socketConnection = socketConnection;
		// -1 is the "not assigned" marker that hasTripletTxDataIdNotBeenSet checks for.
		this.txDataId = -1;
	}

	public boolean hasTripletTxDataIdNotBeenSet() {
		return this.txDataId == -1;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj instanceof TxDataRouteDestSoCon) {
			TxDataRouteDestSoCon txDataRouteDestSoCon = (TxDataRouteDestSoCon) obj;
			// txDataId is left out on purpose, so two triplets with different ids still compare
			// equal.
			return this.socketConnection.equals(txDataRouteDestSoCon.socketConnection)
					&& this.intermediateDestination.equals(txDataRouteDestSoCon.intermediateDestination)
					&& this.txRoute.equals(txDataRouteDestSoCon.txRoute);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, which keeps hashCode consistent with it.
		return Objects.hash(txRoute, intermediateDestination, socketConnection);
	}

}
