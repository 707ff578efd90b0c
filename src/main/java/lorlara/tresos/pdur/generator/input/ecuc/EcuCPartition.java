/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package lorlara.tresos.pdur.generator.input.ecuc;

public class EcuCPartition {
}
