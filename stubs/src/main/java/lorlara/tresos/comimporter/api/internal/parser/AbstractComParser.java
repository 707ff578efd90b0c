// Stand-in for the host communication importer's parser base class: one input resource and its reader options.
package lorlara.tresos.comimporter.api.internal.parser;

import java.util.List;
import java.util.Map;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractComParser {

	/** The model factory a parser opens its system database with; the stand-in's database needs none. */
	protected static final Object FACTORY = null;

	private final AbstractResource m_resource;
	private AbstractComParserOptions m_options;

	protected AbstractComParser(AbstractResource resource) {
		m_resource = resource;
	}

	public AbstractResource getResource() {
		return m_resource;
	}

	public AbstractComParserOptions getReaderOptions() {
		return m_options;
	}

	/** Host side: the importer's option map becomes this parser's reader options. */
	public void setReaderOptions(Map<String, String> options, OperationStatus status) {
		m_options = createOptions(options, status);
	}

	protected abstract AbstractComParserOptions createOptions(Map<String, String> options, OperationStatus status);

	/** Information about the resource's content (e.g. the ECUs it holds), by information id; null if unknown. */
	public abstract List<String> getContentInformation(String contentInformationID, OperationStatus status);

	/** The AS path of the system to import from the parsed model. */
	protected abstract String getSystemPath(IComParserModelAccessor accessor, OperationStatus status);
}
