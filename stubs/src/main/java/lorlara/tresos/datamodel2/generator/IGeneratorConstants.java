// Stand-in for the host's generator constants.
package lorlara.tresos.datamodel2.generator;

/** Constants of generator runs. */
public interface IGeneratorConstants {
    /** The step of a generation run. */
    enum Step {
        DEFAULT, PRE, MAIN, POST
    }
}
