/*
 * Builds the flag set for one TxDestination: newInstance tests its trigger mode and group
 * reference, collects matching DestinationFlag constants in an EnumSet and wraps them through the
 * private constructor.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;
import lorlara.tresos.soad.generator.types.TriggerModeType;

import java.util.EnumSet;
import java.util.Set;

public final class DestinationFlags extends Flags<DestinationFlag> {

	public static DestinationFlags newInstance(TxDestination destination) {
		final Set<DestinationFlag> flags = EnumSet.noneOf(DestinationFlag.class);
		// Set for every trigger mode except TRIGGER_NEVER.
		checkedSetFlag(flags, DestinationFlag.SOAD_PDUROUTEDEST_FLAG_TRIGGER_ALWAYS, destination.getTriggerMode() != TriggerModeType.TRIGGER_NEVER);
		checkedSetFlag(flags, DestinationFlag.SOAD_PDUROUTEDEST_FLAG_IS_GROUPROUTE, destination.isReferencesConnectionGroup());
		return new DestinationFlags(flags);
	}

	private DestinationFlags(Set<DestinationFlag> flags) {
		super(flags);
	}

}
