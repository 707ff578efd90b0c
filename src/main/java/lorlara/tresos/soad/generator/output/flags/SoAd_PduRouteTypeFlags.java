/*
 * Builds the flag set for a PDU route from an API type and three booleans; newInstance adds each
 * constant whose condition holds to an EnumSet and wraps it, the private constructor leaving the
 * factory as the only entry point.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;
import java.util.Set;

public final class SoAd_PduRouteTypeFlags extends Flags<SoAd_PduRouteTypeFlag> {

	public static SoAd_PduRouteTypeFlags newInstance(ApiTypeType type, boolean isLastDestinationBest, boolean isMetaSocketId, boolean skipIfTxConf) {
		final Set<SoAd_PduRouteTypeFlag> flags = EnumSet.noneOf(SoAd_PduRouteTypeFlag.class);
		// Only the TP API type sets IS_UL_TP; any other value leaves it clear.
		checkedSetFlag(flags, SoAd_PduRouteTypeFlag.SOAD_PDUROUTE_FLAG_IS_UL_TP, type == ApiTypeType.TP);
		checkedSetFlag(flags, SoAd_PduRouteTypeFlag.SOAD_PDUROUTE_FLAG_LAST_IS_BEST, isLastDestinationBest);
		checkedSetFlag(flags, SoAd_PduRouteTypeFlag.SOAD_PDUROUTE_FLAG_METADATA_SOCON_ID, isMetaSocketId);
		checkedSetFlag(flags, SoAd_PduRouteTypeFlag.SOAD_PDUROUTE_FLAG_SKIP_IF_TXCONF, skipIfTxConf);
		return new SoAd_PduRouteTypeFlags(flags);
	}

	private SoAd_PduRouteTypeFlags(Set<SoAd_PduRouteTypeFlag> flags) {
		super(flags);
	}

}
