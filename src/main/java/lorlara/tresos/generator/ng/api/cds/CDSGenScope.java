package lorlara.tresos.generator.ng.api.cds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a scope of generated code and holds its attributes, at most one
 * attribute per attribute class (see {@link CDSGenFile#startScope()}).
 */
public class CDSGenScope {

    // internal data
    private Map<Class<? extends Attribute>, Attribute> m_attributes
            = new HashMap<Class<? extends Attribute>, Attribute>();

    CDSGenScope() {
    }

    CDSGenScope(Attribute attrib) {
        if (attrib != null) {
            // Attributes are keyed by their exact class, so a later attribute of the same class
            // replaces an earlier one.
            m_attributes.put(attrib.getClass(), attrib);
        }
    }

    CDSGenScope(Attribute[] attribs) {
        if (attribs != null) {
            for (Attribute attrib : attribs) {
                // A null element in the array throws NullPointerException.
                m_attributes.put(attrib.getClass(), attrib);
            }
        }
    }

    CDSGenScope(List<Attribute> attribs) {
        if (attribs != null) {
            for (Attribute attrib : attribs) {
                m_attributes.put(attrib.getClass(), attrib);
            }
        }
    }

    /**
     * Returns {@code true} if the attribute of the given type has been set to this scope.
     *
     * @param attribClass  the class of the attribute to check
     * @return {@code true} or {@code false}
     */
    public boolean hasAttribute(Class<? extends Attribute> attribClass) {
        return m_attributes.containsKey(attribClass);
    }

    /**
     * Returns the attribute of the given type.
     *
     * @param attribClass  the class of the attribute to return
     * @return attribute, null if no such attribute is set
     */
    @SuppressWarnings("unchecked")
    public <T extends Attribute> T getAttribute(Class<T> attribClass) {
        // Only an exact class match is found; a subclass instance is not returned when asked for
        // its superclass.
        return (T) (m_attributes.get(attribClass));
    }

    /**
     * Base class for scope attributes.
     */
    public static abstract class Attribute {
    }
}
