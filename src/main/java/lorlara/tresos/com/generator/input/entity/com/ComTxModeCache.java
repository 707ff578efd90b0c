/*
 * Describes one transmission mode: a required mode type plus an optional repetition count,
 * repetition period, time offset and time period, each of which may be empty.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.types.TxModeModeType;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Optional;

public class ComTxModeCache {

	public final TxModeModeType ComTxModeMode;

	public final Optional<Long> ComTxModeNumberOfRepetitions;

	public final Optional<Double> ComTxModeRepetitionPeriod;

	public final Optional<Double> ComTxModeTimeOffset;

	public final Optional<Double> ComTxModeTimePeriod;

	public ComTxModeCache(final TxModeModeType comTxModeMode, final Optional<Long> comTxModeNumberOfRepetitions,
			final Optional<Double> comTxModeRepetitionPeriod, final Optional<Double> comTxModeTimeOffset,
			final Optional<Double> comTxModeTimePeriod) {
		super();
		// Construction fails when the mode is null, so every instance has a mode; the four
		// Optional arguments are stored without any check.
		Assert.assertNotNull("comTxModeMode", comTxModeMode);
		ComTxModeMode = comTxModeMode;
		ComTxModeNumberOfRepetitions = comTxModeNumberOfRepetitions;
		ComTxModeRepetitionPeriod = comTxModeRepetitionPeriod;
		ComTxModeTimeOffset = comTxModeTimeOffset;
		ComTxModeTimePeriod = comTxModeTimePeriod;
	}

}
