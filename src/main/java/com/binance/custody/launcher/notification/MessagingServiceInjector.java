/*
 * The service component implements this, and Hilt_MessagingService casts its component to it on
 * create.
 */
package com.binance.custody.launcher.notification;

/**
 * Entry point through which the service component fills the injected fields of the messaging service.
 */
public interface MessagingServiceInjector {
  void inject(MessagingService messagingService);
}
