/*
 * Pairs an Rx list and a Tx list of struct entries, each stored in a Vector, together with a Tx id
 * offset that stays -1 until a caller assigns it.
 */
package lorlara.tresos.pdur.generator.output.postbuild.visitors;

import lorlara.tresos.pdur.generator.output.type.StructBase;

import java.util.Vector;

public class RxTxListPair<T extends StructBase>     {
	public final Vector<T> rx = new Vector<>();
	public final Vector<T> tx = new Vector<>();
	public int txIdOffset = -1;
	
	@Override
	public String toString() {
		return "|rx:".concat(this.rx.toString()).concat("|tx:".concat(this.tx.toString()).concat("\n"));
	}
}
