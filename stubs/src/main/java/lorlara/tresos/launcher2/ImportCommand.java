// Stand-in for the host's communication importer run (the importer dialog's work): factory, option providers, parser, options, parse, content information.
package lorlara.tresos.launcher2;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.api.internal.parser.AbstractComParserFactory;
import lorlara.tresos.comimporter.api.internal.parser.v1.AbstractComParserV1;
import lorlara.tresos.comimporter.gui.AbstractCheckBoxDataProvider;
import lorlara.tresos.comimporter.gui.AbstractListDataProvider;
import lorlara.tresos.datamodel2.parser.ParserFactoryRegistry;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * {@code import --factory <parser factory class> --file <input> [--provider <class>]... [--option name=value]...
 * [--info <id>]...}: takes the factory from the registry, shows its content types and the one detected for the
 * file, creates the importer dialog's option data providers and shows each one's values and default, creates
 * the parser on the file, gives it the options, parses, asks each content information (e.g. the ECU list)
 * and prints what comes back, then every message as {@code SEVERITY CODE: text}. Exit code 1 on errors.
 */
public final class ImportCommand {

	private ImportCommand() {
	}

	public static int run(Map<String, List<String>> options, List<String> arguments) throws Exception {
		File file = new File(options.get("file").get(0));
		AbstractComParserFactory factory = (AbstractComParserFactory) ParserFactoryRegistry
				.getFactoryInstance(Class.forName(options.get("factory").get(0)));
		OperationStatus status = OperationStatus.getOkStatus();
		for (ContentTypeWithExtension type : factory.getSupportedContentTypes()) {
			System.out.println("content type: '" + type.getId() + "' extensions " + quoted(type.getExtensions()));
		}
		ContentTypeWithExtension detected = factory.autodetectContentType(file, null, status);
		System.out.println("detected for " + file.getName() + ": "
				+ (detected == null ? "none" : "'" + detected.getId() + "'"));

		for (String name : options.getOrDefault("provider", List.of())) {
			Object provider = Class.forName(name).getDeclaredConstructor().newInstance();
			String[] values;
			String defaultValue;
			if (provider instanceof AbstractListDataProvider list) {
				values = list.getValues();
				defaultValue = list.getDefaultValue();
			} else {
				AbstractCheckBoxDataProvider checkBox = (AbstractCheckBoxDataProvider) provider;
				values = checkBox.getValues();
				defaultValue = checkBox.getDefaultValue();
			}
			System.out.println("option " + provider.getClass().getSimpleName() + ": values " + quoted(values)
					+ ", default '" + defaultValue + "'");
		}

		AbstractComParser parser = factory.createParser(new AbstractResource(file) {
		});
		Map<String, String> map = new LinkedHashMap<>();
		for (String option : options.getOrDefault("option", List.of())) {
			map.put(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1));
		}
		parser.setReaderOptions(map, status);
		System.out.println("options: " + parser.getReaderOptions().getOptionsMap());
		if (parser instanceof AbstractComParserV1) {
			System.out.println("parse: " + (((AbstractComParserV1) parser).parse(status) == null
					? "no system database" : "system database opened"));
		}
		for (String id : options.getOrDefault("info", List.of())) {
			System.out.println("content information '" + id + "': " + parser.getContentInformation(id, status));
		}
		Launcher.print(status);
		return status.isOk() ? 0 : 1;
	}

	private static String quoted(String[] values) {
		String[] q = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			q[i] = "'" + values[i] + "'";
		}
		return Arrays.toString(q);
	}
}
