package lorlara.tresos.com.generator.input.entity.com;

import java.util.Optional;

/**
 * Holds the three time bases; only the gateway one may be absent.
 */
public class ComTimeBaseCache {

	/**
	 * timeout period of the gateway buffer Time base of the Time-out of a Signal/SignalGroup in the Gateway
	 */
	public final Optional<Double> ComGwTimeBase;
	
	/**
	 * timeout period of the rx queue. Time base of the transfer property triggered Ipdu in the
	 *            Rx, value in sec
	 */
	public final double ComRxTimeBase;
	
	/**
	 * repetition period of the tx queue (cyclic repetition)	
	 */	
	public final double ComTxTimeBase;

	/**
	 * The rx and tx time bases are plain doubles and so are always present.
	 */
	public ComTimeBaseCache(Optional<Double> comGwTimeBase, double comRxTimeBase, double comTxTimeBase) {
		super();
		ComGwTimeBase = comGwTimeBase;
		ComRxTimeBase = comRxTimeBase;
		ComTxTimeBase = comTxTimeBase;
	}
}
