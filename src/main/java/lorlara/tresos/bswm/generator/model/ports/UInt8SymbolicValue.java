package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 *
 * Defines a UInt8 type also implementing ISymbol, so that it can be used in the exporter
 *
 *
 */
public class UInt8SymbolicValue extends UInt8 implements ISymbol {

	private String symbol;

	/**
	 * The given value is converted by getCIntegerValue and kept as the symbol name, so the
	 * exporter writes a symbol rather than a number.
	 */
	public UInt8SymbolicValue(String value) {
		this.symbol=GeneralHelpers.getCIntegerValue(value);
	}

	@Override
	public String getSymbolName() {
		return this.symbol;
	}

}
