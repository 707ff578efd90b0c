package lorlara.tresos.bswm.model;

import java.util.Comparator;

/**
 * Puts deferred rules before immediate ones. It never returns 0, and compare(a, b) and compare(b,
 * a) can both give -1, so the order among equal rules is not defined.
 */
public class BswMRuleDeferredComparator implements Comparator<BswMRule> {
	@Override
	public int compare(BswMRule o1, BswMRule o2) {
		// deferred (true) comes first in collection
		if (o1.isDeferred()) {
			return -1;
		}
		if (o2.isDeferred()) {
			return 1;
		}
		return -1;
	}

}
