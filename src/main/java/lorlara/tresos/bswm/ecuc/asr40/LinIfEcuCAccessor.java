package lorlara.tresos.bswm.ecuc.asr40;

import lorlara.tresos.bswm.ecuc.AbstractEcuCAccessor;
import lorlara.tresos.bswm.ecuc.EcuCAccessor;
import lorlara.tresos.bswm.ecuc.EcuCNotFoundException;
import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides an abstracted access point for ECUC model data for LinIf module
 */
public class LinIfEcuCAccessor extends AbstractEcuCAccessor {

	/**
	 * Constructor
	 * 
	 * @param ecuCDataModelAccessor accessor for the ECU Configuration data model
	 */
	public LinIfEcuCAccessor(EcuCAccessor ecuCDataModelAccessor) {
		super(ecuCDataModelAccessor);
	}

	@Override
	protected DCtxt getModuleConfig() {
		return getEcuCAccessor().getLinIfConfig();
	}

	/**
	 * Gets the value for an out of range LinIfScheduleTableIndex.
	 * The function finds LinIfScheduleTable with max index and returns index
	 * of max index plus one.
	 * 
	 * @param linNetwork The LinIf ECUC LinIfChannel
	 * @return the value for an out of range LinIfScheduleTableIndex
	 */
	public static String getLinChannelScheduleTableOutOfRangeValue(DCtxt linNetwork) {
		//traverse over all LinIfScheduleTables and stores the max index
		List<DCtxt> scheduleTables= linNetwork.xpath.getAll("LinIfScheduleTable/*");
		// Starting at 0 means a channel with no tables, or with no table carrying an index, yields
		// "1"; negative indices never win.
		long maxIndex = 0;
		for(DCtxt scheduleTable: scheduleTables) {
			if(scheduleTable.get("LinIfScheduleTableIndex") != null) {
				// The index is read as a long and the sum below is made in long arithmetic, so
				// indices 3, 7 and 5 give "8".
				long index = scheduleTable.get("LinIfScheduleTableIndex").var.getInt();
				if(index > maxIndex) {
					maxIndex = index;
				}
			}
		}
		//the out of range value is the max value plus one
		return String.valueOf(maxIndex+1);
	}

	/**	
	 * Get a list of all LinIfChannels containers in ECU Configuration
	 * @return list of all LinIfChannels containers in ECU Configuration
	 */
	public List<DCtxt> getAllLinChannels() {

		try {
			// Matches every LinIfChannel under every LinIfGlobalConfig container, so channels from
			// several global configs come back in one list.
			return getModuleConfig().xpath.getAll("LinIfGlobalConfig/*/LinIfChannel/*");
		} catch (EcuCNotFoundException e) {
			// A missing LinIf module configuration is treated as having no channels, so callers
			// receive an empty, modifiable list rather than an exception.
			return new ArrayList<DCtxt>();
		}			
	}
	
	/**
	 * Gets the value for ComMChannelId of a LinIfCommunicationNetworkHandle.
	 * 
	 * @param linIfChannelCtxt The LinIf ECUC LinIfChannel
	 * @return the value of ComMChannelId
	 */
	public static String getLinNetworkId(DCtxt linIfChannelCtxt) {		
		// The empty string is returned when the handle reference is absent or does not resolve, so
		// callers cannot tell those cases apart.
		String comMChannelId = "";
		DCtxt comMNetworkHandle = linIfChannelCtxt.get("LinIfComMNetworkHandleRef");
		if(comMNetworkHandle != null) {
			DCtxt comMChannel = comMNetworkHandle.ref.toRef();
			if(comMChannel != null) {
				// Assumes the resolved ComM channel always has a ComMChannelId parameter; no null
				// check is made on that lookup.
				comMChannelId = comMChannel.get("ComMChannelId").var.getString();
			}
		}
		return comMChannelId;
	}
}
