/*
 * Pairs a transmit destination with an integer id as one immutable value.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;

public class TxDestinationWithId {

	public final TxDestination destination;
	public final int id;
	
	public TxDestinationWithId (TxDestination destination, int id) {
		this.destination = destination;
		this.id = id;
	}
}
