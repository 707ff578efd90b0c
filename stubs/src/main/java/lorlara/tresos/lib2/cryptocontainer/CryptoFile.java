// Stand-in for a file of the host's crypto container.
package lorlara.tresos.lib2.cryptocontainer;

/** A verified file of a container; the stand-in container never hands one out. */
public class CryptoFile {
    private String m_outputRelativePath;

    public void setOutputRelativePath(String path) {
        m_outputRelativePath = path;
    }

    public String getOutputRelativePath() {
        return m_outputRelativePath;
    }
}
