/*
 * Holds one setting as read from a local and a global configuration, either of which may be null.
 */
package lorlara.tresos.e2epw.generator.intermediate.entity;

public final class LocalAndGlobalConfigData {

    private final Long m_local;
    private final Long m_global;

    public LocalAndGlobalConfigData(Long fromLocalConfig, Long fromGlobalConfig) {
        m_local = fromLocalConfig;
        m_global = fromGlobalConfig;
    }

    public Long getGlobal() {
        return m_global;
    }

    /**
     * Local wins over global, which wins over the default. For example, local null, global 5 and
     * default 0 give 5; if both are null, the result is 0.
     */
    public long getValue(final long defaultValue) {
        if (m_local != null) {
            return m_local.longValue();
        }
        if (m_global != null) {
            return m_global.longValue();
        }
        return defaultValue;
    }
}
