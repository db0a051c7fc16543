/*
 * A single-method contract; each implementer decides how the request runs.
 */
package unnamed;

/** A page that asks for a permission and hands the answer to the callback. */
public interface PermissionHost {
    void requestPermission(StoragePermissionCallback callback, String permission);
}
