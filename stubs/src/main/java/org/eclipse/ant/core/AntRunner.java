// Stand-in for the Eclipse platform's Ant runner: hands the build on to Apache Ant.
package org.eclipse.ant.core;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Runs a build file with Apache Ant: targets, "-Dname=value" and "-debug" arguments, user
 * properties, build listeners named by class (loaded from the custom class path) and the message
 * level of a console logger.
 */
public class AntRunner {
    private String m_buildFile;
    private String m_arguments = "";
    private String[] m_targets;
    private URL[] m_classpath = new URL[0];
    private int m_messageLevel = Project.MSG_INFO;
    private final List<String> m_listeners = new ArrayList<>();
    private final Map<String, String> m_userProperties = new HashMap<>();

    public void setBuildFileLocation(String buildFile) {
        m_buildFile = buildFile;
    }

    public void setArguments(String arguments) {
        m_arguments = arguments == null ? "" : arguments;
    }

    public void setExecutionTargets(String[] targets) {
        m_targets = targets;
    }

    public void setCustomClasspath(URL[] classpath) {
        m_classpath = classpath;
    }

    public void setMessageOutputLevel(int level) {
        m_messageLevel = level;
    }

    public void addBuildListener(String className) {
        m_listeners.add(className);
    }

    public void addUserProperties(Map<String, String> properties) {
        m_userProperties.putAll(properties);
    }

    /**
     * This run() lets the original exception through, whereas the Eclipse AntRunner wraps build
     * failures in a CoreException.
     */
    public void run() throws Exception {
        ClassLoader loader = new URLClassLoader(m_classpath, AntRunner.class.getClassLoader());
        Project project = new Project();
        project.setCoreLoader(loader);
        int level = m_messageLevel;
        // Only -debug and -Dname=value are read here, and the arguments are split at whitespace
        // without regard to quotes; the Eclipse AntRunner also takes Ant's other command-line
        // options, such as -verbose and -quiet, and keeps quoted arguments whole.
        for (String argument : m_arguments.trim().split("\\s+")) {
            if (argument.equals("-debug")) {
                level = Project.MSG_DEBUG;
            } else if (argument.startsWith("-D") && argument.contains("=")) {
                int eq = argument.indexOf('=');
                project.setUserProperty(argument.substring(2, eq), argument.substring(eq + 1));
            }
        }
        DefaultLogger logger = new DefaultLogger();
        logger.setMessageOutputLevel(level);
        logger.setOutputPrintStream(System.out);
        logger.setErrorPrintStream(System.err);
        project.addBuildListener(logger);
        for (String listener : m_listeners) {
            project.addBuildListener((BuildListener) Class.forName(listener, true, loader)
                    .getDeclaredConstructor().newInstance());
        }
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        Throwable failure = null;
        try {
            project.fireBuildStarted();
            project.init();
            m_userProperties.forEach(project::setUserProperty);
            File buildFile = new File(m_buildFile);
            project.setUserProperty("ant.file", buildFile.getAbsolutePath());
            ProjectHelper.configureProject(project, buildFile);
            if (m_targets == null || m_targets.length == 0) {
                project.executeTarget(project.getDefaultTarget());
            } else {
                for (String target : m_targets) {
                    project.executeTarget(target);
                }
            }
        } catch (Exception | Error e) {
            failure = e;
            throw e;
        } finally {
            project.fireBuildFinished(failure);
            thread.setContextClassLoader(previous);
        }
    }
}
