/*
 * Builds the flag set for a socket route destination: newInstance adds IS_UL_TP only when the API
 * type is TP, so any other type gives an empty set, then wraps it through the private constructor.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.EnumSet;
import java.util.Set;

public class SoAd_SocketRouteDestTypeFlags extends Flags<SoAd_SocketRouteDestTypeFlag> {

	public static SoAd_SocketRouteDestTypeFlags newInstance(ApiTypeType type) {
		final Set<SoAd_SocketRouteDestTypeFlag> flags = EnumSet.noneOf(SoAd_SocketRouteDestTypeFlag.class);
		checkedSetFlag(flags, SoAd_SocketRouteDestTypeFlag.SOAD_SOCKETROUTE_FLAG_IS_UL_TP, type == ApiTypeType.TP);
		return new SoAd_SocketRouteDestTypeFlags(flags);
	}

	private SoAd_SocketRouteDestTypeFlags(Set<SoAd_SocketRouteDestTypeFlag> flags) {
		super(flags);
	}

}
