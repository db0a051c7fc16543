/*
 * Immutable holder of a key and a value, both set once and possibly null.
 */
package unnamed;

public final class Pair<K, T> {

    public final K key;
    public final T value;

    public Pair(K key, T value) {
        this.key = key;
        this.value = value;
    }
}
