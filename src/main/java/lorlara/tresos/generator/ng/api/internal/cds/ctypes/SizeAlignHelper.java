package lorlara.tresos.generator.ng.api.internal.cds.ctypes;

import lorlara.tresos.lib2.api.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The class SizeAlignHelper is a helper class for performing size and
 * alignment calculations. It allows for calculation of sizes and alignments
 * within structs with respect to non trivial alignment constraints on struct
 * elements.
 * 
 */
public class SizeAlignHelper {
	private static final int DEFAULT_ALIGN = 1;

	private static class AlignInterval {
		private final int m_sizeThreshold;
		private final int m_alignment;

		public int getSizeThreshold() {
			return m_sizeThreshold;
		}

		public int getAlignment() {
			return m_alignment;
		}

		public AlignInterval(int sizeThreshold, int alignment) {
			m_sizeThreshold = sizeThreshold;
			m_alignment = alignment;
		}
	}

	private final List<AlignInterval> m_alignIntervals;
	private final int m_defaultAlign;


	/**
	 * Creates a new SizeAlignHelper instance
	 * 
	 * @param thresholdList
	 *            string list of <int> size threshold values.
	 * @param alignList
	 *            string list of <int> alignment values including the
	 *            default alignment as last element.
	 * 
	 * Note: thresholdList contains the list <int> items specifying the upper
	 * limits of the size intervals enumerated in alignList.
	 * alignList must have the same number of elements as this list plus 1.
	 * All sizes bigger than the greatest size threshold get the last
	 * alignment value of alignList.
	 * 
	 * Example: [12, 64, 1024] and [1, 2, 4, 8] where threshold values are
	 * considered inclusive.
	 * 
	 * This means that sizes in [0..12] get alignment 1, sizes in (12...64]
	 * (i.e. >= 13 and <= 64) get alignment 2, sizes in (64...1024] (i.e. >= 65
	 * and <= 1024) get alignment 4 and sizes in (1024...\inf) all get alignment
	 * 8.
	 * 
	 */
	public SizeAlignHelper(Collection<String> thresholdList, Collection<String> alignList) {
		LinkedList<Integer> threshListTyped = makeIntegerList(thresholdList);
		LinkedList<Integer> alignListTyped = makeIntegerList(alignList);
		// An empty threshold list needs exactly one alignment, which then becomes the default for
		// every size.
		if (threshListTyped.size() != alignListTyped.size() - 1) {
			throw new IllegalArgumentException("Alignment list must contain one element more than threshold list does. " +
					"Size of threshold list: "+ threshListTyped.size() + ", size of alignment list: " + alignListTyped.size() + ".");
		}
		// The last alignment is the default for sizes above the greatest threshold; it is read
		// before the intervals are built, which only use the leading entries.
		m_defaultAlign = alignListTyped.getLast();
		m_alignIntervals = makeAlignIntervalList(threshListTyped, alignListTyped);
		// This runs after sorting, so input order does not matter, but duplicate thresholds or
		// alignments that do not rise with the threshold are rejected.
		checkAlignIntervalConsistency();
	}

	public SizeAlignHelper() {
		m_alignIntervals = Collections.emptyList();
		// With no intervals, getAlignmentBySize always returns 1, so calcSizeAndAlignment returns
		// its inputs unchanged for any alignment of 1 or more.
		m_defaultAlign = DEFAULT_ALIGN;
	}

 	private LinkedList<AlignInterval> makeAlignIntervalList(LinkedList<Integer> threshList, LinkedList<Integer> alignList) {
		LinkedList<AlignInterval> ret = new LinkedList<AlignInterval>();
		for(int idx = 0; idx < threshList.size(); ++idx) {
			int sizeThreshold = threshList.get(idx);
			int alignment = alignList.get(idx);
			ret.add(new AlignInterval(sizeThreshold, alignment));
		}
		Collections.sort(ret, new Comparator<AlignInterval>(){
			public int compare(AlignInterval o1, AlignInterval o2) {
				// Subtraction can overflow for thresholds of opposite sign with large magnitudes;
				// the consistency check rejects non-positive thresholds only after this sort.
				return o1.getSizeThreshold() - o2.getSizeThreshold();
			}});
		return ret;
 	}

 	private void checkAlignIntervalConsistency() {
 		// Starting both minimums at 0 forces every threshold and every alignment to be at least 1.
 		int minAlign = 0;
 		int minSize = 0;
 		for (AlignInterval sizeAlign : m_alignIntervals) {
 			int currSize = sizeAlign.getSizeThreshold();
 			int currAlign = sizeAlign.getAlignment();
 			// Thresholds must be strictly increasing and alignments must be too, e.g. [12, 64]
 			// with [1, 2, 4] passes, while [12, 12] fails.
 			if (currSize <= minSize) {
 				throw new IllegalArgumentException(
 						makeConsistencyCheckError("Invalid size threshold interval boundaries detected", minSize, currSize));
 			} else if (currAlign <= minAlign) {
 				throw new IllegalArgumentException(
 						makeConsistencyCheckError("Invalid alignment interval boundaries detected", minAlign, currAlign));
 			} else {
 				minSize = currSize;
 				minAlign = currAlign;
 			}
		}
 		// The default must exceed the last interval alignment, so alignment never drops as size
 		// grows.
 		if (m_defaultAlign <= minAlign) {
			throw new IllegalArgumentException(
					makeConsistencyCheckError("Invalid alignment interval boundaries detected", minAlign, m_defaultAlign));
 		}
 	}

 	/**
 	 * Returns (size, alignment); the size is padded up until the alignment required for that size
 	 * is met. Example with [12, 64, 1024] and [1, 2, 4, 8]: size 13 and alignment 1 give alignment
 	 * 2, size 14; 14 still needs 2, so the result is (14, 2).
 	 */
 	public Pair<Integer, Integer> calcSizeAndAlignment(int currentSize, int currentAlignment) {
 		int alignBySize = getAlignmentBySize(currentSize);
 		// Recursion ends because padding never shrinks the size and alignments rise with size, so
 		// each step yields an alignment that is equal or higher and finite.
 		if (alignBySize <= currentAlignment) {
 			return new Pair<Integer, Integer>(currentSize, currentAlignment);
 		} else {
 			int sizeWithPadding = getSizeWithPadding(currentSize, alignBySize);
 			return calcSizeAndAlignment(sizeWithPadding, alignBySize);
 		}
 	}

 	private int getAlignmentBySize(int size) {
 		for (AlignInterval alignInterval : m_alignIntervals) {
 			// Thresholds are inclusive upper limits and the list is sorted, so the first match is
 			// the smallest interval holding the size.
 			if (alignInterval.getSizeThreshold() >= size) {
 				return alignInterval.getAlignment();
 			}
 		}
 		// default align
 		return m_defaultAlign;
 	}

 	private LinkedList<Integer> makeIntegerList(Collection<String> stringList) {
 		LinkedList<String> src = new LinkedList<String>(stringList);
 		// A single trailing empty entry is dropped; any other empty or non-numeric entry makes
 		// Integer.valueOf throw NumberFormatException.
 		if (!src.isEmpty() && src.getLast().isEmpty()) {
			src.removeLast();
		}
		LinkedList<Integer> ret = new LinkedList<Integer>();
		for (String entry : src) {
			ret.add(Integer.valueOf(entry));
		}
		return ret;
	}

 	private int getSizeWithPadding(int payload, int alignment) {
 		// Example: payload 13, alignment 4 gives remainder 1 and padding 3, so the result is 16;
 		// an alignment of 0 would throw ArithmeticException here.
 		int payloadInLastAlignChunk = payload % alignment;
 		int padding = payloadInLastAlignChunk == 0 ? 0 : alignment - payloadInLastAlignChunk;
 		return payload + padding;
 	}

 	private String makeConsistencyCheckError(String what, int min, int max) {
 		StringBuilder build = new StringBuilder(what);
 		// The bracket pair "[min, max[" is written as plain text around the two values.
 		build.append(": [min, max[: [")
 		.append(min)
 		.append(", ")
 		.append(max)
 		.append("[");
 		return build.toString();
 	}
}
