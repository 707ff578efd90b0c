/*
 * Lists the two payload length kinds, each carrying a fixed suffix string exposed through
 * getSuffix.
 */
package lorlara.tresos.pdur.generator.model.entity.api;

public enum PayloadLengthType {
    STATIC(""),
    DYNAMIC("DynPyld");

    private String suffixStr;

    PayloadLengthType(final String suffixStr) {
        this.suffixStr = suffixStr;
    }


    public String getSuffix() {
        return this.suffixStr;
    }
}
