// Stand-in for the host communication importer's parser factory base class (found through ParserFactoryRegistry).
package lorlara.tresos.comimporter.api.internal.parser;

import java.io.File;

import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractComParserFactory {

	/** Host side: a parser for the resource. */
	public AbstractComParser createParser(AbstractResource resource) {
		return createParserInstance(resource);
	}

	protected abstract AbstractComParser createParserInstance(AbstractResource resource);

	public abstract ContentTypeWithExtension[] getSupportedContentTypes();

	/** Host side: the supported content type whose extension the file has, else the factory's own detection. */
	public ContentTypeWithExtension autodetectContentType(File file, ContentType hint, OperationStatus status) {
		for (ContentTypeWithExtension type : getSupportedContentTypes()) {
			for (String extension : type.getExtensions()) {
				if (file.getName().endsWith("." + extension)) {
					return type;
				}
			}
		}
		return doAutodetectContentType(file, hint, status);
	}

	protected abstract ContentTypeWithExtension doAutodetectContentType(File file, ContentType hint,
			OperationStatus status);
}
