/*
 * Holds a snapshot of device, build, SIM and network identifiers, plus root and emulator
 * indicators, filled through setters. It is sent either as JSON, using Gson's SerializedName keys,
 * or between Android components as a Parcelable. The parcel constructor and writeToParcel must
 * list the fields in exactly the same order: thirty strings, then two ints. Adding, removing or
 * moving a field in one of them without the other shifts every later value. Getters and setters
 * pass values through unchanged.
 */
package com.veldetix.base.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo implements Parcelable {
    /**
     * Android finds this static field by name to recreate DeviceInfo objects. createFromParcel
     * defers to the parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public DeviceInfo createFromParcel(Parcel parcel) {
            return new DeviceInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
    /**
     * Gson reads and writes the SerializedName keys, not the Java names. The Expose marks only
     * matter when Gson is built to exclude unexposed fields.
     */
    @SerializedName("a_brand")
    @Expose
    private String brand;
    /**
     * Unlike most neighbouring build fields, this key has no a_ prefix, so it must be matched as
     * written.
     */
    @SerializedName("brand_model")
    @Expose
    private String brandModel;
    @SerializedName("a_bootloader")
    @Expose
    private String bootloader;
    @SerializedName("a_build_time")
    @Expose
    private String buildTime;
    @SerializedName("a_cpu_abi")
    @Expose
    private String cpuAbi;
    @SerializedName("a_app_install_date")
    @Expose
    private String appInstallDate;
    /**
     * Held as an int rather than a boolean; it is parceled as the first of the two trailing ints.
     */
    @SerializedName("judge_root")
    @Expose
    private int judgeRoot;
    /**
     * Has no Expose mark, so a Gson built to honour only exposed fields leaves it out in both
     * directions, while parceling still carries it.
     */
    @SerializedName("isSimulator")
    private boolean simulator;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("a_device_version_id")
    @Expose
    private String deviceVersionId;
    @SerializedName("a_device_login_name")
    @Expose
    private String deviceLoginName;
    @SerializedName("a_host")
    @Expose
    private String host;
    @SerializedName("system_lang")
    @Expose
    private String systemLang;
    @SerializedName("a_user")
    @Expose
    private String user;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("a_sdk")
    @Expose
    private String sdk;
    @SerializedName("system_version")
    @Expose
    private String systemVersion;
    @SerializedName("a_product")
    @Expose
    private String product;
    @SerializedName("a_fingerprint")
    @Expose
    private String fingerprint;
    @SerializedName("a_display")
    @Expose
    private String display;
    @SerializedName("a_serial_info")
    @Expose
    private String serialInfo;
    /**
     * Width and height are kept as strings, apart from screenResolution, and each is parceled on
     * its own.
     */
    @SerializedName("a_screenWidth")
    @Expose
    private String screenWidth;
    @SerializedName("screen_resolution")
    @Expose
    private String screenResolution;
    @SerializedName("a_screenHeight")
    @Expose
    private String screenHeight;
    @SerializedName("a_mac_address")
    @Expose
    private String macAddress;
    /**
     * lineNumber has no setter, so it gets a value only from a parcel or from Gson.
     */
    @SerializedName("a_get_line_number")
    @Expose
    private String lineNumber;
    @SerializedName("a_sim_serial_number")
    @Expose
    private String simSerialNumber;
    @SerializedName("a_imei")
    @Expose
    private String imei;
    /**
     * This JSON key ends with a space, so the other side must use that exact key for the value to
     * match.
     */
    @SerializedName("a_ram_size ")
    @Expose
    private String ramSize;
    @SerializedName("a_rom_size")
    @Expose
    private String romSize;
    @SerializedName("a_location_city")
    @Expose
    private String locationCity;

    /**
     * Used by callers that fill fields through setters, and by Gson when it creates instances.
     */
    public DeviceInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: thirty strings from screenResolution to
     * appInstallDate, then judgeRoot, then the simulator int.
     */
    public DeviceInfo(Parcel parcel) {
        this.screenResolution = parcel.readString();
        this.systemVersion = parcel.readString();
        this.brandModel = parcel.readString();
        this.systemLang = parcel.readString();
        this.timezone = parcel.readString();
        this.deviceId = parcel.readString();
        this.deviceName = parcel.readString();
        this.deviceVersionId = parcel.readString();
        this.deviceLoginName = parcel.readString();
        this.buildTime = parcel.readString();
        this.host = parcel.readString();
        this.brand = parcel.readString();
        this.user = parcel.readString();
        this.sdk = parcel.readString();
        this.product = parcel.readString();
        this.fingerprint = parcel.readString();
        this.display = parcel.readString();
        this.bootloader = parcel.readString();
        this.cpuAbi = parcel.readString();
        this.serialInfo = parcel.readString();
        this.screenWidth = parcel.readString();
        this.screenHeight = parcel.readString();
        this.macAddress = parcel.readString();
        this.lineNumber = parcel.readString();
        this.simSerialNumber = parcel.readString();
        this.imei = parcel.readString();
        this.ramSize = parcel.readString();
        this.romSize = parcel.readString();
        this.locationCity = parcel.readString();
        this.appInstallDate = parcel.readString();
        this.judgeRoot = parcel.readInt();
        // Any value other than 1 reads as false, matching the 1 or 0 that is written.
        this.simulator = parcel.readInt() == 1;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter returns the field as stored. It is null when never set, or when null came back
     * from a parcel.
     */
    public String getBrandModel() {
        return this.brandModel;
    }

    public String getScreenHeight() {
        return this.screenHeight;
    }

    public String getScreenWidth() {
        return this.screenWidth;
    }

    public String getSystemVersion() {
        return this.systemVersion;
    }

    /**
     * No setter checks for null or format; strings such as screen sizes and dates are kept exactly
     * as passed.
     */
    public void setAppInstallDate(String appInstallDate) {
        this.appInstallDate = appInstallDate;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLoginName(String deviceLoginName) {
        this.deviceLoginName = deviceLoginName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceVersionId(String deviceVersionId) {
        this.deviceVersionId = deviceVersionId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setJudgeRoot(int judgeRoot) {
        this.judgeRoot = judgeRoot;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setSerialInfo(String serialInfo) {
        this.serialInfo = serialInfo;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setSimulator(boolean simulator) {
        this.simulator = simulator;
    }

    public void setSystemLang(String systemLang) {
        this.systemLang = systemLang;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the parcel constructor. writeString accepts null, and readString
        // returns it as null.
        parcel.writeString(this.screenResolution);
        parcel.writeString(this.systemVersion);
        parcel.writeString(this.brandModel);
        parcel.writeString(this.systemLang);
        parcel.writeString(this.timezone);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.deviceVersionId);
        parcel.writeString(this.deviceLoginName);
        parcel.writeString(this.buildTime);
        parcel.writeString(this.host);
        parcel.writeString(this.brand);
        parcel.writeString(this.user);
        parcel.writeString(this.sdk);
        parcel.writeString(this.product);
        parcel.writeString(this.fingerprint);
        parcel.writeString(this.display);
        parcel.writeString(this.bootloader);
        parcel.writeString(this.cpuAbi);
        parcel.writeString(this.serialInfo);
        parcel.writeString(this.screenWidth);
        parcel.writeString(this.screenHeight);
        parcel.writeString(this.macAddress);
        // lineNumber sits between macAddress and simSerialNumber in both lists; it is the
        // twenty-fourth string.
        parcel.writeString(this.lineNumber);
        parcel.writeString(this.simSerialNumber);
        parcel.writeString(this.imei);
        parcel.writeString(this.ramSize);
        parcel.writeString(this.romSize);
        parcel.writeString(this.locationCity);
        parcel.writeString(this.appInstallDate);
        // The two ints come last: judgeRoot as it is, then simulator encoded as 1 for true and 0
        // for false.
        parcel.writeInt(this.judgeRoot);
        parcel.writeInt(this.simulator ? 1 : 0);
    }

    /**
     * These getters likewise return fields with no copying and no defaults.
     */
    public String getBrand() {
        return brand;
    }

    public String getBootloader() {
        return bootloader;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getAppInstallDate() {
        return appInstallDate;
    }

    public int getJudgeRoot() {
        return judgeRoot;
    }

    public boolean isSimulator() {
        return simulator;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersionId() {
        return deviceVersionId;
    }

    public String getDeviceLoginName() {
        return deviceLoginName;
    }

    public String getHost() {
        return host;
    }

    public String getSystemLang() {
        return systemLang;
    }

    public String getUser() {
        return user;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getSdk() {
        return sdk;
    }

    public String getProduct() {
        return product;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getDisplay() {
        return display;
    }

    public String getSerialInfo() {
        return serialInfo;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public String getImei() {
        return imei;
    }

    public String getRamSize() {
        return ramSize;
    }

    public String getRomSize() {
        return romSize;
    }

    public String getLocationCity() {
        return locationCity;
    }
}
