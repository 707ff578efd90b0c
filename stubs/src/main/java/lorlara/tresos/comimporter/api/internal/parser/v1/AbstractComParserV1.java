// Stand-in for the host communication importer's parser base class of parser API version 1 (parses into a system database).
package lorlara.tresos.comimporter.api.internal.parser.v1;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public abstract class AbstractComParserV1 extends AbstractComParser {

	protected AbstractComParserV1(AbstractResource resource) {
		super(resource);
	}

	/** Host side: parses the resource into a system database; null when it failed (see the status). */
	public TresosDB parse(OperationStatus status) {
		return doParse(status);
	}

	protected abstract TresosDB doParse(OperationStatus status);
}
