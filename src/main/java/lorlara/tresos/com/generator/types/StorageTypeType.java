/*
 * Chooses whether data is stored directly or through a reference.
 */
package lorlara.tresos.com.generator.types;

public enum StorageTypeType {
	STORAGE_DIRECT, STORAGE_REFERENCE
}
