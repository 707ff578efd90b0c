package lorlara.tresos.com.generator;

/**
 * Helper class to pass three values of possibly distinct types.</br> Every type (A,B,C) must have a properly
 * overwritten equals method (based on Object).
 * 
 * @param <A>
 *            Type of first value
 * @param <B>
 *            Type of second value
 * @param <C>
 *            Type of third value
 */
public class ThreeTuple<A, B, C> {
    /**
     * First item.
     */
    private final A first;

    /**
     * Second item.
     */
    private final B second;

    /**
     * Third item.
     */
    private final C third;
    
    /**
     * Standard constructor.
     * 
     * @param first
     *            Pass object of first type.
     * @param second
     *            Pass object of second type.
     * @param third
     *            Pass object of third type.
     */
    public ThreeTuple(A first, B second, C third) {
        // The fields are final and there are no setters, so a tuple cannot be changed after
        // construction. Null is accepted here, but equals and hashCode then throw
        // NullPointerException.
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Copy Constructor.
     * 
     * @param other
     *            Copy this tuple
     */
    public ThreeTuple(ThreeTuple<A, B, C> other) {
        // Shallow copy: the new tuple shares the same three element objects as the source tuple.
        this.first = other.getA();
        this.second = other.getB();
        this.third = other.getC();
    }

    /**
     * Getter.
     * 
     * @return Returns the first item.
     */
    public A getA() {
        return first;
    }

    /**
     * Getter.
     * 
     * @return Returns the second item.
     */
    public B getB() {
        return second;
    }

    /**
     * Getter.
     * 
     * @return Returns the third item.
     */
    public C getC() {
        return third;
    }

    /**
     * Compares parameter reference with this reference.
     * 
     * @param other
     *            Tuple to compare.
     * @return Returns the equality of the tuples.
     */
    @Override
    public boolean equals(Object other) {
        // Comparing getClass() exactly means an instance of a subclass never equals an instance of
        // its base class, which keeps equals symmetric.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        // Unchecked cast. The element types are not checked at runtime; equals on each element
        // decides the result.
        ThreeTuple<A, B, C> o = (ThreeTuple<A, B, C>) other;
        return first.equals(o.getA()) && second.equals(o.getB()) && third.equals(o.getC());

    }

    @Override
    public int hashCode() {
        // Combining the hashes with XOR is consistent with equals, but it ignores position. Tuples
        // with the same values in a different order, such as (x,y,z) and (y,x,z), get the same
        // hash. If two of the values are equal, their hashes cancel out.
        return first.hashCode() ^ second.hashCode() ^ third.hashCode();
    }
}
