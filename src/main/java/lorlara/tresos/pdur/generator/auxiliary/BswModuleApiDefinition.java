/*
 * Tells whether a BSW module API is provided as a function or as a macro.
 */
package lorlara.tresos.pdur.generator.auxiliary;

public enum BswModuleApiDefinition {
	FUNCTION,
	MACRO
}
