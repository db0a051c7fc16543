/*
 * Keeps the PermissionHost it was created for and adds no behaviour of its own.
 */
package unnamed;

/** Takes the answer to the storage permission request of its host (StoragePermissionClickListener). */
public class StoragePermissionCallback {

    public final PermissionHost host;

    public StoragePermissionCallback(PermissionHost host) {
        this.host = host;
    }
}
