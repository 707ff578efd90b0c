/*
 * Wraps a UInt8 so that it reports the string given to the constructor as its symbol name.
 */
package lorlara.tresos.bswm.generator.types;

import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

public class UInt8Symbol extends UInt8 implements ISymbol {

	private String symbolValue;

	public UInt8Symbol(String symbolValue) {
		this.symbolValue=symbolValue;
	}

	@Override
	public String getSymbolName() {
		return this.symbolValue;
	}

}
