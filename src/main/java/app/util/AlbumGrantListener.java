/*
 * Permission callback that, once granted, marks a span on the picker's transaction if one is set,
 * then opens the gallery.
 */
package app.util;

public class AlbumGrantListener implements ImagePicker.PermissionCallback {
    public final ImagePicker picker;

    public AlbumGrantListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onGranted() {
        if(null != picker.transaction) {
            picker.transaction.startChild("KYC_UploadImageView_startAlbum").finish();
        }

        picker.openAlbum();
    }
}
