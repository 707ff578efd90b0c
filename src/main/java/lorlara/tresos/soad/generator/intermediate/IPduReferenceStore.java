/*
 * Resolves the receive-side and transmit-side PDU reference for a given PDU cache under a given
 * API type; the two directions are looked up through separate methods.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;
import lorlara.tresos.soad.generator.types.ApiTypeType;

public interface IPduReferenceStore {
    AbstractApiTypeSpecifics.PduRef getRxPduReference(ApiTypeType apiType, PduCache provided);

    AbstractApiTypeSpecifics.PduRef getTxPduReference(ApiTypeType apiType, PduCache provided);
}
