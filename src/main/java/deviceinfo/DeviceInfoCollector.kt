/*
 * Builds a device and app profile for one user and returns it as a request body.
 * getDeviceInfoRequestBody is the only entry point that fills the JSON object; the private and
 * public helpers each read one value and turn failures into a fallback such as "unknown", "-1" or
 * 0 instead of throwing. Phone-state values are read only when READ_PHONE_STATE is granted. The
 * finished JSON is UTF-8 encoded, Base64 encoded and sent as a text/plain body, so the receiver
 * must Base64-decode before parsing.
 */
package deviceinfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * @description:获取基本信息
 */
object DeviceInfoCollector {

    /**
     * Every value is stored as a string, including numbers, so the JSON carries no numeric types.
     * The "dfp" key is added only when fvideo is non-empty; the "timeZone" key is absent if its
     * formatting throws.
     */
    @SuppressLint("HardwareIds")
    /**
     * @param uuid 用户UUID
     */
    fun getDeviceInfoRequestBody(context: Context, uuid: String, fvideo: String): RequestBody {

        val objElement = JSONObject()

        // StatFs is built on the external storage path, so the ROM sizes below describe that
        // volume.
        val sd = Environment.getExternalStorageDirectory()
        val path = sd.path
        val fs = StatFs(path)

        val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        objElement.put("uuid", uuid)
        // The outer catch overwrites all four telephony keys with "unknown", even ones already set
        // before the failure.
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 getSerial can still throw SecurityException despite the
                    // permission check, and that case stores "unknown" for the serial alone.
                    objElement.put("serialNo", try { Build.getSerial() } catch (e: SecurityException) { "unknown" })
                } else {
                    objElement.put("serialNo", Build.SERIAL)
                }
                // With a null TelephonyManager, the safe calls turn simStatus and gsmNetworkType
                // into the string "null", while simOperator falls back to "unknown".
                objElement.put("simStatus", mTelephonyManager?.simState.toString())
                objElement.put("simOperator", mTelephonyManager?.networkOperatorName ?: "unknown")
                objElement.put("gsmNetworkType", mTelephonyManager?.networkType.toString())
            } else {
                objElement.put("serialNo", "unknown")
                objElement.put("simStatus", "unknown")
                objElement.put("simOperator", "unknown")
                objElement.put("gsmNetworkType", "unknown")
            }
        } catch (e: Exception) {
            objElement.put("serialNo", "unknown")
            objElement.put("simStatus", "unknown")
            objElement.put("simOperator", "unknown")
            objElement.put("gsmNetworkType", "unknown")

        }

        val brand = Build.BRAND
        val model = Build.MODEL
        // Brand and model are joined with no separator, so brand "Foo" and model "X1" give
        // "FooX1".
        objElement.put("model", brand + model)

        val sdkLevel = Build.VERSION.SDK_INT//系统版本，API，eg:23

        // Arrays.toString yields a bracketed list such as "[arm64-v8a, armeabi-v7a]".
        objElement.put("cpuArch", Arrays.toString(Build.SUPPORTED_ABIS))

        objElement.put("cpuNo", Runtime.getRuntime().availableProcessors().toString())

        objElement.put("manufacturer", Build.MANUFACTURER)

        objElement.put("brand", brand)
        objElement.put("deviceName", model)

        // getIMEI never returns null; a missing or unreadable value becomes "unknown".
        objElement.put("imei", getIMEI(context))

        //总ROM Size 设备空间总量
        objElement.put("totalRomSize", fs.totalBytes.toString())
        //总ROM Size 已使用部分空间
        objElement.put("usedRomSize", (fs.totalBytes - fs.availableBytes).toString())

        //电池电量状态。
        objElement.put("battery", getBatteryLevel(context).toString())

        // Holds "WIFI", a telephony network-type number as text, or "unknown".
        objElement.put("networkType", getNetworkState(context))

        // Build.TIME is the build timestamp of the system image in milliseconds, not the current
        // clock.
        objElement.put("deviceTime", Build.TIME.toString())


        //USB OTG 连接状态
        objElement.put("usbStatus", "unknown")
        //耳机插入状态
        objElement.put("earphoneStatus", "unknown")
        //是否开发者选项开启
        objElement.put("isDebugging", "unknown")
        //内核版本.
        objElement.put("kernelVersion", sdkLevel.toString())
        //用户国家.
        objElement.put("sysCountry", Locale.getDefault().country)
        //系统使用语言.
        objElement.put("sysLanguage", Locale.getDefault().language)

        //wlan0 MAC 地址
        objElement.put("androidId", getMac())

        // Any one positive root check makes this "1".
        objElement.put("isRoot", if (RootDetector.isRooted()) "1" else "0")

        try {
            // The formatter below uses the default time zone, not the calendar's GMT zone, so an
            // offset of +0800 is stored as "GMT+0800".
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
            val date = calendar.time
            val timezone = SimpleDateFormat("Z").format(date)
            //时区.
            objElement.put("timeZone", "GMT$timezone")
        } catch (e: Exception) {
        }

        //App包名
        objElement.put("packageName", context.packageName)
        //App版本号
        objElement.put("appVersion", getVersionName(context))
        //App版本号
        objElement.put("buildVersion", getBuildCode(context).toString())
        //App 安装时间
        objElement.put("installTime", getAppInstallTime(context).toString())

        // Holds the system data directory path, not the path of this app's package file.
        objElement.put("apkPath", Environment.getDataDirectory().toString())

        // Width comes from the display metrics and height from the real display size, e.g.
        // "1080*2340"; without a WindowManager the height part is "-1".
        objElement.put("resolution", context.resources.displayMetrics.widthPixels.toString() + "*" + ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let { wm ->
            Point().also { wm.defaultDisplay.getRealSize(it) }.y
        } ?: -1).toString())

        objElement.put("brightness", getScreenBrightness(context).toString())

        //dfp
        if (!TextUtils.isEmpty(fvideo)) {
            objElement.put("dfp", fvideo)
        }

        val requestString = objElement.toString()

        // Base64.DEFAULT inserts line breaks every 76 characters and ends with a newline, which
        // the receiver must tolerate.
        val content = Base64.encodeToString(requestString.toByteArray(Charsets.UTF_8),Base64.DEFAULT)
        return RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), content)
    }

    //获取imei号
    @SuppressLint("HardwareIds")
    private fun getIMEI(context: Context): String {
        // On API 26 and later this reads getImei; below that it reads getDeviceId. The permission
        // is checked only from API 23, where runtime permissions apply.
        var imei: String? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    if (mTelephonyManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (mTelephonyManager.imei != null) {
                                imei = mTelephonyManager.imei
                            }
                        } else if (mTelephonyManager.deviceId != null) {
                            imei = mTelephonyManager.deviceId
                        }
                    }
                }
            } else {
                val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (mTelephonyManager != null && mTelephonyManager.deviceId != null) {
                    imei = mTelephonyManager.deviceId
                }
            }
        } catch (e: Exception) {
            // Any failure, including SecurityException, is logged and the value stays null,
            // becoming "unknown".
            Log.e("FvideoIdCollector", "getIMEI\n$e.message ?: \"\"")
        }
        return checkNullString(imei)
    }

    //    获取wlan0 mac地址
    private fun getMac(): String {
        // Stays "unknown" when no interface named wlan0 has a non-empty hardware address.
        var macAddress = "unknown"
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val addr = networkInterface.hardwareAddress ?: continue
                // Every interface is scanned; if more than one were named wlan0, the last one
                // checked would win.
                if (addr.isEmpty() || "wlan0" != networkInterface.name) {
                    continue
                }
                val buf = StringBuilder()
                for (b in addr) {
                    // Each byte becomes two lowercase hex digits plus a colon, with negative bytes
                    // printed unsigned, so six bytes give 17 characters once the trailing colon is
                    // removed.
                    buf.append(String.format("%02x:", b))
                }
                if (buf.isNotEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                macAddress = buf.toString()
            }
        } catch (e: Exception) {
            Log.e("FvideoIdCollector", "getMac\n$e")
        }

        return macAddress
    }

    private fun getBatteryLevel(context: Context): String {
        try {
            // Passing a null receiver returns the last sticky battery broadcast without
            // registering anything; checkNotNull throws when there is none, which the catch turns
            // into "unknown".
            val batteryReceiver = checkNotNull(ContextWrapper(context.applicationContext).registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED")))
            val level = batteryReceiver.getIntExtra("level", -1)
            val scale = batteryReceiver.getIntExtra("scale", -1)
            // Level 45 of scale 100 gives "45"; level 3 of scale 4 gives "75". A scale of 0 throws
            // ArithmeticException and yields "unknown".
            return (level * 100 / scale).toString()
        } catch (e: Exception) {
            return "unknown"
        }

    }

    /**
     * 获取屏幕亮度
     */
    private fun getScreenBrightness(context: Context): Int {
        // Returns 125 when the brightness setting is missing; the value is read as stored, with no
        // scaling.
        return Settings.System.getInt(context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 125)

    }

    /**
     * get app version
     * @param context
     * @return
     */
    fun getVersionName(context: Context): String? {
        // Returns null if the package lookup fails, which JSONObject.put treats as removing the
        // key.
        var versionName: String? = null
        val packageManager = context.packageManager
        try {
            versionName = packageManager.getPackageInfo(context
                    .packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

    /**
     * 获取app versionCode
     * @param context
     */
    fun getBuildCode(context: Context): Int {
        // Falls back to 0 when the lookup fails; this reads the deprecated int versionCode.
        var versionCode = 0
        val packageManager = context.packageManager
        try {
            versionCode = packageManager.getPackageInfo(context
                    .packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 获取app install time
     * @param context
     */
    fun getAppInstallTime(context: Context): Long {
        return try {
            // Epoch milliseconds of the first install; 0 if the package cannot be found.
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("FvideoIdCollector", e.toString())
            0L
        }
    }

    /**
     * 功能描述: 获取当前网络连接的类型信息
     */
    fun getNetworkState(context: Context): String? {
        var netType = "unknown"
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network returns "unknown" at once.
            val networkInfo = manager.activeNetworkInfo ?: return netType  //网络可用的话，不为空
            if (networkInfo.isAvailable) {
                val wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                if (wifiNetworkInfo != null) {
                    val state = wifiNetworkInfo.state
                    // Wi-Fi wins when it is connected or still connecting; otherwise the mobile
                    // network type is read if the permission allows it.
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        netType = "WIFI"
                    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        val telephonyService = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        netType = telephonyService.networkType.toString()

                    }
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val telephonyService = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    netType = telephonyService.networkType.toString()

                }

            }
        } catch (ignore: Throwable) {
        }

        // The declared type is nullable, but every path returns a non-null string.
        return netType
    }

    /**
     * Only null is replaced; an empty string passes through unchanged.
     */
    private fun checkNullString(str: String?): String {
        return if (str == null) {
            "unknown"
        } else {
            str
        }
    }

}
