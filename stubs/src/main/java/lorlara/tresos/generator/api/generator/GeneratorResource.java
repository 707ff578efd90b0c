// Stand-in for the host's handle on a generator resource file.
package lorlara.tresos.generator.api.generator;

import java.io.File;

/** A file resource of a generator plug-in. */
public class GeneratorResource {
    private final File m_file;

    public GeneratorResource(File file) {
        m_file = file;
    }

    public boolean isFile() {
        return m_file.isFile();
    }

    public String getPath() {
        return m_file.getAbsolutePath();
    }
}
