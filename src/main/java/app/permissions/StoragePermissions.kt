/*
 * Checks and requests both external-storage permissions together. The check passes only when write
 * and read are both granted. The request methods ask for both in a single dialog, from either an
 * activity or a fragment. The result comes back through that component's permission callback under
 * the given request code.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object StoragePermissions {
    private fun checkPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkReadWriteExternalStorage(context: Context): Boolean {
        return checkPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) && checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun requestReadWriteExternalStorage(activity: AppCompatActivity, requestCode: Int) {
        // Runtime requests exist only from API 23 (M). Below that the call does nothing, because
        // permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                requestCode
            )
        }
    }

    /**
     * This fragment variant delivers the result to the fragment's onRequestPermissionsResult
     * instead of the activity's.
     */
    fun requestReadWriteExternalStorage(fragment: Fragment, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                requestCode
            )
        }
    }
}
