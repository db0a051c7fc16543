/*
 * On click, asks the host for the WRITE_EXTERNAL_STORAGE permission and passes a
 * StoragePermissionCallback tied to that same host to handle the outcome.
 */
package unnamed;

import android.view.View;

public final class StoragePermissionClickListener implements View.OnClickListener {

    public final PermissionHost host;
    public StoragePermissionClickListener(PermissionHost permissionHost) {
        host = permissionHost;
    }

    @Override
    public final void onClick(View view) {
        PermissionHost permissionHost = host;
        permissionHost.requestPermission(new StoragePermissionCallback(permissionHost), "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
