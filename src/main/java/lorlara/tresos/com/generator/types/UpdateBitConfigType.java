/*
 * Says whether update bits are absent for all, present for all, or set individually.
 */
package lorlara.tresos.com.generator.types;

public enum UpdateBitConfigType {
	UPDATE_BIT_ABSENT_FOR_ALL, UPDATE_BIT_PRESENT_FOR_ALL, UPDATE_BIT_INDIVIDUAL
}
