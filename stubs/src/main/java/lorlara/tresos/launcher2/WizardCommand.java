// Stand-in for the host's guided configuration: runs a wizard back end on the configuration (launcher command "wizard").
package lorlara.tresos.launcher2;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.backend.AbstractDCtxtBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

/**
 * {@code wizard --backend <class> [--page <class>] --config <cfg.xml> [--system <sys.arxml>] --ecuid <ecu>
 * [--save <file>]}: shows the page's title and description, runs the back end with the ECUConfigContext of
 * the configuration, prints its messages as {@code SEVERITY CODE: text} and saves the configuration (to
 * --save, default the --config file). The exit code is 1 when an error was reported (nothing is saved then).
 */
public final class WizardCommand {
    private WizardCommand() {
    }

    public static int run(Map<String, List<String>> options, List<String> arguments) throws Exception {
        DCtxt root = Launcher.load(options);
        if (last(options, "page") != null) {
            AbstractPage page = (AbstractPage) Class.forName(last(options, "page")).getDeclaredConstructor().newInstance();
            System.out.println(page.getTitle() + ": " + page.getDescription());
        }
        AbstractDCtxtBackend backend = (AbstractDCtxtBackend) Class.forName(last(options, "backend"))
                .getDeclaredConstructor().newInstance();
        List<APIOperationStatus> messages = backend.run(
                Map.of("ECUConfigContext", new ECUConfigContext(root, last(options, "ecuid"))));
        boolean errors = false;
        for (APIOperationStatus status : messages) {
            Launcher.print(status);
            errors |= status.isError();
        }
        if (errors) {
            return 1;
        }
        String save = last(options, "save");
        root.save(new File(save == null ? last(options, "config") : save));
        return 0;
    }

    private static String last(Map<String, List<String>> options, String name) {
        List<String> values = options.get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
