/*
 * Base for Com filters: it keeps the signal type and filter algorithm given at construction, and
 * subclasses supply the evaluation of a value and their entry in the configuration layout.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public abstract class ComFilterBase {
	final SignalTypeType m_SignalType;

	public ComFilterBase(final SignalTypeType a_signalType, final FilterAlgorithmType a_filterAlgorithm) {
		m_SignalType = a_signalType;
		m_algorithmType = a_filterAlgorithm;
	}

	public abstract boolean eval(final long[] a_in);
	public abstract int addToConfig(final Com_ConfigLayoutType a_config);

	public FilterAlgorithmType getType() {
		return m_algorithmType;
	}

	private final FilterAlgorithmType m_algorithmType;
}
