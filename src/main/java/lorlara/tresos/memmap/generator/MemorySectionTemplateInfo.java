/*
 * Bundles a Section with the isAsr40 flag, an interface type string and a section error string;
 * the constructor sets every field and only getters follow, so values stay fixed afterwards.
 */
package lorlara.tresos.memmap.generator;

public class MemorySectionTemplateInfo {
	private Section section;
	private boolean isAsr40;
	private String ifType;
	private String sectionError;

	public Section getSection() {
		return section;
	}

	public boolean isAsr40() {
		return isAsr40;
	}

	public String getIfType() {
		return ifType;
	}

	public String getSectionError() {
		return sectionError;
	}

	public MemorySectionTemplateInfo(Section section, boolean isAsr40, String ifType, String sectionError) {
		this.section = section;
		this.isAsr40 = isAsr40;
		this.ifType = ifType;
		this.sectionError = sectionError;
	}
}
