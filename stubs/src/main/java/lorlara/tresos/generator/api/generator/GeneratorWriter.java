// Stand-in for the host's generator output writer.
package lorlara.tresos.generator.api.generator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writer of one output file. Text is collected in memory and lands in the file under the output
 * path on {@link #close()}, except in verify mode, where nothing is written. {@link #startRedirect(StringBuffer)} sends the following text into a
 * buffer instead; redirections form a stack that {@link #stopRedirected(boolean)} pops.
 */
public class GeneratorWriter extends PrintWriter {
    private final CodeGeneratorContext m_context;
    private final String m_file;
    private final StringWriter m_content;
    private final Deque<StringBuffer> m_redirects = new ArrayDeque<>();
    private boolean m_closed;

    GeneratorWriter(CodeGeneratorContext context, String file) {
        this(context, file, new StringWriter());
    }

    private GeneratorWriter(CodeGeneratorContext context, String file, StringWriter content) {
        super(content);
        m_context = context;
        m_file = file;
        m_content = content;
    }

    @Override
    public void write(String text, int offset, int length) {
        if (m_redirects.isEmpty()) {
            super.write(text, offset, length);
        } else {
            m_redirects.peek().append(text, offset, offset + length);
        }
    }

    @Override
    public void write(char[] buffer, int offset, int length) {
        write(new String(buffer, offset, length), 0, length);
    }

    @Override
    public void write(int c) {
        write(String.valueOf((char) c), 0, 1);
    }

    @Override
    public void println() {
        write(m_context.isUnixLf() ? "\n" : "\r\n");
    }

    public PrintWriter getPrintWriter() {
        return this;
    }

    public CodeGeneratorContext getContext() {
        return m_context;
    }

    /** The output file, relative to the output path. */
    public File getFile() {
        return new File(m_file);
    }

    String getRelativePath() {
        return m_file;
    }

    public void startRedirect(StringBuffer buffer) {
        m_redirects.push(buffer);
    }

    /**
     * Ends the newest redirection; with {@code write}, the buffer's text also goes on to the
     * writer's previous target.
     */
    public void stopRedirected(boolean write) throws IOException {
        if (m_redirects.isEmpty()) {
            throw new IOException("No redirection active for " + m_file);
        }
        StringBuffer buffer = m_redirects.pop();
        if (write) {
            write(buffer.toString());
        }
    }

    public int getRedirectionCount() {
        return m_redirects.size();
    }

    /** Writes the collected text into the file and ends this writer. */
    @Override
    public void close() {
        if (m_closed) {
            return;
        }
        m_closed = true;
        flush();
        m_context.writerClosed(this);
        if (m_context.isVerifying()) {
            super.close();
            return;
        }
        File target = new File(m_context.getOutputPath(), m_file);
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.writeString(target.toPath(), m_content.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            setError();
        }
        super.close();
    }
}
