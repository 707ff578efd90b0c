package lorlara.tresos.soad.generator;

/**
 * An enumeration which has an integral value.
 */
public interface IEnumWithValue {

    /**
     * Get value of enumeration constant.
     * @return enumeration value
     */
    int getValue();

}
