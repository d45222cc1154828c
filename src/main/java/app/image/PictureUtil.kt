/*
 * Turns views and WebViews into bitmaps and saves bitmaps as images the gallery can find. Below
 * Android Q, the bitmap is written under the public Pictures/share directory and then
 * media-scanned. From Q on, a copy goes into the app cache and the image is also inserted into
 * MediaStore under DCIM. The cache path is the one reported. The listener set through setListener
 * and the date format are state shared by every caller of this object. getBitmapFromView supplies
 * the bitmaps for the view-based save entry points.
 */
package app.image

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import app.logging.Logger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A single process-wide object, so the listener and phoneWidth fields are seen by every caller,
 * and each new value replaces the last.
 */
@SuppressLint("StaticFieldLeak")
object PictureUtil {
    /**
     * Log tag passed to Logger.d when a saved path is reported.
     */
    var tag = "PicturectUtil"
    /**
     * Formats the timestamp that savePic2LocalInternal adds after an underscore. SimpleDateFormat
     * is not thread-safe, and this one instance is shared.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())
    /**
     * Read only by drawSaveFromVisiblePNG and the Bitmap overload of drawSaveFromVisible.
     * savePic2Local passes its own callback instead.
     */
    private var callback: SaveCallback? = null
    /**
     * Overwritten with the screen width on each call to getBitmapFromInvisibleLayout.
     */
    private var phoneWidth = 0

    fun setListener(listener: SaveCallback) {
        this.callback = listener
    }

    fun removeListener() {
        callback = null
    }

    /**
     * onSuccess receives the path returned by ImageUtils. onFail fires when the MediaStore insert
     * yields no Uri or an IOException is caught.
     */
    interface SaveCallback {
        fun onSuccess(path: String)
        fun onFail()
    }




    /**
     * Tries the drawing cache first, then falls back to drawing the view onto a new bitmap in
     * bitmapConfig. Returns null when the measured width or height is zero.
     */
    fun captureView(view: View, bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap? {

        var snapshot: Bitmap? = null
        var bitmap: Bitmap? = null
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // Re-measures with EXACTLY specs at the current size, so the measured size equals the
        // laid-out size before the view is laid out again at its own x/y.
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val measureHeight = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        view.measure(measuredWidth, measureHeight)
        view.layout(
            view.x.toInt(),
            view.y.toInt(),
            view.x.toInt() + view.measuredWidth,
            view.y.toInt() + view.measuredHeight
        )
        // The drawing cache can be null, for example when the view is too large to cache, so the
        // size is checked before copying it.
        if (view.drawingCache != null && view.measuredWidth > 0 && view.measuredHeight > 0) {
            snapshot = Bitmap.createBitmap(
                view.drawingCache,
                0,
                0,
                view.measuredWidth,
                view.measuredHeight
            )
        }
        // The cache is released before the fallback, so the returned bitmap never depends on it.
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        if (snapshot == null) {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    bitmapConfig
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
        } else bitmap = snapshot
        return bitmap
    }

    /**
     * Draws the WebView's full content height, capped at maxHeight, rather than only the visible
     * viewport. A null WebView or any thrown exception yields null.
     */
    fun captureWebView(webView: WebView?, maxHeight: Int, scale: Float): Bitmap? {
        return try {
            if (webView == null) return null
            var scale = scale
            // A scale of zero or less falls back to the WebView's own current scale.
            if (scale <= 0) scale = webView.scale
            val rawWidth = webView.width
            // Adding 0.5 rounds to the nearest pixel. For example, contentHeight 1000 with scale
            // 2.5 gives 2500.5, which truncates to 2500.
            val rawHeight = (webView.contentHeight * scale + 0.5).toInt()
            // With maxHeight 2000, that 2500 is clamped to 2000, so only the top part of the page
            // is drawn.
            val rawHeightFinal = if (rawHeight > maxHeight) maxHeight else rawHeight
            val rawBitmap = Bitmap.createBitmap(
                rawWidth,
                rawHeightFinal,
                Bitmap.Config.RGB_565
            )
            val rawCanvas = Canvas(rawBitmap)
            webView.draw(rawCanvas)
            rawBitmap
        } catch (e: Exception) {
            null
        }
    }


    /**
     * A null view returns at once without calling either callback. Otherwise the view is rendered
     * with getBitmapFromView.
     */
    fun savePic2Local(
        view: View?,
        context: Context,
        pictureJpgName: String? = null,
        callback: SaveCallback?,
        scanCompletedListener: OnScanCompletedListener? = null,
    ) {
        if (view == null) return
        savePic2LocalInternal(
            bitmap = getBitmapFromView(view),
            context = context,
            pictureJpgName = pictureJpgName,
            callback = callback,
            scanCompletedListener = scanCompletedListener
        )
    }

    /**
     * Saves as PNG and reports through the shared listener. Returns true on success. Returns false
     * when storage is unmounted, no directory is available, the insert fails, or an IOException is
     * thrown.
     */
    fun drawSaveFromVisiblePNG(
        bitmapAll: Bitmap,
        context: Context,
        pngName: String? = null,
        scanCompletedListener: OnScanCompletedListener? = null,
    ): Boolean {
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val storageState = Environment.getExternalStorageState()
                if (storageState == Environment.MEDIA_MOUNTED) {
                    val targetDir = Environment.getExternalStoragePublicDirectory("/" + Environment.DIRECTORY_PICTURES + "/share/")
                    val absolutePath = targetDir?.absolutePath ?: return false

                    // Defaults to "share_pic_"; unlike savePic2LocalInternal, no timestamp is
                    // added here.
                    val realPathName = pngName ?: "share_pic_"
                    val realPathName2 = ImageUtils.saveBitmapPNGBackPath(bitmapAll, absolutePath, realPathName)
                    // Scanning is asynchronous. The broadcast and scanCompletedListener run later,
                    // after onSuccess has already been called below.
                    MediaScannerConnection.scanFile(context, arrayOf(realPathName2), null) { path, uri ->
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        scanCompletedListener?.onScanCompleted(path, uri)
                    }
                    Logger.d(tag, "最终生成的图片路径为：$realPathName2")
                    callback?.onSuccess(realPathName2)
                    true
                } else {
                    // An unmounted external storage returns false without calling onFail.
                    return false
                }
            } else {
                // On Q and above, a copy is first written into the app's cache. That cache path,
                // not the MediaStore Uri, is what onSuccess receives.
                val targetDir = context.cacheDir.absolutePath + "/Pictures/share/"
                val realPathNameForTargetFile = ImageUtils.saveBitmapBackPath(
                    bitmapAll,
                    targetDir,
                    pngName ?: "share_pic_"
                )
                // 保存图片
                val values = ContentValues()
                // The display name falls back to "share.pics" when pngName is null.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, pngName ?: "share.pics")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)

                // runCatching turns any exception from insert into a null Uri, which is then
                // handled as a failure.
                val uri = kotlin.runCatching {
                    context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }.getOrNull()

                if (uri == null) {
                    callback?.onFail()
                    return false
                }

                context.contentResolver.openOutputStream(uri)?.use {
                    // PNG is lossless, so the quality value 100 is ignored. The flush runs before
                    // use closes the stream.
                    bitmapAll.compress(Bitmap.CompressFormat.PNG, 100, it)
                    it.flush()
                }
                // No MediaScanner is used on this branch. The listener is called directly with the
                // cache path and the MediaStore Uri.
                scanCompletedListener?.onScanCompleted(realPathNameForTargetFile, uri)

                Logger.d(tag, "最终生成的图片路径为：$realPathNameForTargetFile")
                callback?.onSuccess(realPathNameForTargetFile)
                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onFail()
            false
        }
    }

    /**
     * Renders the view with getBitmapFromView, saves it through the shared listener, and discards
     * the Boolean result.
     */
    fun drawSaveFromVisible(
        view: View,
        context: Context,
        pictureJpgName: String? = null,
    ) {
        drawSaveFromVisible(
            bitmapAll = getBitmapFromView(view),
            context = context,
            pictureJpgName = pictureJpgName,
        )
    }

    /**
     * Like savePic2Local, but reports to the listener stored by setListener.
     */
    fun drawSaveFromVisible(
        bitmapAll: Bitmap,
        context: Context,
        pictureJpgName: String? = null,
        scanCompletedListener: OnScanCompletedListener? = null,
    ): Boolean {
        return savePic2LocalInternal(
            bitmap = bitmapAll,
            context = context,
            pictureJpgName = pictureJpgName,
            callback = callback,
            scanCompletedListener = scanCompletedListener,
        )
    }

    // Q 以下写入公共图片目录并扫描，Q 及以上通过 MediaStore 写入 DCIM
    @Suppress("DEPRECATION")
    private fun savePic2LocalInternal(
        bitmap: Bitmap,
        context: Context,
        pictureJpgName: String? = null,
        callback: SaveCallback?,
        scanCompletedListener: OnScanCompletedListener? = null,
    ): Boolean {
        // For example, "poster" becomes "poster_" followed by the formatted time. A null name
        // becomes "null_" followed by the time, because Kotlin string concatenation renders null
        // as "null".
        val realPathName = pictureJpgName + "_" + dateFormat.format(System.currentTimeMillis())
        // Stays false if storage is unmounted, because that branch sets nothing, or if an
        // IOException is caught.
        var result = false
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val storageState = Environment.getExternalStorageState()
                if (storageState == Environment.MEDIA_MOUNTED) {
                    val targetDir = Environment.getExternalStoragePublicDirectory("/" + Environment.DIRECTORY_PICTURES + "/share/")
                    // A missing public directory returns false without calling onFail.
                    val absolutePath = targetDir?.absolutePath ?: return false

                    val realPathNameForTargetFile = ImageUtils.saveBitmapBackPath(bitmap, absolutePath, realPathName)
                    MediaScannerConnection.scanFile(context, arrayOf(realPathNameForTargetFile), null) { path, uri ->
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        scanCompletedListener?.onScanCompleted(path, uri)
                    }
                    Logger.d(tag, "最终生成的图片路径为：$realPathNameForTargetFile")
                    callback?.onSuccess(realPathNameForTargetFile)
                    result = true
                }
            } else {
                val targetDir = context.cacheDir.absolutePath + "/Pictures/share/"
                val realPathNameForTargetFile = ImageUtils.saveBitmapBackPath(
                    bitmap,
                    targetDir,
                    realPathName
                )
                // 保存图片
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, realPathName)
                // Stored as JPEG at quality 90. JPEG has no alpha, so transparent pixels are not
                // kept.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)

                val uri = kotlin.runCatching {
                    context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }.getOrNull()

                if (uri == null) {
                    callback?.onFail()
                    return false
                }

                context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.flush()
                }
                scanCompletedListener?.onScanCompleted(realPathNameForTargetFile, uri)

                Logger.d(tag, "最终生成的图片路径为：$realPathNameForTargetFile")
                callback?.onSuccess(realPathNameForTargetFile)
                result = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onFail()
        }
        return result
    }

    /**
     * The static WebView switch must be called before any WebView is created. Without it,
     * captureWebView may draw only the visible part of the page.
     */
    fun enableSlowWholeDocumentDraw() {
        WebView.enableSlowWholeDocumentDraw()
    }

    /**
     * Uses the application context's WindowManager, so the result is the default display's width
     * in pixels, whichever context is passed.
     */
    fun getPhoneWid(context: Context): Int {
        val windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Uses the view's measured size, so the view must already have been measured. A white fill
     * first makes transparent areas white in the saved image. If creating an ARGB_8888 bitmap
     * throws an Exception, it retries with RGB_565.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val height = view.measuredHeight
        val width = view.measuredWidth
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
            )
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        // Nothing here measures or lays out the view; it draws at its current layout.
        view.draw(canvas)
        canvas.save()
        return bitmap
    }

    /*
    * 获得不可见布局的图片，宽度取屏幕宽度
    * */
    fun getBitmapFromInvisibleLayout(view: View, context: Context, height: Int): Bitmap {

        // The width comes from the screen, not the view, and the height from the caller. Parts of
        // the view beyond those bounds are clipped.
        phoneWidth = getPhoneWid(context)
        var bitmap: Bitmap? = null
        try {
            bitmap =
                Bitmap.createBitmap(phoneWidth, height, Bitmap.Config.ARGB_8888)


        } catch (e: Exception) {
            e.printStackTrace()
            bitmap =
                Bitmap.createBitmap(phoneWidth, height, Bitmap.Config.RGB_565)

        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        view.draw(canvas)
        canvas.save()
        return bitmap
    }

    /**
     * Same steps as getBitmapFromView, sized from the layout's measured width and height. The
     * local phoneWidth hides the object's field, which is left unchanged.
     */
    fun getBitmapFromLinearLayout(linearLayout: LinearLayout): Bitmap {
        var phoneWidth = 0
        val height = linearLayout.measuredHeight
        phoneWidth = linearLayout.measuredWidth
        var bitmap: Bitmap?

        try {
            bitmap = Bitmap.createBitmap(
                phoneWidth, height,
                Bitmap.Config.ARGB_8888
            )
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = Bitmap.createBitmap(
                phoneWidth, height, Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        linearLayout.draw(canvas)
        canvas.save()
        return bitmap
    }
}
