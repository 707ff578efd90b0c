package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.ModeRequestPort;

/**
 *
 * Interface indicating that the implementing class is a proxy of a model port of type ModeRequestPort
 *
 *
 */
public interface IBswMRteModeRequestPortType {

	/**
	 *
	 * Returns a {@link ModeRequestPort} instance representing the value stored by this class
	 *
	 * @return A model request port
	 */
	ModeRequestPort getPortModel();
}
