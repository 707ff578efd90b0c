// Stand-in for the launcher's generator parameter set (only passed on as null here).
package lorlara.tresos.launcher2.generator;

/** Parameters of a generator run, as the launcher keeps them. */
public class ParameterSet {
}
