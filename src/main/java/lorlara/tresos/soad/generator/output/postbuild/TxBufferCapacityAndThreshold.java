package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

import java.util.Set;

/**
 * calculate additional TP or maximum Udp PduSize
 *
 */
public final class TxBufferCapacityAndThreshold extends AbstractBufferCapacity
{

	
	/** capacity of a PDU collection buffer */
	private final long	m_capacity;
	
	/** threshold of a PDU collection buffer */
	private final long	m_threshold;

	/**
	 * Constructor
	 * 
	 * @param connection
	 *            the socket connection
	 * @param txRoutes
	 *            the PDU routes of the socket connection
	 */
	public TxBufferCapacityAndThreshold(SocketConnection connection, Iterable<TxRoute> txRoutes)
	{
		
		//initialize capacity and threshold
		m_capacity = calculateCapacity(connection, txRoutes);
		// Computed with the same branch order as the capacity, so both values come from the same
		// case of the connection.
		m_threshold = calculateThreshold(connection, txRoutes);
		
	}


	/**
	 * get the capacity of a PDU collection buffer
	 * @return the capacity of a PDU collection buffer
	 */
	public long getCapacity() {
		return m_capacity;
	}

	
	/**
	 * get the threshold of a PDU collection buffer
	 * @return the threshold of a PDU collection buffer
	 */
	public long getThreshold() {
		return m_threshold;
	}
	
	/**
	 * calculate additional TP or maximum Udp PduSize
	 * 
	 * @param connection
	 *            the socket connection
	 * @param txRoutes
	 *            the PDU routes of the socket connection
	 * @return the capacity of a PDU collection buffer
	 */
	private long calculateCapacity(SocketConnection connection, Iterable<TxRoute> txRoutes) {
		
		if (connection.getProtocol() == SocketProtocolType.UDP)
		{
			Set<ApiTypeType> txApiTypes = connection.getTxApiTypes();

			// use maximum TP PduSize
			if (txApiTypes.contains(ApiTypeType.TP))
			{
				// TP takes precedence over IF when a connection has both tx API types; header
				// flags are not added here.
				return calculateMaxPduSize(txRoutes);
			}
			// use maximum Udp PduSize
			else if (txApiTypes.contains(ApiTypeType.IF))
			{

				SocketConnection.FlagSet flags = connection.getFlags();

				if (flags.contains(SocketConnection.Flags.UDP_N_PDU))
				{	
					
					// With the n-PDU flag the configured buffer size is used as is, ignoring route
					// PDU sizes; n-PDU wins over retry when both flags are set.
					return connection.getTxBufferSize();

				}
				else if (flags.contains(SocketConnection.Flags.UDP_RETRY))
				{
					
					long bufferCapacity = calculateMaxPduSize(txRoutes);
					
					// reserve space for the PDU header
					if(flags.contains(SocketConnection.Flags.PDU_HEADER_MODE_ENABLE))
					{
						// A PDU header takes 8 bytes, so with header mode a largest PDU of 100
						// bytes gives a capacity of 108.
						bufferCapacity += PDU_HEADER_SIZE;
					}

					return bufferCapacity;
					
				}
			}

		}
		
		// Non-UDP connections, UDP connections with neither a TP nor an IF tx API, and IF
		// connections with neither the n-PDU nor the retry flag all get capacity 0.
		return 0;

	}
	
	
	/**
	 * calculate additional TP or maximum Udp PduSize
	 * 
	 * @param connection
	 *            the socket connection
	 * @param txRoutes
	 *            the PDU routes of the socket connection
	 * @return the threshold of a PDU collection buffer
	 */
	private long calculateThreshold(SocketConnection connection, Iterable<TxRoute> txRoutes) {

		if (connection.getProtocol() == SocketProtocolType.UDP)
		{
			Set<ApiTypeType> txApiTypes = connection.getTxApiTypes();

			// use maximum TP PduSize
			if (txApiTypes.contains(ApiTypeType.TP))
			{
				return calculateMaxPduSize(txRoutes);
			}
			// use maximum Udp PduSize
			else if (txApiTypes.contains(ApiTypeType.IF))
			{

				SocketConnection.FlagSet flags = connection.getFlags();

				if (flags.contains(SocketConnection.Flags.UDP_N_PDU))
				{	
					
					// Uses the configured threshold, paired with the configured buffer size taken
					// for capacity.
					return connection.getTxBufferThreshold();

				}
				else if (flags.contains(SocketConnection.Flags.UDP_RETRY))
				{
					
					long bufferThreshold = calculateMaxPduSize(txRoutes);
					
					// reserve space for the PDU header
					if(flags.contains(SocketConnection.Flags.PDU_HEADER_MODE_ENABLE))
					{
						// Mirrors the capacity rule: with header mode a largest PDU of 100 bytes
						// gives a threshold of 108, so threshold and capacity match in retry mode.
						bufferThreshold += PDU_HEADER_SIZE;
					}

					return bufferThreshold;
					
				}
			}

		}
		
		return 0;
	
	}

}
