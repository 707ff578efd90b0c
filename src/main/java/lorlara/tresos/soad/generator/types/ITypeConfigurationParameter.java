/*
 * Pairs a C base type name with the typedef name declared for it.
 */
package lorlara.tresos.soad.generator.types;

public interface ITypeConfigurationParameter {
    public String getBaseTypeName();
    public String getTypedefName();
}
