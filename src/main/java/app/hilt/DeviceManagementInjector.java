/*
 * Declares the injection entry point for a DeviceManagementActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.DeviceManagementActivity;

public interface DeviceManagementInjector {
    void inject(DeviceManagementActivity deviceManagementActivity);
}
