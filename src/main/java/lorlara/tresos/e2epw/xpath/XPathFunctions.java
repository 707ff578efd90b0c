/*
 * Exposes static functions for XPath expressions. One finds the AUTOSAR root of the current
 * context and passes it to the cache factory, then passes the cache to the model factory, both
 * with an XPathContext wrapper, and returns the names of the model's software components. The
 * other reports whether a string compiles as a Java regular expression.
 */
package lorlara.tresos.e2epw.xpath;

import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.factory.CacheFactory;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.intermediate.factory.ModelFactory;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class XPathFunctions extends AbstractXPathFunctions {

	/**
	 * Both factories are static instances shared by every call.
	 */
	private static final CacheFactory CACHE_FACTORY = new CacheFactory();
	private static final ModelFactory MODEL_FACTORY = new ModelFactory();

	public static Object getProtectedAtomicSoftwareComponents(final CurrentContext context) {

		final IAUTOSAR autosar = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, context.getDCtxt());
		// With no AUTOSAR root, an empty set is wrapped as the result instead of building a model.
		if (autosar == null) {
			return getReturnValue(context, Collections.<String>emptySet());
		}

		final Collection<String> result = getProtectedAtomicSoftwareComponents(autosar, new XPathContext(context));
		return getReturnValue(context, result);
	}

	private static Collection<String> getProtectedAtomicSoftwareComponents(final IAUTOSAR autosar, final XPathContext context) {
		try {
			final Cache cache = CACHE_FACTORY.create(autosar, context);
			final Model model = MODEL_FACTORY.create(cache, context);
			// A HashSet drops duplicate component names and keeps no order.
			final Collection<String> result = new HashSet<String>();
			for (final SoftwareComponent component : model.getComponents()) {
				result.add(component.getName());
			}
			return result;
		} catch (final Exception ex) {
			// any failure while building the model yields no components
			return Collections.emptySet();
		}
	}

	/**
	 * For example, "a+b" yields true and "[a-" yields false; a null argument makes Pattern.compile
	 * throw NullPointerException, which is not caught here.
	 */
	public static boolean isValidRegularExpression(final String regularExpression) {
		try {
			Pattern.compile(regularExpression);
			return true;
		} catch (final PatternSyntaxException ex) {
			return false;
		}
	}

}
