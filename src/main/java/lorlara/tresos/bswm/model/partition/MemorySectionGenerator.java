/*
 * Builds the two-line C snippet that opens or closes a named memory section for one partition: a
 * #define of the section macro followed by an #include of that partition's memory-mapping header.
 */
package lorlara.tresos.bswm.model.partition;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

public class MemorySectionGenerator {

	private static String generateMemorySection(String name, String type, BswMPartition partition, boolean isBswMemorySection) {
		StringBuilder sb = new StringBuilder();
		sb.append("#define ");
		// The same flag picks the prefix case and is passed to both helpers, so the macro and the
		// header stay consistent. For example, name "VAR" with START and the BSW flag gives
		// "#define BSWM<symbol>_START_SEC_VAR", then the include.
		String sectionNamePrefix = isBswMemorySection ? "BSWM" : "BswM";
		sb.append(sectionNamePrefix);
		if (isBswMemorySection) {
			sb.append(GeneralHelpers.getPartitionSymbol(partition, true, true, false));
		} else {
            sb.append(GeneralHelpers.getPartitionSymbol(partition, false, true, false));
		}
		sb.append("_");
		sb.append(type);
		sb.append("_SEC_");
		sb.append(name);
		sb.append("\n");
		sb.append("#include <");
		sb.append(GeneralHelpers.getMemMapHeader(partition, isBswMemorySection));
		sb.append(">");
		return sb.toString();
	}

	public static String generateBswStartMemorySection(String name, BswMPartition partition) {
		return generateMemorySection(name, "START", partition, true);
	}

	public static String generateBswStopMemorySection(String name, BswMPartition partition) {
		return generateMemorySection(name, "STOP", partition, true);
	}

	public static String generateSwcStartMemorySection(String name, BswMPartition partition) {
		return generateMemorySection(name, "START", partition, false);
	}

	public static String generateSwcStopMemorySection(String name, BswMPartition partition) {
		return generateMemorySection(name, "STOP", partition, false);
	}
	
}
