/*
 * Reads the PDU length type and the partition index from the optional EcuC configuration. When
 * EcuC is absent it falls back to UINT16 and empty partition maps.
 */
package lorlara.tresos.pdur.generator.input.ecuc;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.PduLengthType;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.Optional;

public class EcuCPduCollectionCache {

    public final PduLengthType PduLengthTypeEnum;

    public final EcuCPartitionStore PartitionStore;

    public EcuCPduCollectionCache(Optional<DCtxt> ecuCDCtxt) {
        if (ecuCDCtxt.isPresent()) {
            // The configured text must match a PduLengthType constant name exactly, or valueOf
            // throws IllegalArgumentException. An unset parameter yields UINT16.
            PduLengthTypeEnum = PduLengthType.valueOf(ConfigHelp.getVar(ecuCDCtxt.get(), "EcucPduCollection/PduLengthTypeEnum", "UINT16"));
        } else {
            // no EcuC configuration: use the default length type
            PduLengthTypeEnum = PduLengthType.UINT16;
        }

        PartitionStore = new EcuCPartitionStore(ecuCDCtxt);
    }

}
