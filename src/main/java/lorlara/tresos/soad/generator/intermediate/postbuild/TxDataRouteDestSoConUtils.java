package lorlara.tresos.soad.generator.intermediate.postbuild;

import java.util.Collection;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class TxDataRouteDestSoConUtils {

	/**
	 * Returns a new list; the input collection is not modified.
	 */
	public static Collection<TxDataRouteDestSoCon> filter(final Collection<TxDataRouteDestSoCon> toFilter,
			final Predicate<TxDataRouteDestSoCon> whattoFilterFor) {
		return toFilter.stream().filter(whattoFilterFor).collect(Collectors.toList());

	}

	/**
	 * Returns a closure (actually an anonymous inner class) which can be used for
	 * filtering TxDestinations. It filters for the combination of soCon and route.
	 * 
	 * @param soCon
	 *            SocketConnection to select from
	 * @param pduRoute
	 *            TxRoute to select from
	 * @return The filtering closure
	 */
	private static Predicate<TxDataRouteDestSoCon> filterForDestinationsWhichReferenceSoconOverPduRoute(
			final SocketConnection soCon, final TxRoute pduRoute) {
		return new Predicate<TxDataRouteDestSoCon>() {

			@Override
			public boolean test(TxDataRouteDestSoCon toTest) {
				// Only entries still without a Tx data id qualify, so entries already assigned
				// drop out of later filter runs.
				return toTest.hasTripletTxDataIdNotBeenSet() && isPduRoutetheDesiredOne(toTest.txRoute)
						&& isSocketIdEqualToTestedSocketId(toTest.socketConnection);
			}

			private boolean isSocketIdEqualToTestedSocketId(final SocketConnection connectionToTest) {
				// Compares socket ids, not connection identity, so any connection sharing the
				// socket id matches.
				return connectionToTest.getSocketId() == soCon.getSocketId();
			}

			private boolean isPduRoutetheDesiredOne(final TxRoute toTest) {
				return toTest.equals(pduRoute);
			}

		};
	}

	/**
	 * Retrieves all entries without a Tx data id which belong to the given route
	 * and whose socket connection has the same socket id as the given one.
	 * 
	 * @param toFilter
	 *            entries to select from
	 * @param soCon
	 *            SocketConnection whose socket id is searched for
	 * @param pduRoute
	 *            Route from which the destinations will be selected
	 * @return list containing all retrieved entries
	 */
	public static Collection<TxDataRouteDestSoCon> filterForDestinations(Collection<TxDataRouteDestSoCon> toFilter,
			final SocketConnection soCon, final TxRoute pduRoute) {
		return filter(toFilter, filterForDestinationsWhichReferenceSoconOverPduRoute(soCon, pduRoute));
	}

}
