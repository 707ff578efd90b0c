/*
 * A filter whose eval accepts every input, including an empty or null array, since the argument is
 * never read.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public class ComFilterAlways extends ComFilterPrimitive {
	public ComFilterAlways(final SignalTypeType a_type) {
		super(a_type, FilterAlgorithmType.ALWAYS);
	}

	@Override
	public boolean eval(final long[] a_in) {
		return true;
	}
}
