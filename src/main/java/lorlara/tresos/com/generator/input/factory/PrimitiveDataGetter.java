/*
 * Reads typed values from a DCtxt by relative path through two strategies, shared as the OPTIONAL
 * and MANDATORY instances. OPTIONAL asserts its arguments are non-null, asks the context whether
 * the path exists, and reads the value only when it does; otherwise it returns empty, or null from
 * getContext. MANDATORY, for every read except getStringList, first reports a missing path to
 * context.fatal with the absolute path, then delegates to its own OptionalImpl, so both share one
 * conversion code path.
 */
package lorlara.tresos.com.generator.input.factory;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public final class PrimitiveDataGetter {

	/**
	 * Shared instances that keep no per-call state, so any caller can use them directly.
	 */
	public static final Implementation OPTIONAL = new OptionalImpl();
	public static final Implementation MANDATORY = new MandatoryImpl();

	/**
	 * Contract of both strategies: each reads a path relative to dataContext and reports problems
	 * through context; getStringList returns a plain list and getContext a DCtxt, not Optional.
	 */
	public static abstract class Implementation {
		public abstract Optional<String> getString(DCtxt dataContext, String path, GeneratorContext context);

		public abstract Optional<Boolean> getBoolean(DCtxt dataContext, String path, GeneratorContext context);

		public abstract Optional<Double> getFloat(DCtxt dataContext, String path, GeneratorContext context);

		public abstract Optional<Long> getInteger(DCtxt dataContext, String path, GeneratorContext context);

		public abstract <T extends Enum<T>> Optional<T> getEnumeration(DCtxt dataContext, String path, Class<T> klass,
				GeneratorContext context);

		public abstract List<String> getStringList(DCtxt dataContext, String path, GeneratorContext context);

		public abstract DCtxt getContext(DCtxt dataContext, String path, GeneratorContext context);
	}

	private static class MandatoryImpl extends Implementation {
		private final OptionalImpl optionalImplementation;

		private MandatoryImpl() {
			this.optionalImplementation = new OptionalImpl();
		}

		@Override
		public Optional<String> getString(final DCtxt dataContext, final String path, final GeneratorContext context) {
			// The existence check precedes delegation; if context.fatal returns instead of
			// stopping, the delegate sees the missing path and yields empty.
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getString(dataContext, path, context);
		}

		/**
		 * Delegates with no existence check, unlike the other methods here, so a required list
		 * path behaves exactly as under OPTIONAL.
		 */
		@Override
		public List<String> getStringList(DCtxt dataContext, String path, GeneratorContext context) {
			return this.optionalImplementation.getStringList(dataContext, path, context);
		}
		
		@Override
		public Optional<Boolean> getBoolean(final DCtxt dataContext, final String path, final GeneratorContext context) {
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getBoolean(dataContext, path, context);
		}

		@Override
		public Optional<Double> getFloat(final DCtxt dataContext, final String path, final GeneratorContext context) {
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getFloat(dataContext, path, context);
		}

		@Override
		public Optional<Long> getInteger(final DCtxt dataContext, final String path, final GeneratorContext context) {
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getInteger(dataContext, path, context);
		}

		@Override
		public DCtxt getContext(final DCtxt dataContext, final String path, final GeneratorContext context) {
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getContext(dataContext, path, context);
		}

		@Override
		public <T extends Enum<T>> Optional<T> getEnumeration(final DCtxt dataContext, final String path,
				final Class<T> klass, final GeneratorContext context) {
			assertPathExists(dataContext, path, context);
			return this.optionalImplementation.getEnumeration(dataContext, path, klass, context);
		}

		/**
		 * Existence is tested on the relative path, while the message carries the absolute one so
		 * the report locates the setting.
		 */
		private void assertPathExists(final DCtxt dataContext, final String path, final GeneratorContext context) {
			context.fatal.assertTrue(dataContext.isExisting(path),
					GeneratorOperationStatus.DATA_CONTEXT_PATH_NOT_EXISTING(getAbsolutePath(dataContext, path)));
		}

		/**
		 * Joins the context's own path and the relative path with a slash: a context at /A/B with
		 * path C gives /A/B/C, and a path of /C would give /A/B//C.
		 */
		private static String getAbsolutePath(final DCtxt dataContext, final String path) {
			return dataContext.getPath().concat("/").concat(path);
		}
	}

	/**
	 * Missing paths give empty results; a present path is read through the child context's var
	 * accessor.
	 */
	private static class OptionalImpl extends Implementation {
		@Override
		public Optional<String> getString(final DCtxt dataContext, final String path, final GeneratorContext context) {
			Optional<String> output = Optional.empty();

			assertPreconditions(dataContext, path, context);

			// Checking first means get(path) runs only for an existing path; ofNullable also maps
			// a null stored value to empty.
			if (dataContext.isExisting(path)) {
				final String value = dataContext.get(path).var.getString();
				output = Optional.ofNullable(value);
			}

			return output;
		}

		@Override
		public List<String> getStringList(DCtxt dataContext, String path, GeneratorContext context) {
			// Items from getStrings on this context's var are copied into a new LinkedList, so the
			// caller owns the returned list.
			assertPreconditions(dataContext, path, context);
			final List<String> result = new LinkedList<String>();
			
			for (String item : dataContext.var.getStrings(path)) {
				result.add(item);
			}
			
			return result;
		}
		
		@Override
		public Optional<Boolean> getBoolean(final DCtxt dataContext, final String path,
				final GeneratorContext context) {
			Optional<Boolean> output = Optional.empty();

			assertPreconditions(dataContext, path, context);

			if (dataContext.isExisting(path)) {
				final Boolean value = dataContext.get(path).var.getBool();
				output = Optional.ofNullable(value);
			}

			return output;
		}

		@Override
		public Optional<Double> getFloat(final DCtxt dataContext, final String path, final GeneratorContext context) {
			Optional<Double> output = Optional.empty();

			assertPreconditions(dataContext, path, context);

			if (dataContext.isExisting(path)) {
				final Double value = dataContext.get(path).var.getFloat();
				output = Optional.ofNullable(value);
			}

			return output;
		}

		@Override
		public Optional<Long> getInteger(final DCtxt dataContext, final String path, final GeneratorContext context) {
			Optional<Long> output = Optional.empty();

			assertPreconditions(dataContext, path, context);

			if (dataContext.isExisting(path)) {
				final Long value = dataContext.get(path).var.getInt();
				output = Optional.ofNullable(value);
			}

			return output;
		}

		@Override
		public DCtxt getContext(final DCtxt dataContext, final String path, final GeneratorContext context) {
			assertPreconditions(dataContext, path, context);

			// A missing path gives null rather than Optional, so callers must null-check the
			// result.
			if (!dataContext.isExisting(path)) {
				return null;
			}

			return dataContext.get(path);
		}

		@Override
		public <T extends Enum<T>> Optional<T> getEnumeration(final DCtxt dataContext, final String path,
				final Class<T> klass, final GeneratorContext context) {
			Optional<T> output = Optional.empty();

			// klass is checked here; the other three arguments are checked again inside getString.
			assertPreconditions(dataContext, path, klass, context);

			final Optional<String> str = getString(dataContext, path, context);

			if (str.isPresent()) {
				// Enum.valueOf needs the exact constant name, case included, and throws
				// IllegalArgumentException otherwise; since it never returns null, Optional.of is
				// used.
				final T result = Enum.valueOf(klass, str.get());
				output = Optional.of(result);
			}

			return output;
		}

		private static <T> void assertPreconditions(final DCtxt dataContext, final String path, final Class<T> klass,
				final GeneratorContext context) {
			Assert.assertNotNull("klass", klass);
			assertPreconditions(dataContext, path, context);
		}

		/**
		 * Run at the start of every OptionalImpl read; each argument goes to Assert.assertNotNull
		 * with its name.
		 */
		private static void assertPreconditions(final DCtxt dataContext, final String path,
				final GeneratorContext context) {
			Assert.assertNotNull("dataContext", dataContext);
			Assert.assertNotNull("path", path);
			Assert.assertNotNull("context", context);
		}
	}
}
