/*
 * Injects MessagingService's fields from a service component that is built lazily and cached under
 * a lock. The injection happens on create, before the Firebase messaging service does its own
 * set-up.
 */
package com.binance.custody.launcher.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The base that @AndroidEntryPoint gives MessagingService: its fields are injected from the service
 * component when the service is created.
 */
public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a repeated call leaves the fields as they are. It is set before
   * injecting, so a throwing injection is not retried.
   */
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the fields are in place before the base service handles
    // anything.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MessagingServiceInjector) generatedComponent()).inject((MessagingService) this);
    }
  }
}
