// Stand-in for the host's application launch of the JET compiler application (launcher command "jetc").
package lorlara.tresos.launcher2;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.equinox.app.IApplicationContext;

import lorlara.tresos.generator.ng.api.plugin.JetCApplication;

/**
 * {@code jetc <template.jet>... [-o <dir>]}: starts JetCApplication as the platform would, with an
 * IApplicationContext whose "application.args" are the command's arguments; the application's
 * result is the exit code.
 */
public final class JetcCommand {
    private JetcCommand() {
    }

    public static int run(Map<String, List<String>> options, List<String> arguments) throws Exception {
        Map<String, Object> applicationArguments = new HashMap<>();
        applicationArguments.put("application.args", arguments.toArray(new String[0]));
        IApplicationContext context = (IApplicationContext) Proxy.newProxyInstance(
                IApplicationContext.class.getClassLoader(), new Class<?>[] { IApplicationContext.class },
                (proxy, method, args) -> {
                    // Only getArguments works; unlike the platform's context, applicationRunning
                    // and other calls throw here.
                    if (method.getName().equals("getArguments")) {
                        return applicationArguments;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        return (Integer) new JetCApplication().start(context);
    }
}
