/*
 * Picks an image from the camera or the gallery for an Activity that it holds only weakly. A
 * caller first passes permissions to requestPermissions; if all of them are already granted, the
 * given PermissionCallback runs at once, which is how the grant listeners in this package call
 * openCamera or openAlbum. Those methods start an activity for result with their own request code.
 * The host must forward that result to onActivityResult, which turns it into a File and reports it
 * through pickCallback. photoPath links openCamera to the camera result, and when transaction is
 * set, steps are marked with finished child spans.
 */
package app.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.sentry.ITransaction;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /**
     * These request codes are passed to startActivityForResult and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA     = 101;
    private static final int REQUEST_CHOOSE     = 102;
    /**
     * This value is the permission request code and also the code given to PickCallback.failed
     * when permissions are missing.
     */
    private static final int PERMISSION_ASK     = 0x00000001;
    public               ITransaction transaction=null;
    /**
     * Held weakly so the picker does not keep the Activity alive; each entry point returns or
     * skips its work once the Activity is gone.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Written by openCamera before the camera launches, and read back when the REQUEST_CAMERA
     * result arrives.
     */
    public String        photoPath;
    public PickCallback  pickCallback;
    public List<ResultListener> listeners = new ArrayList<>();
    /**
     * Set to true in the constructor. When it is false, requestPermissions throws
     * NullPointerException instead of asking, and openCamera and openAlbum throw it inside their
     * try blocks, where it is only printed.
     */
    public boolean permitted;
    public PermissionCallback permissionCallback;
    /**
     * This is the FileProvider authority that openCamera uses on Android N and later: the
     * application package name followed by .fileProvider.
     */
    public String               authority;

    public ImagePicker(Activity activity) {
        // The result handler is created here but not kept
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                 super.handleMessage(msg);
                try{
                     ResultListener listener;
                    // What 1 carries the listener in obj and an outFile path in its data bundle,
                    // and calls onSuccess; what 2 calls onFailure(0). In both cases the listener
                    // is then removed from listeners if it is present. Any exception, such as one
                    // from a missing outFile, is printed.
                    switch (msg.what){
                        case 1:
                            Bundle bundle1 = msg.getData();
                            String outFile = bundle1.getString("outFile");
                            File file = new File(outFile);
                            listener = (ResultListener) msg.obj;
                            listener.onSuccess(file);
                            int res = listeners.indexOf(listener);
                            if (res > -1) listeners.remove(res);
                            break;
                        case 2:
                            listener = (ResultListener) msg.obj;
                            listener.onFailure(0);
                            res = listeners.indexOf(listener);
                            if (res > -1) listeners.remove(res);
                            break;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }


            }
        };
        activityRef = new WeakReference<>(activity);
        permitted = true;
        authority = AppContext.getApplication().getPackageName() + ".fileProvider";
    }


    /**
     * Only builds a path and never creates the file; two calls in the same millisecond return the
     * same path.
     */
    public static String createTempImagePath(Context context) {
        // On Android R and later, the name is temp_img_<millis>.jpg in the app's external Pictures
        // folder. Earlier versions use <millis>.jpg in a fixed Album folder under the external
        // storage root, which is created here if it is missing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            String fileName = String.format("temp_img_%s.jpg", System.currentTimeMillis());
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return new File(storageDir, fileName).getPath();
        }else{
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Examplesoft/Album");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        }
    }


    //-----------------------------------------------权限--------------------------------------------------
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        if (activityRef == null || activityRef.get() == null) return;

        final Activity context = activityRef.get();

        if (null == context) {
            return;
        }

        this.permissionCallback = permissionCallback;
        // Keeps only the permissions not yet granted. For example, asking for camera and storage
        // when camera is already granted leaves just storage.
        List<String> notGrantedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissionList.add(permission);
            }
        }

        // If anything is missing, the system prompt starts and pickCallback.failed is reported
        // right away with the missing list, without waiting for the user's answer. onGranted is
        // not called on this path.
        if (!notGrantedPermissionList.isEmpty()) {
            if(permitted) {
                ActivityCompat.requestPermissions(context,
                        notGrantedPermissionList.toArray(new String[notGrantedPermissionList.size()]), PERMISSION_ASK);
            }else{
                final String[] requestPermissionStringArray = notGrantedPermissionList.toArray(new String[notGrantedPermissionList.size()]);
                throw new NullPointerException();
            }

            if (pickCallback != null) {
                if(transaction != null){
                    transaction.startChild("KYC_Permission_Failed_List").finish();
                }
                pickCallback.failed(PERMISSION_ASK, notGrantedPermissionList);
            }
        } else {
            // Everything was already granted, so the callback runs synchronously on the caller's
            // thread.
            permissionCallback.onGranted();
        }
    }

    //----------------------------------------open----------------------------------------
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK; any other result code returns with no callback.
        if (resultCode != -1) return;

        final Context context;
        // The application context is used for the content resolver queries and the scan broadcast.
        if (activityRef != null && activityRef.get() != null) {
            context = activityRef.get().getApplicationContext();
        } else {
            context = null;
        }
        if (null == context) return;

        switch (requestCode) {
            case REQUEST_CAMERA: {
                // Returns silently, without calling pickCallback, when no camera path was recorded
                // or no file exists at that path.
                if (TextUtils.isEmpty(photoPath)) return;
                File photo = new File(photoPath);
                if (!photo.isFile() || !photo.exists()) return;

                File tempFile = new File(ImagePicker.createTempImagePath(context));
                Uri tempUri = Uri.fromFile(tempFile);
                Uri originUri = null;
                final String mediaUri = photo.getAbsolutePath();
                // Looks up the MediaStore row whose DATA column equals the photo's absolute path,
                // to build a content Uri for it.
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{mediaUri},
                        null);
                try {
                    if (null != cursor && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        Uri baseUri = Uri.parse("content://media/external/images/media");
                        originUri = Uri.withAppendedPath(baseUri, "" + id);
                    } else {
                        // There is no row yet, so one is inserted with just the file path. If the
                        // insert throws, originUri stays null and the callback still runs.
                        if (photo.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, mediaUri);
                            try {
                                originUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } catch (Exception e) {
                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (null != pickCallback) {
                    // album is false for camera results, and originUri may be null.
                    pickCallback.successful(photo, originUri, false);
                }
                // Asks the media scanner to index the photo, whether or not a callback is set.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photo)));
            }
            break;

            case REQUEST_CHOOSE: {
                // No result data means nothing came back; the callback gets code 0 and a null
                // list.
                if (null == data) {
                    if (pickCallback == null) return;
                    pickCallback.failed(0, null);
                } else {
                    Uri returnUri = data.getData();
                    String imagePath = "";
                    if (null == returnUri) return;

                    // Each branch tries to map the returned Uri to a filesystem path. Any case
                    // left unresolved keeps imagePath empty, and the method later returns with no
                    // callback.
                    if (DocumentsContract.isDocumentUri(context, returnUri)) {
                        if ("com.android.externalstorage.documents".equals(returnUri.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(returnUri);
                            String[] split = docId.split(":");
                            // Only the primary volume is mapped: for example, document id
                            // primary:DCIM/a.jpg becomes <external storage>/DCIM/a.jpg. Other
                            // volumes stay unresolved.
                            if ("primary".equalsIgnoreCase(split[0])) {
                                imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(returnUri.getAuthority())) {
                            String docId = DocumentsContract.getDocumentId(returnUri);
                            try {
                                // The document id is parsed as a number; a non-numeric id throws,
                                // the exception is printed, and imagePath stays empty.
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(docId));
                                imagePath = queryDataColumn(context, contentUri, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if ("com.android.providers.media.documents".equals(returnUri.getAuthority())) {
                            final String docId = DocumentsContract.getDocumentId(returnUri);
                            final String[] split = docId.split(":");
                            // Document ids look like image:42. The prefix picks the MediaStore
                            // table and the part after the colon is matched against _ID; an
                            // unknown prefix leaves contentUri null.
                            final String type = split[0];

                            Uri contentUri = null;
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            final String[] selectionArgs = new String[]{
                                    split[1]
                            };
                            imagePath = queryDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", selectionArgs);
                        }

                    } else if ("content".equalsIgnoreCase(returnUri.getScheme())) {
                        // For this authority, the last path segment is taken as the path itself.
                        if ("com.google.android.apps.photos.content".equals(returnUri.getAuthority()))
                            imagePath = returnUri.getLastPathSegment();
                        else {
                            // Any other content Uri is queried for its DATA column directly.
                            imagePath = queryDataColumn(context, returnUri, null, null);
                        }
                    } else if ("file".equalsIgnoreCase(returnUri.getScheme())) {
                        imagePath = returnUri.getPath();
                    }

                    if (TextUtils.isEmpty(imagePath)) return;
                    File photo = new File(imagePath);
                    // The resolved path must name an existing regular file before success is
                    // reported.
                    if (!photo.isFile() || !photo.exists()) return;
                    Uri outputUri = Uri.fromFile(photo);
                    if (pickCallback == null) return;
                    // album is true for gallery results, and the Uri is a file Uri built from the
                    // resolved path.
                    pickCallback.successful(photo, outputUri, true);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null when there is no row or the query
     * throws; the cursor is closed in every case.
     */
    public static String queryDataColumn(final Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 打开相机目录
     */
    public final void openCamera() {
        // If the Activity is gone, context stays null and the call does nothing.
        Context context=null;
        if (activityRef != null && activityRef.get() != null) {
            context = activityRef.get().getApplicationContext();
        }
        if (null == context) return;
        // A fresh path is stored in photoPath so that the REQUEST_CAMERA result can find the file
        // the camera writes.
        photoPath = ImagePicker.createTempImagePath(context);
        File photo = new File(photoPath);
        Uri cameraUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, a file Uri cannot be handed to another app, so a FileProvider content
        // Uri with a write grant is used. Older versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraUri = FileProvider.getUriForFile(context, authority, photo);
        } else {
            cameraUri = Uri.fromFile(photo);
        }
        // EXTRA_OUTPUT tells the camera app to save the full image at that Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            if(permitted) {
                if(activityRef != null&&activityRef.get() != null){
                    activityRef.get().startActivityForResult(intent, REQUEST_CAMERA);
                }
            }else{
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册目录
     */
    public final void openAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if(permitted) {
                if(activityRef != null&&activityRef.get() != null){
                    activityRef.get().startActivityForResult(intent, REQUEST_CHOOSE);
                }
            }else{
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when every requested permission was already granted at the time requestPermissions
     * was called.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * successful gets album false for camera picks and true for gallery picks. failed gets
     * PERMISSION_ASK with the missing permissions, or 0 with null when the gallery returned no
     * data.
     */
    public interface PickCallback {
        void successful(File photoFile, Uri outputUri, boolean album);

        void failed(int code, List<String> notGrantedPermissionList);
    }
    /**
     * Receives the outcome of a result message handled by the Handler built in the constructor.
     */
    public static abstract class ResultListener {
        public abstract void onSuccess(File file);

        public abstract void onFailure(int code);
    }


}
