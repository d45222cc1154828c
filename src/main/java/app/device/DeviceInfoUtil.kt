/*
 * Gathers hardware, OS, network and storage facts about the device into a DeviceInfo, and can
 * serialise it to JSON and then Base64. getDeviceInfo reuses cachedDeviceInfo when it already
 * holds a brand/model or system version. Otherwise it builds a fresh object field by field, and
 * each probe catches its own failures and falls back to "unknown". Every path ends in
 * getStorageInfo, which adds the persisted install time, the device id for the token key and the
 * emulator flag. getDeviceInfoBase64 keeps one encoded string per encoded token key in a
 * concurrent map, so later calls with the same key return the first non-blank result.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import app.prefs.ext.getDeviceId
import app.prefs.ext.getIsEmulator
import app.prefs.ext.getInstallTime
import app.prefs.ext.setInstallTime
import app.storage.StorageManager
import app.util.AppContext
import app.util.AppInfo
import app.util.encode
import com.veldetix.base.beans.DeviceInfo
import com.google.gson.Gson
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import app.logging.Logger
import deviceinfo.RootDetector

object DeviceInfoUtil {

    /**
     * Keyed by token_key.encode() and holding the Base64 JSON of a DeviceInfo; entries are only
     * ever added or overwritten here.
     */
    private val deviceInfoCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Always returns the object after getStorageInfo has filled it. If the first try block throws,
     * the partly filled object goes straight to getStorageInfo and skips the network, telephony,
     * memory and root probes. Failures in the second block are only logged, so fields set before
     * the failure keep their values.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceInfo(
        context: Context,
        token_key: String?
    ): DeviceInfo {
        // 首先判断是否已有缓存
        return if(!(cachedDeviceInfo.brandModel.isNullOrEmpty() && cachedDeviceInfo.systemVersion.isNullOrEmpty())) {
            getStorageInfo(context,cachedDeviceInfo, token_key)
        } else {
            val deviceInfo = DeviceInfo()
            try {
                deviceInfo.systemVersion= Build.VERSION.SDK_INT.toString()
                deviceInfo.brandModel=Build.BRAND + Build.MODEL
                try {
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
                    val t = calendar.time
                    // The formatter uses the default time zone, so the offset is the device's
                    // local one, e.g. "GMT+0800" on a device eight hours ahead of GMT; any failure
                    // leaves timezone unset.
                    deviceInfo.timezone="GMT" + SimpleDateFormat("Z").format(t)
                } catch (exception1: Exception) {
                }

                val mDeviceModel = getDeviceName()
                deviceInfo.deviceName=mDeviceModel
                deviceInfo.deviceVersionId=Build.ID
                deviceInfo.deviceLoginName=Build.DEVICE
                deviceInfo.buildTime=Build.TIME.toString()
                deviceInfo.host=Build.HOST
                deviceInfo.brand=Build.BRAND
                deviceInfo.user=Build.USER
                deviceInfo.sdk=Build.VERSION.SDK_INT.toString()
                deviceInfo.product=Build.PRODUCT
                deviceInfo.fingerprint=Build.FINGERPRINT
                deviceInfo.display=Build.DISPLAY
                deviceInfo.bootloader=Build.BOOTLOADER
                deviceInfo.screenWidth=context.resources.displayMetrics.widthPixels.toString() + ""
                deviceInfo.screenHeight=context.resources.displayMetrics.heightPixels.toString() + ""
                // For example a width of 1080 and a height of 2340 give "1080*2340".
                deviceInfo.screenResolution= deviceInfo.screenWidth + "*" + deviceInfo.screenHeight
                // Gives a bracketed, comma-separated list such as "[arm64-v8a, armeabi-v7a]".
                deviceInfo.cpuAbi=Arrays.toString(Build.SUPPORTED_ABIS)
                var serial = "unknown"
                // The serial is read only when READ_PHONE_STATE is granted, using getSerial from
                // API 26 and the Build field below that; otherwise, or on SecurityException, it
                // stays "unknown".
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serial = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Build.getSerial()
                        } else {
                            Build.SERIAL
                        }
                    } catch (e: SecurityException) {
                        Logger.e("OsUtil", e.toString())
                        "unknown"
                    }
                }
                deviceInfo.serialInfo=serial
            } catch (e: Exception) {
                Logger.e("OsUtil", e.toString())
                return getStorageInfo(context, deviceInfo, token_key)
            }

            try {
                var hardWareAddress = "unknown"


                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces.hasMoreElements()) {
                        val iF = interfaces.nextElement()
                        // Interfaces without a hardware address are skipped, and only the one
                        // named "wlan0" is formatted; if none matches, the value stays "unknown".
                        val addresses = iF.hardwareAddress ?: continue
                        if (addresses.isNotEmpty()) {

                            if ("wlan0" != iF.name) {
                                continue
                            }

                            val stringBuilder = StringBuilder()
                            for (b in addresses) {
                                // Each byte becomes two lowercase hex digits and a colon, so six
                                // bytes make 18 characters, and removing the trailing colon leaves
                                // 17.
                                stringBuilder.append(String.format("%02x:", b))
                            }
                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                            }
                            hardWareAddress = stringBuilder.toString()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.e("getNetMac", e.toString())
                }

                deviceInfo.macAddress=hardWareAddress

                // sim卡serailNumber
                var simSerialNumber = "unknown"

                simSerialNumber = checkNullString(simSerialNumber)
                deviceInfo.simSerialNumber=simSerialNumber


                deviceInfo.imei=getIMEI(context)

                deviceInfo.ramSize=getRam(context)

                deviceInfo.romSize=getTotalInternalMemorySize()

                deviceInfo.locationCity="unknown"

                // Stored as 1 when RootDetector reports a rooted device, otherwise 0.
                deviceInfo.judgeRoot=if(RootDetector.isRooted()) 1 else 0
            } catch (e: Exception) {
                Logger.e("OsUtil", e.toString())

            }

            getStorageInfo(context, deviceInfo, token_key)

        }
    }

    /**
     * Only null is replaced by "unknown"; an empty string is returned unchanged.
     */
    private fun checkNullString(string: String?): String {
        var checkString = "unknown"
        if (string != null) {
            checkString = string
        }
        return checkString
    }

    /**
     * True on API 21 and above.
     */
    fun atLeastLollipop(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * From API 23, reads the IMEI only with READ_PHONE_STATE granted, using imei from API 26 and
     * deviceId below that. Before API 23, deviceId is read with no permission check. Any exception
     * is logged and leaves "unknown".
     */
    @SuppressLint("HardwareIds") private fun getIMEI(context: Context): String {
        var ime = "unknown"
        try {
            var manager: TelephonyManager? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    manager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    if (manager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (manager.imei != null) {
                                ime = manager.imei
                            }
                        } else {
                            if (manager.deviceId != null) {
                                ime = manager.deviceId
                            }
                        }
                    }
                }
            } else {
                manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (manager != null) {
                    if (manager.deviceId != null) {
                        ime = manager.deviceId
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("getIMEI", e.message?:"")
        }
        ime = checkNullString(ime)
        return ime
    }

    // 获取总内存大小
    private fun getRam(context: Context): String {
        // Despite the variable name, this holds total RAM from MemoryInfo.totalMem, e.g.
        // 4,000,000,000 bytes gives "3,814MB" after formatSize.
        var freeMem = "unknown"
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            freeMem = formatSize(mi.totalMem)
        } catch (e: Exception) {
            Logger.e("getRam", e.toString())
        }
        freeMem = checkNullString(freeMem)
        return freeMem
    }

    // 获取内部存储总大小
    private fun getTotalInternalMemorySize(): String {
        var ratio = "unknown"
        try {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            // Total internal storage is block count times block size of the data directory; for
            // example 5,368,709,120 bytes formats as "5,120MB".
            ratio = formatSize(totalBlocks * blockSize)
        } catch (e: Exception) {
            Logger.e("getTotalInternalMemorySize", e.toString())
        }
        ratio = checkNullString(ratio)
        return ratio
    }

    /**
     * 转换大小
     */
    private fun formatSize(size: Long?): String {
        // A null size is treated as 0, which formats as "0".
        var sz = size ?: 0L
        var formatSize = "unknown"
        try {
            var suffix: String? = null
            // Divides by 1024 at most twice with integer truncation, so there is no unit above MB:
            // 500 gives "500", 1536 gives "1kB", 2048 gives "2kB".
            if (sz >= 1024) {
                suffix = "kB"
                sz /= 1024
                if (sz >= 1024) {
                    suffix = "MB"
                    sz /= 1024
                }
            }

            val resultBuffer = StringBuilder(sz.toString())

            // Commas go in from the right every three digits; inserting at an offset leaves the
            // digits to its left in place, and the loop stops at offset 0, so "1234567" becomes
            // "1,234,567" with no leading comma.
            var commaOffset = resultBuffer.length - 3
            while (commaOffset > 0) {
                resultBuffer.insert(commaOffset, ',')
                commaOffset -= 3
            }

            if (suffix != null) resultBuffer.append(suffix)
            formatSize = resultBuffer.toString()
        } catch (e: Exception) {
            Logger.e("formatSize", e.toString())
        }
        formatSize = checkNullString(formatSize)
        return formatSize
    }


    fun getDeviceName(): String? {
        // From API 25 this reads the global "device_name" setting through AppContext's resolver,
        // which can be null; older versions use Build.MODEL.
        val name: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // 7.1.1
            Settings.Global.getString(AppContext.getContext().contentResolver, "device_name")
        } else {
            Build.MODEL
        }
        return name
    }

    fun getAppInstallTime(context: Context): Long {
        return try {
            // The first install time in epoch milliseconds, or 0 when the package lookup fails.
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e.toString())
            0L
        }
    }

    /**
     * Changes and returns the same object. A stored install time is reused. When none is stored,
     * AppInfo.isInstallColdStart is set and the package's first install time is persisted, or the
     * current time if that is not positive, so later calls read the stored string.
     */
    private fun getStorageInfo(context: Context, deviceInfo: DeviceInfo, token_key:String?): DeviceInfo {
        var installTime = StorageManager.get().getInstallTime()

        if (TextUtils.isEmpty(installTime)) {
            AppInfo.isInstallColdStart = true
            val installTime1 = getAppInstallTime(context)
            if (installTime1 > 0) {
                installTime = installTime1.toString()
                StorageManager.get().setInstallTime(installTime1.toString())
            } else {
                installTime = System.currentTimeMillis().toString()
                StorageManager.get().setInstallTime(installTime)
            }
        }
        deviceInfo.deviceId=StorageManager.get().getDeviceId(token_key)

        // The language is fixed to "en" here rather than read from the device.
        deviceInfo.systemLang="en"

        deviceInfo.appInstallDate=installTime

        deviceInfo.isSimulator=StorageManager.get().getIsEmulator()

        return deviceInfo
    }

    /**
     * With a null token key the cache is neither read nor written, so the info is rebuilt on every
     * call. A non-blank cached value is returned at once. Otherwise the result is UTF-8 JSON
     * encoded as Base64 with NO_WRAP, so it has no line breaks.
     */
    fun getDeviceInfoBase64(
        context: Context,
        token_key: String?, gson: Gson
    ): String {
        var deviceBas64 :String= ""
        if(token_key != null) {
            deviceBas64 = deviceInfoCache[token_key.encode()] ?: ""
            if(!(deviceBas64 ?: "").isNullOrBlank()) {
                Logger.d("OsUtil", "getDeviceInfoBase64: from cache not blank")
                return deviceBas64 ?: ""
            }
        }
        try {
            val deviceInfoStr = gson.toJson(getDeviceInfo(context, token_key))
            deviceBas64 = Base64.encodeToString(deviceInfoStr.toByteArray(), Base64.NO_WRAP)
            val isEmpty = deviceBas64?.isBlank() // 异常排查日志
            Logger.d("OsUtil", "getDeviceInfoBase64: from encodeToString empty is $isEmpty")
            // 存入缓存
            if(token_key != null) {
                // Written only after encoding succeeds; a later call recomputes if this value is
                // blank.
                deviceInfoCache[token_key.encode()] = deviceBas64
            }
            return deviceBas64
        } catch (exception: Exception) {
            Logger.e("OsUtil", "getDeviceInfoBase64: Exception is blank")
            Logger.e(exception.toString())
        } catch (error: Error) {
            Logger.e(error.toString())
            Logger.e("OsUtil", "getDeviceInfoBase64: Error is blank")
        }
        // Reached only after a caught Exception or Error; this returns the empty string when the
        // failure came in getDeviceInfo or toJson.
        return deviceBas64
    }

    // 缓存的设备信息
    var cachedDeviceInfo: DeviceInfo = DeviceInfo()
}
