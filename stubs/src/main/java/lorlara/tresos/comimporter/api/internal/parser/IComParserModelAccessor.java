// Stand-in for the host communication importer's read access to a parsed system model.
package lorlara.tresos.comimporter.api.internal.parser;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IComParserModelAccessor {

	/** The first SYSTEM of the model, or null when it has none. */
	IEntity getFirstSystem(OperationStatus status);

	/** The AS path of the system's ECU instance with the controller's short name, or null. */
	String getEcuInstancePath(IEntity system, String controller);
}
