package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.input.entity.ecuc.PduCache;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.IPduSignalProcessingType;
import lorlara.tresos.com.generator.types.IPduTypeType;
import lorlara.tresos.com.generator.types.ReferenceType;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * Holds one IPdu: its callouts, direction, handle id, signal processing, type, PDU reference, Tx
 * settings, optional main function reference, and whether it has a variant condition. The three
 * reference lists are copied into lists owned by this object, so the caller may reuse its lists;
 * each of them must be non-null, because addAll is called on it directly.
 */
public class ComIPduCache extends AbstractIdentifyableObjectCache {

    public final Optional<String>                    ComIPduCallout;

    public final Optional<String>                    ComIPduTriggerTransmitCallout;

    public final DirectionType                       ComIPduDirection;

    /**
     * References to the IPdu groups this IPdu belongs to, in the order passed.
     */
    public final List<ReferenceType<ComIPduGroupCache>>     ComIPduGroupRef       = new LinkedList<>();

    public final List<ReferenceType<ComSignalGroupCache>>   ComIPduSignalGroupRef = new LinkedList<>();

    public final List<ReferenceType<ComSignalCache>>   	    ComIPduSignalRef      = new LinkedList<>();

    public final Long                                ComIPduHandleId;

    public final IPduSignalProcessingType            ComIPduSignalProcessing;

    public final IPduTypeType                        ComIPduType;

    /**
     * Points to the matching PDU in the ECUC PDU collection.
     */
    public final ReferenceType<PduCache>             ComPduIdRef;

    /**
     * Empty when no main function reference was passed, since the constructor wraps a possibly
     * null reference.
     */
    public final Optional<ReferenceType<ComMainFunctionCache>>             ComMainFunctionRef;

    /**
     * Stored as passed, with no check; a null value is not turned into an empty Optional.
     */
    public final ComTxIPduCache                      ComTxIPdu;

    /**
     * Set from hasVariantCondition, so it records whether this IPdu carries a variant condition.
     */
    public final boolean                             isVariant;

    public ComIPduCache(String name, Optional<String> comIPduCallout, Optional<String> comIPduTriggerTransmitCallout,
                        DirectionType comIPduDirection, List<ReferenceType<ComIPduGroupCache>> comIPduGroupRef,
                        List<ReferenceType<ComSignalGroupCache>> comIPduSignalGroupRef,
                        List<ReferenceType<ComSignalCache>> comIPduSignalRef,
                        Long comIPduHandleId, IPduSignalProcessingType comIPduSignalProcessing, IPduTypeType comIPduType,
                        ReferenceType<PduCache> comPduIdRef, ComTxIPduCache comTxIPdu, ReferenceType<ComMainFunctionCache> comMainFunctionRef,
                        boolean hasVariantCondition) {

        super(name);

        this.ComIPduCallout = comIPduCallout;
        this.ComIPduTriggerTransmitCallout = comIPduTriggerTransmitCallout;
        this.ComIPduDirection = comIPduDirection;
        this.ComIPduGroupRef.addAll(comIPduGroupRef);
        this.ComIPduSignalGroupRef.addAll(comIPduSignalGroupRef);
        this.ComIPduSignalRef.addAll(comIPduSignalRef);
        this.ComIPduHandleId = comIPduHandleId;
        this.ComIPduSignalProcessing = comIPduSignalProcessing;
        this.ComIPduType = comIPduType;
        this.ComPduIdRef = comPduIdRef;
        this.ComTxIPdu = comTxIPdu;
        this.ComMainFunctionRef = Optional.ofNullable(comMainFunctionRef);
        this.isVariant = hasVariantCondition;
    }

}
