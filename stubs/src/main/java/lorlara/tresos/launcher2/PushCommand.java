// Stand-in for the host's push service run of a handle id push operation (launcher command "push").
package lorlara.tresos.launcher2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.host.AsFunctions;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.AbstractHandleIdPushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * {@code push --config <cfg.xml> --operation <class> [--id <operation id>] [--param name=value]...
 * [--out <file>]}: loads the configuration, makes a handle id event on it (condition
 * "moduleId.&lt;module&gt;" is TRUE for each module the configuration has), sets the operation's
 * parameters, runs it when it can handle the event and saves the configuration to --out (default:
 * the --config file). Messages are printed as {@code SEVERITY CODE: text}; the exit code is 1 when an
 * error was reported, 2 when the operation did not handle the event.
 */
public final class PushCommand {
    private PushCommand() {
    }

    public static int run(Map<String, List<String>> options, List<String> arguments) throws Exception {
        File config = new File(last(options, "config"));
        DCtxt root = DCtxt.load(config);
        HandleIdEvent event = new HandleIdEvent(root);
        for (Element configuration : AsFunctions.moduleConfigurations(root.getNode())) {
            event.setCondition("moduleId." + AsFunctions.module(configuration), Boolean.TRUE);
        }
        AbstractHandleIdPushOperation operation = (AbstractHandleIdPushOperation) Class
                .forName(last(options, "operation")).getDeclaredConstructor().newInstance();
        operation.setId(options.containsKey("id") ? last(options, "id") : operation.getClass().getSimpleName());
        for (String parameter : options.getOrDefault("param", new ArrayList<>())) {
            operation.setParameter(parameter.substring(0, parameter.indexOf('=')),
                    parameter.substring(parameter.indexOf('=') + 1));
        }
        boolean handled = operation.invoke(event);
        boolean errors = false;
        for (OperationStatus status : event.getMessages()) {
            Launcher.print(status);
            errors |= status.isError();
        }
        if (!handled) {
            System.out.println("the operation does not handle the event");
            return 2;
        }
        root.save(options.containsKey("out") ? new File(last(options, "out")) : config);
        return errors ? 1 : 0;
    }

    private static String last(Map<String, List<String>> options, String name) {
        List<String> values = options.get(name);
        if (values == null) {
            throw new IllegalArgumentException("missing option --" + name);
        }
        return values.get(values.size() - 1);
    }
}
