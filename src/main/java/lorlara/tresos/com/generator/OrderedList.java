package lorlara.tresos.com.generator;

import java.util.ArrayList;
import java.util.List;

public class OrderedList<K> extends ArrayList<K> {

    /**
     * Appends the element to the end of the list if it is not yet contained
     * and returns the index of its location.
     * 
     * @param elem element to look up or append
     * @return index of the element in the list
     */
    public int addReturnIndex(final K elem) {
        int index = indexOf(elem);
        if (index < 0) {
            add(elem);
            index = size() - 1;
        }
        return index;
    }

	/**
	 * Reuses an existing run of equal consecutive elements if one is found, otherwise appends them
	 * all; returns the start index. An empty list matches at index 0.
	 */
	public int addListOrdered(List<K> elementsToAdd) {
		final int sizeOfAddedList = elementsToAdd.size();
		int indexToReturn = -1;
		
		// The bound stops windows from running past the end; a longer input list skips the loop.
		for (int index = 0; index <= size() - sizeOfAddedList; index++) {
			if (subList(index, index + sizeOfAddedList).equals(elementsToAdd)){
				indexToReturn = index;
				break;
			}
		}

		if (indexToReturn < 0) {
		    indexToReturn = size();
		    // this is the index where elements from elementsToAdd will be written 
		    addAll(elementsToAdd);
		}
		return indexToReturn;
	}
}
