/*
 * Classifies a communication direction as receive, send, mixed or unknown.
 */
package lorlara.tresos.com.generator.types;

public enum DirectionType {
	RECEIVE, MIXED, UNKNOWN, SEND
}
