/*
 * Builds the flag set for a socket route from its API type, its connection group reference and its
 * metadata setting, collecting matching constants in an EnumSet that the private constructor
 * wraps.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;
import java.util.Set;

public final class SoAd_SocketRouteTypeFlags extends Flags<SoAd_SocketRouteTypeFlag> {

	public static SoAd_SocketRouteTypeFlags newInstance(ApiTypeType type, boolean referencesConnectionGroup, boolean isMetaSocketId) {
		final Set<SoAd_SocketRouteTypeFlag> flags = EnumSet.noneOf(SoAd_SocketRouteTypeFlag.class);
		// Only the TP API type sets IS_UL_TP; the other two flags copy their booleans.
		checkedSetFlag(flags, SoAd_SocketRouteTypeFlag.SOAD_SOCKETROUTE_FLAG_IS_UL_TP, type == ApiTypeType.TP);
		checkedSetFlag(flags, SoAd_SocketRouteTypeFlag.SOAD_SOCKETROUTE_FLAG_IS_GROUPROUTE, referencesConnectionGroup);
		checkedSetFlag(flags, SoAd_SocketRouteTypeFlag.SOAD_SOCKETROUTE_FLAG_METADATA_SOCON_ID, isMetaSocketId);
		return new SoAd_SocketRouteTypeFlags(flags);
	}

	private SoAd_SocketRouteTypeFlags(Set<SoAd_SocketRouteTypeFlag> flags) {
		super(flags);
	}

}
