/*
 * Builds the app's object graph by hand behind Hilt's component interfaces. AppComponent is the
 * root: it keeps process-wide objects in lazy properties and returns builders whose build() makes
 * a RetainedComponent or a ServiceComponentImpl that holds a reference back to it. A
 * RetainedComponent in turn returns an activity builder, which needs activity() before build() and
 * passes the root and the activity on. Shared state is reached only through the AppComponent a
 * component was given.
 */
package app.di

import android.app.Application
import android.app.Service
import app.api.CloudMessagingRepository
import app.usecase.CloudMessagingTokenUseCase
import com.binance.custody.launcher.notification.MessagingService
import com.binance.custody.launcher.notification.MessagingServiceInjector
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import notifications.NotificationUtil
import app.account2.AccountApiService
import app.di.module.MarketModule
import com.google.gson.Gson
import connect.WalletConnectSessionStore
import connect.WalletConnectStore
import app.account2.AccountComponent
import app.account2.AccountModule
import app.wallet.state2.UserPreferenceStore
import app.wallet.state2.WalletStore
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The application-wide component: what the app's screens get injected with lives here, created on
 * first use and shared; the shorter-lived components below are built from it.
 */
class AppComponent(val application: Application) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    AccountComponent {

    /** One per process: a DataStore file may have only one store open. */
    val walletStore: WalletStore by lazy { UserPreferenceStore(application) }

    /**
     * Created on first read and then kept, so MainViewModel and the wallet-connect view models all
     * receive this same instance.
     */
    val walletConnectStore: WalletConnectStore by lazy { WalletConnectSessionStore() }

    /** The market streams share one socket and one repository. */
    internal val marketRepository by lazy {
        // The block runs once, on the first read from any view model, so no socket or data source
        // exists before then. Later reads return the finished repository rather than building
        // another.
        MarketModule.provideMarketRepository(MarketModule.provideBnbWebSocket(), MarketModule.provideBinanceDataSource(), Gson())
    }

    /**
     * Unlike the lazy properties, this builds a new module and service on every call, so callers
     * do not share one instance.
     */
    override fun accountApiService(): AccountApiService = AccountModule().provideAccountApiService()

    /**
     * Each build() returns a new RetainedComponent with its own lifecycle; the holder passed in is
     * ignored.
     */
    override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

        override fun build(): ActivityRetainedComponent = RetainedComponent(this@AppComponent)
    }

    /**
     * The service passed in is ignored, and each build() returns a fresh component.
     */
    override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
        override fun service(service: Service) = this

        override fun build(): ServiceComponent = ServiceComponentImpl(this@AppComponent)
    }
}

/** Lives as long as a service: fills the messaging service's fields. */
class ServiceComponentImpl(val app: AppComponent) : ServiceComponent, GeneratedComponent, MessagingServiceInjector {

    /**
     * Sets all three fields on every call; nothing is cached between injections, so a second
     * inject replaces them with new instances.
     */
    override fun inject(messagingService: MessagingService) {
        messagingService.gson = Gson()
        // Given the application rather than the service as its context.
        messagingService.notificationUtil = NotificationUtil(app.application)
        messagingService.postCloudMessagingTokenUseCase = CloudMessagingTokenUseCase(CloudMessagingRepository())
    }
}

/** Lives as long as an activity across configuration changes. */
class RetainedComponent(val app: AppComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Created with this component and returned by every call below, so all callers see the same
     * retained lifecycle.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        // Set by activity(); calling build() first reads it uninitialized and throws
        // UninitializedPropertyAccessException.
        private lateinit var activity: android.app.Activity

        override fun activity(activity: android.app.Activity) = apply { this.activity = activity }

        // Passes the root component, not this retained one, together with the stored activity.
        override fun build() = ActivityComponentImpl(app, activity)
    }
}
