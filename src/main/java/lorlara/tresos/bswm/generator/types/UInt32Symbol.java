/*
 * Wraps a UInt32 so that it reports the string given to the constructor as its symbol name.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

public class UInt32Symbol extends UInt32 implements ISymbol {

	private String symbolValue;

	public UInt32Symbol(String symbolValue) {
		this.symbolValue=symbolValue;
	}

	@Override
	public String getSymbolName() {
		return this.symbolValue;
	}

}
