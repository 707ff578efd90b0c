/*
 * Lets callers get the ModeRequestPort model behind either port struct type.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.model.ModeRequestPort;

public interface IBswMModeRequestPortType
{
	public ModeRequestPort getPortModel();
}
