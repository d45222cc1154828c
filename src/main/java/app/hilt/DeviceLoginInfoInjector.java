/*
 * DeviceLoginInfoBaseActivity casts its component to this interface to inject its activity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.DeviceLoginInfoActivity;

public interface DeviceLoginInfoInjector {
    void injectDeviceLoginInfo(DeviceLoginInfoActivity deviceLoginInfoActivity);
}
