/*
 * Connects FIBEXParser to the parser framework. getInstance fetches the shared factory from
 * ParserFactoryRegistry, createParserInstance wraps each resource in a new FIBEXParser, and
 * FIBEXParser.CONTENT_TYPE_FIBEX is the only supported content type.
 */
package lorlara.tresos.fibeximporter.parser;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.api.internal.parser.AbstractComParserFactory;
import lorlara.tresos.datamodel2.parser.ParserFactoryRegistry;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;

public class FIBEXParserFactory extends AbstractComParserFactory {

	public static FIBEXParserFactory getInstance() {
		// The cast relies on the registry returning an instance of this class for this key.
		return (FIBEXParserFactory) ParserFactoryRegistry.getFactoryInstance(FIBEXParserFactory.class);
	}

	@Override
	protected AbstractComParser createParserInstance(AbstractResource resource) {
		return (new FIBEXParser(resource));
	}

	public ContentTypeWithExtension[] getSupportedContentTypes() {
		// Returns a new one-element array on each call. Reading CONTENT_TYPE_FIBEX runs
		// FIBEXParser's static initializer if it has not run yet.
		ContentTypeWithExtension[] types = {FIBEXParser.CONTENT_TYPE_FIBEX};
		return types;
	}

	/**
	 * {@inheritDoc}
	 * &rarr; <code>null</code>
	 * @see lorlara.tresos.comimporter.api.internal.parser.AbstractComParserFactory#doAutodetectContentType(java.io.File, lorlara.tresos.datamodel2.resource.ContentType, lorlara.tresos.lib2.util.OperationStatus)
	 */
	@Override
	protected ContentTypeWithExtension doAutodetectContentType(File file, ContentType hint,
			OperationStatus status) {
		// This returns null for every file and hint, so this factory never infers the content type
		// from the file itself.
		return null;
	}
}
