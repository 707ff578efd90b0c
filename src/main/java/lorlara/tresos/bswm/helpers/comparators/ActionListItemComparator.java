package lorlara.tresos.bswm.helpers.comparators;

import lorlara.tresos.bswm.model.ActionListItem;

import java.util.Comparator;

/**
 * Comparator class used for comparison of two Action list items based on index in the list
 *
 *
 */
public class ActionListItemComparator implements Comparator<ActionListItem>{

	@Override
	public int compare(ActionListItem o1, ActionListItem o2) {
		// Only a strictly greater index returns 1; every other case returns -1, and 0 is never
		// returned.
		if(o1.getItemIndex() > o2.getItemIndex()) {
			return 1;
		}
		return -1;
	}
}
