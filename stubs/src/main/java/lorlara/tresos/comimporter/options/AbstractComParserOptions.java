// Stand-in for the host communication importer's base class of a parser's import options.
package lorlara.tresos.comimporter.options;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;

/**
 * The importer's generic options: the package the import goes to, which parts are imported (BSW, system,
 * ECU configuration) and the ECU instance. In an option map (and as system properties) they are named by
 * the OPTION_ constants below.
 */
public abstract class AbstractComParserOptions {

	public static final String OPTION_PACKAGE_NAME = "packageName";
	public static final String OPTION_ENABLE_ECUC = "enableEcuConfigImport";
	public static final String OPTION_ECU_INSTANCE_PATH = "ecuInstancePath";

	private final String m_packageName;
	private final boolean m_enableEcuc;
	private String m_ecuInstancePath;

	/** From the system properties; the package name is read from the property of that name. */
	protected AbstractComParserOptions(String packageNameProperty) {
		m_packageName = SystemProperties.getString(packageNameProperty, null);
		m_enableEcuc = Boolean.parseBoolean(SystemProperties.getString(OPTION_ENABLE_ECUC, null));
		m_ecuInstancePath = SystemProperties.getString(OPTION_ECU_INSTANCE_PATH, null);
	}

	protected AbstractComParserOptions(String packageName, boolean enableBswc, boolean enableSysc, boolean enableEcuc,
			String ecuInstancePath, boolean ecucModificationAllowed, String[] ecucConfigurationStrings,
			String bswModuleName, String bswdFilename, Map<String, String> comParserOptions, String ecucPathPrefix,
			boolean enableProtection, String additionalSetting, String additionalSettingValue, boolean legacy) {
		m_packageName = packageName;
		m_enableEcuc = enableEcuc;
		m_ecuInstancePath = ecuInstancePath;
	}

	/** From an option map. */
	protected AbstractComParserOptions(Map<String, String> options) {
		m_packageName = options.get(OPTION_PACKAGE_NAME);
		m_enableEcuc = Boolean.parseBoolean(options.get(OPTION_ENABLE_ECUC));
		m_ecuInstancePath = options.get(OPTION_ECU_INSTANCE_PATH);
	}

	/** The package the import goes to; the parser's default when none was given. */
	public String getPackageName() {
		return m_packageName != null ? m_packageName : getDefaultPackageName();
	}

	protected abstract String getDefaultPackageName();

	public boolean isEnableEcuConfigImport() {
		return m_enableEcuc;
	}

	public void setEcuInstancePath(String ecuInstancePath) {
		m_ecuInstancePath = ecuInstancePath;
	}

	protected abstract boolean doIsSameAs(AbstractComParserOptions options);

	/** The options as a map, under the OPTION_ names. */
	public Map<String, String> getOptionsMap() {
		Map<String, String> map = new HashMap<>();
		map.put(OPTION_PACKAGE_NAME, getPackageName());
		map.put(OPTION_ENABLE_ECUC, Boolean.toString(m_enableEcuc));
		map.put(OPTION_ECU_INSTANCE_PATH, m_ecuInstancePath);
		return map;
	}

	/** Checks the generic options; the stand-in has no generic rule, the parsers add theirs. */
	public void validate(OperationStatus status) {
	}
}
