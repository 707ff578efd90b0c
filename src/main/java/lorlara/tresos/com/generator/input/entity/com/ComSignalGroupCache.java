/*
 * Holds one signal group's configuration: the base class keeps name, handle id and optional
 * transfer property, and this class adds the non-primitive part, its group signals, an
 * array-access flag and the direction.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.input.entity.com.signals.NonPrimitiveSignalCache;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.TransferPropertyType;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class ComSignalGroupCache extends AbstractSignalCache {

	public final NonPrimitiveSignalCache nonprimitivePart;

    public final List<ComGroupSignalCache> ComGroupSignal = new LinkedList<ComGroupSignalCache>();
    
    public final boolean ComSignalGroupArrayAccess;

    public final DirectionType ComSignalGroupDirection;

	public ComSignalGroupCache(String name, Long comHandleId, 
			Optional<TransferPropertyType> comTransferProperty, 
			NonPrimitiveSignalCache nonprimitivePart, 
			List<ComGroupSignalCache> comGroupSignal, 
			boolean comSignalGroupArrayAccess, 
			DirectionType direction) {
		
		super(name, comHandleId, comTransferProperty);
		
		this.nonprimitivePart = nonprimitivePart;
		ComSignalGroupArrayAccess = comSignalGroupArrayAccess;
		ComSignalGroupDirection = direction;
		// Copies the caller's elements into this object's own list, so later changes to the
		// caller's list are not seen here; a null list fails.
		ComGroupSignal.addAll(comGroupSignal);
	}

}
