/*
 * Wraps a UInt16 so that it reports the string given to the constructor as its symbol name.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class UInt16Symbol extends UInt16 implements ISymbol {

	private String symbolValue;

	public UInt16Symbol(String symbolValue) {
		this.symbolValue=symbolValue;
	}

	@Override
	public String getSymbolName() {
		return this.symbolValue;
	}

}
