/*
 * Returns the first 8 hex digits of a random UUID with its dashes removed, so every id is exactly
 * 8 characters long.
 */
package unnamed;

import java.util.UUID;

/** Short unique ids for file names. */
public final class UniqueIdGenerator {

    private UniqueIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
