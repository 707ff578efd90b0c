package lorlara.tresos.bswm.model;

import java.util.Comparator;

/**
 * Puts deferred rules before immediate ones. Two deferred or two immediate rules compare as equal
 * (0).
 */
public class BswMRuleDeferredComparator implements Comparator<BswMRule> {
	@Override
	public int compare(BswMRule o1, BswMRule o2) {
		// deferred (true) comes first in collection
		if (o1.isDeferred() && !o2.isDeferred()) {
			return -1;
		}
		if (o2.isDeferred() && !o1.isDeferred()) {
			return 1;
		}
		return 0;
	}

}
