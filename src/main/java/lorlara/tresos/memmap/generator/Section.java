package lorlara.tresos.memmap.generator;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.auxillaryobjects.ISwAddrMethod;
import lorlara.tresos.tresosdb.api.model.v2.commonstructure.resourceconsumption.memorysectionusage.IMemorySection;

public class Section {
	private String pragmaStop;
	private String pragmaStart;
	private String prefix;
	private String name;
	private ISwAddrMethod swAddrMethod;
	private IMemorySection memorySection;

	public ISwAddrMethod getSwAddrMethod() {
		return this.swAddrMethod;
	}

	public IMemorySection getMemorySection() {
		return this.memorySection;
	}

	public String getPragmaStop() {
		return this.pragmaStop;
	}

	public void setPragmaStop(String pragma) {
		this.pragmaStop = pragma;
	}

	public String getPragmaStart() {
		return this.pragmaStart;
	}

	public void setPragmaStart(String pragma) {
		this.pragmaStart = pragma;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * memorySection must be non-null and assigned before getSectionName runs, because that method
	 * reads the field; the name is not recomputed later.
	 */
	public Section(IMemorySection memorySection) {
		this.memorySection = memorySection;
		this.swAddrMethod = memorySection.getSwAddrmethod();
		this.name = getSectionName();
	}

	/**
	 * Uses the symbol when the section reports it valid, otherwise falls back to the short name.
	 */
	private String getSectionName() {
		if (memorySection.isSymbolValid()) {
			return memorySection.getSymbol();
		}

		return memorySection.getShortName();
	}
}
