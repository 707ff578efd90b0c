// Stand-in for the host's model interface of AUTOSAR EndToEndDescription (the END-TO-END-PROFILE of a protection).
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection;

import java.util.List;

import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IEndToEndDescription extends IEntity {

	String getCategory();

	boolean isCategoryValid();

	Long getCounterOffset();

	boolean isCounterOffsetValid();

	Long getCrcOffset();

	boolean isCrcOffsetValid();

	Long getDataIdMode();

	boolean isDataIdModeValid();

	Long getDataIdNibbleOffset();

	boolean isDataIdNibbleOffsetValid();

	/** The DATA-IDS entries. */
	List<Long> getDataIds();

	Long getDataLength();

	boolean isDataLengthValid();

	Long getMaxDeltaCounterInit();

	boolean isMaxDeltaCounterInitValid();

	Long getMaxNoNewOrRepeatedData();

	boolean isMaxNoNewOrRepeatedDataValid();

	Long getSyncCounterInit();

	boolean isSyncCounterInitValid();

	/** The protection that holds this END-TO-END-PROFILE (exception in EntityHandler). */
	IEndToEndProtection getEndToEndProtection();
}
