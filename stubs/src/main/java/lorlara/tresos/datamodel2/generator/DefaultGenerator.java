// Stand-in for the host's file-template generator; it runs only templates its crypto container opened.
package lorlara.tresos.datamodel2.generator;

import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.lib2.cryptocontainer.CryptoFile;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Runs a file template. The templates come from the licence-protected container, which in this
 * stand-in opens none, so there is never a template to run.
 */
public class DefaultGenerator {
    private boolean m_useCodeTag;
    private String m_lineFeed = "\n";

    public void setUseCodeTag(boolean useCodeTag) {
        m_useCodeTag = useCodeTag;
    }

    public void setLineFeed(String lineFeed) {
        m_lineFeed = lineFeed;
    }

    public void generate(XPathContext context, CryptoFile template, GeneratorWriter writer, OperationStatus status) {
        throw new UnsupportedOperationException("file templates are not available outside the host");
    }
}
