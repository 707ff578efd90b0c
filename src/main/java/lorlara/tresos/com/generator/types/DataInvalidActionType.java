/*
 * Lists the two actions taken on invalid data: notify or replace.
 */
package lorlara.tresos.com.generator.types;

public enum DataInvalidActionType {
	NOTIFY, REPLACE
}
