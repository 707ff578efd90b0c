// Stand-in for the host's model interface of AUTOSAR CompositionSwComponentType.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import java.util.Map;

import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;

public interface ICompositionSwComponentType extends ISwComponentType {

	Map<String, ISwComponentPrototype> getComponents();

	Map<String, ISwConnector> getConnectors();
}
