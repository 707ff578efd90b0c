/*
 * Read-only view of a PDU's ids, response-id validity, optional partition and routing group.
 */
package lorlara.tresos.pdur.generator.auxiliary;

import java.util.Optional;

public interface PduId
{
	public Integer getId();
	public Integer getResponseId();
	public boolean isValidResponseId();
	public Optional<String> getPartition();
	public Optional<Integer> getRoutingGroupId();
}
