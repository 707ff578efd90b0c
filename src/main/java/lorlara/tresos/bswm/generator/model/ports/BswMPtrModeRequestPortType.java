/*
 * Externally declared struct whose instances carry only a name. The copy constructor sets that
 * name to the table symbol of the copied port's source and partition, which it reaches through the
 * port's intermediate model.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IExternalType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;

/**
 * Mode request port type (mode resources). Extern declared type !!!
 * 
 *
 */
public class BswMPtrModeRequestPortType extends Struct implements IExternalType  {
	
	public BswMPtrModeRequestPortType() {
		init();
	}
	
	public BswMPtrModeRequestPortType(BswMAbstractModeRequestPortType copy) {
		// This gives the same symbol as the array built by createArray whenever the port's model
		// belongs to the partition that array was named for.
		setName(GeneralHelpers.getModeRequestPortTableSymbol(copy.getType(), copy.getPortModel().getBswMIntermediateModel().getBswMPartition()));
	}

}
