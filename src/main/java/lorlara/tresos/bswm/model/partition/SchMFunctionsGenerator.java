/*
 * Builds the names of the schedule-manager functions BswM code calls: enter and exit for two
 * exclusive areas, and mode-switch functions. When more than one partition exists, each name is
 * qualified with "1_", the OS partition id and an underscore.
 */
package lorlara.tresos.bswm.model.partition;

import lorlara.tresos.bswm.ecuc.asr40.BswMEcuCAccessor;

public class SchMFunctionsGenerator {

	private static final String SCHM_BSWM_EXCLUSIVE_AREA = "SCHM_BSWM_EXCLUSIVE_AREA";
	private static final String REQUEST_PROCESSOR_EXCLUSIVE_AREA = "REQUEST_PROCESSOR_EXCLUSIVE_AREA";

	private static enum ExclusiveAreaType {
		Enter,
		Exit
	}

	private static String generateExclusiveArea(String exclusiveAreaName, ExclusiveAreaType type, BswMPartition partition, BswMEcuCAccessor ecuC) {
		StringBuilder sb = new StringBuilder();
		sb.append("SchM_");
		// The enum constant's name is used verbatim, so renaming Enter or Exit changes every
		// generated name.
		sb.append(type.name());
		sb.append("_BswM_");
		// With two partitions and OS partition "P1", the enter name is
		// SchM_Enter_BswM_1_P1_SCHM_BSWM_EXCLUSIVE_AREA; with one it is
		// SchM_Enter_BswM_SCHM_BSWM_EXCLUSIVE_AREA. getPartitionModel needs the intermediate
		// model, so prepare must have run.
		if (!partition.getPartitionModel().isSingleInstance()) {
			sb.append("1_");
			sb.append(partition.getOsPartitionId());
			sb.append("_");
		}
		sb.append(exclusiveAreaName);
		return sb.toString();
	}

	public static String generateSchMSwitchFunctionName(BswMPartition partition, String portName) {
		StringBuilder sb = new StringBuilder();
		sb.append("SchM_Switch_BswM_");
		// Same qualification rule as the exclusive areas, so both kinds of name agree for a
		// partition.
		if (!partition.getPartitionModel().isSingleInstance()) {
			sb.append("1_");
			sb.append(partition.getOsPartitionId());
			sb.append("_");
		}
		sb.append(portName);
		return sb.toString();
	}

	public static String generateExclusiveAreaEnterFunctionName(BswMPartition partition, BswMEcuCAccessor ecuC) {
		return generateExclusiveArea(SCHM_BSWM_EXCLUSIVE_AREA, ExclusiveAreaType.Enter, partition, ecuC);
	}
	
	public static String generateExclusiveAreaExitFunctionName(BswMPartition partition, BswMEcuCAccessor ecuC) {
		return generateExclusiveArea(SCHM_BSWM_EXCLUSIVE_AREA, ExclusiveAreaType.Exit, partition, ecuC);
	}

	public static String generateRequestProcessorExclusiveAreaEnterFunctionName(BswMPartition partition, BswMEcuCAccessor ecuC) {
		return generateExclusiveArea(REQUEST_PROCESSOR_EXCLUSIVE_AREA, ExclusiveAreaType.Enter, partition, ecuC);
	}
	
	public static String generateRequestProcessorExclusiveAreaExitFunctionName(BswMPartition partition, BswMEcuCAccessor ecuC) {
		return generateExclusiveArea(REQUEST_PROCESSOR_EXCLUSIVE_AREA, ExclusiveAreaType.Exit, partition, ecuC);
	}
	

}
