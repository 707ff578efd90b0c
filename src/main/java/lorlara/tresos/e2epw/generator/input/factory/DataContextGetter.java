package lorlara.tresos.e2epw.generator.input.factory;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/** Reads typed values from data contexts. */
public final class DataContextGetter {

	/** Returns the string value from the given data context at the given path. If no value could be evaluated the operation stops with an
	 * error.
	 * @param dataContext a data context object
	 * @param path the path in the data context
	 * @param context a reference to the current operation context
	 * @return the value at the given path */
	public static String getString(DCtxt dataContext, String path, AbstractContext context) {
		Assert.assertNotNull("dataContext", dataContext);
		Assert.assertNotNull("path", path);
		Assert.assertNotNull("context", context);

		context.fatal.assertTrue(dataContext.isExisting(path),
				GeneratorOperationStatus.DATA_CONTEXT_PATH_NOT_EXISTING(getAbsolutePath(dataContext, path)));

		return dataContext.get(path).var.getString();
	}


	/** Returns a List of strings from the given data context at the given path.
	 * @param dataContext a data context object
	 * @param path the path in the data context
	 * @param context a reference to the current operation context
	 * @return the list value from the given path */
	public static List<String> getStringList(DCtxt dataContext, String path, AbstractContext context) {
		Assert.assertNotNull("dataContext", dataContext);
		Assert.assertNotNull("path", path);
		Assert.assertNotNull("context", context);

		List<String> result = new LinkedList<>();

		// Unlike the other getters, a missing path is not an error. A null array from the data
		// model gives an empty list.
		Optional<String[]> optStrings = Optional.ofNullable(dataContext.var.getStrings(path));

		// The strings are copied into a new LinkedList, so the caller can modify the result
		// without touching the data model array.
		optStrings.ifPresent(strings -> Arrays.stream(strings).forEach(item -> result.add(item)));

		return result;
	}


	/** Returns the boolean value from the given data context at the given path. If no value could be evaluated the operation stops with an
	 * error.
	 * @param dataContext a data context object
	 * @param path the path in the data context
	 * @param context a reference to the current operation context
	 * @return the value at the given path */
	public static boolean getBoolean(DCtxt dataContext, String path, AbstractContext context) {

		Assert.assertNotNull("dataContext", dataContext);
		Assert.assertNotNull("path", path);
		Assert.assertNotNull("context", context);

		context.fatal.assertTrue(dataContext.isExisting(path),
				GeneratorOperationStatus.DATA_CONTEXT_PATH_NOT_EXISTING(getAbsolutePath(dataContext, path)));

		return dataContext.get(path).var.getBool();
	}


	/** Returns the boolean value from the given data context at the given path. If the path is not accessible the default value is
	 * returned.
	 * @param dataContext a data context object
	 * @param path the path in the data context
	 * @param context a reference to the current operation context
	 * @param defaultValue Default value, if dataContext value is not accessible
	 * @return the value at the given path */
	public static boolean getBoolean(DCtxt dataContext, String path, AbstractContext context, boolean defaultValue) {

		Assert.assertNotNull("dataContext", dataContext);
		Assert.assertNotNull("path", path);
		Assert.assertNotNull("context", context);

		// isAccessible is checked here instead of isExisting, and the default is returned rather
		// than a fatal status.
		if (dataContext.isAccessible(path)) {
			return dataContext.get(path).var.getBool();
		}

		return defaultValue;
	}


	/** Returns the enumeration value from the given data context at the given path. If no value could be evaluated the operation stops
	 * with an error.
	 * @param dataContext a data context object
	 * @param path the path in the data context
	 * @param klass the enumeration class
	 * @param context a reference to the current operation context
	 * @return the value at the given path */
	public static <T extends Enum<T>> T getEnumeration(DCtxt dataContext, String path, Class<T> klass, AbstractContext context) {
		Assert.assertNotNull("dataContext", dataContext);
		Assert.assertNotNull("path", path);
		Assert.assertNotNull("klass", klass);
		Assert.assertNotNull("context", context);

		String str = getString(dataContext, path, context);

		// The stored string is converted to constant style before the lookup, for example
		// "ByteOrder" becomes "BYTE_ORDER". A value with no matching constant makes Enum.valueOf
		// throw IllegalArgumentException.
		return Enum.valueOf(klass, convertFromCamelCase(str, "_"));
	}


	/** Changes the given text into a conform expression. E. g. "ByteOrder" -> "BYTE_ORDER"
	 * @param camelCaseString the string to change
	 * @param separator a special string used to set up the text
	 * @return the changed text */
	private static String convertFromCamelCase(String camelCaseString, String separator) {

		Assert.assertNotNull("camelCaseString", camelCaseString);
		Assert.assertNotNull("separator", separator);

		// The length is only a capacity hint. The loop walks the untrimmed string, so surrounding
		// whitespace is kept in the result.
		int len = camelCaseString.trim().length();

		StringBuilder sb = new StringBuilder(len * 2);

		boolean mayAddSeperator = false;

		for (char c : camelCaseString.toCharArray()) {
			// A separator is inserted only at a lowercase-to-uppercase change. A run of capitals
			// stays together: "ECUName" becomes "ECUNAME", and "ByteOrder" becomes "BYTE_ORDER".
			if (Character.isUpperCase(c) && mayAddSeperator) {
				sb.append(separator);
			}
			sb.append(c);
			// Digits and other non-letters clear the flag. So "Crc8Value" becomes "CRC8VALUE",
			// with no separator before "V".
			mayAddSeperator = Character.isLowerCase(c);
		}

		return sb.toString().toUpperCase();
	}


	/** Gets the absolute path to a node in a given data Context.
	 * @param dataContext the data context object
	 * @param relativePath the relative path
	 * @return a data context path */
	private static String getAbsolutePath(DCtxt dataContext, String relativePath) {
		// The path is built only for error messages. For example, a context path "/E2EPW" and
		// "XDISFile" give "/E2EPW/XDISFile".
		return dataContext.getPath().concat("/").concat(relativePath);
	}
}
