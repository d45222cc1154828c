/*
 * Permission callback that, once granted, marks a camera-success span on the picker's transaction
 * if one is set, then launches the camera through the picker.
 */
package app.util;

public class CameraGrantListener implements ImagePicker.PermissionCallback {
    public final ImagePicker picker;

    public CameraGrantListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onGranted() {
        if(null != picker.transaction) {
            picker.transaction.startChild("KYC_UploadImageView_startTakeWayByCarema_success").finish();
        }
        picker.openCamera();
    }

}
