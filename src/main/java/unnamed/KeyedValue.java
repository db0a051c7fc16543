/*
 * Identifies a value only by getKey: equals, hashCode and toString all use that string, so any two
 * subclasses with equal keys compare equal.
 */
package unnamed;

public abstract class KeyedValue {

    public abstract String getKey();

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyedValue
                && ((KeyedValue) o).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return getKey();
    }
}
