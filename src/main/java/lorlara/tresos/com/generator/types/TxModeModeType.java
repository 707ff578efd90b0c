/*
 * Lists the transmission modes: direct, mixed, none or periodic.
 */
package lorlara.tresos.com.generator.types;

public enum TxModeModeType {
	DIRECT,
	MIXED,
	NONE,
	PERIODIC
}
