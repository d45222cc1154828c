/*
 * Turns status values from billing, custody binding, conversion and collateral data into Android
 * resource ids for backgrounds, icons, text colors and labels. It also adds a few string, error
 * and network-label helpers used when showing them. The string-keyed and bind-status lookups
 * return null for any value they don't list, so each caller picks its own fallback. The enum-based
 * lookups cover every constant. toSuspend turns an RxJava Observable of ResponseWrapper into a
 * suspending call, and setWalletType picks a wallet icon.
 */
package app.status2

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import api.response.ResponseWrapper
import app.R
import app.status.appContext
import app.model.CoinBean
import app.model2.WalletType
import observer.ResultObserver
import com.binance.custody.asset.beans.Network
import com.veldetix.base.beans.DepositNetworkBean
import com.veldetix.launcher.model.ChannelType
import com.veldetix.launcher.model.CollateralStatus
import com.veldetix.network.exception.RequestNetworkException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * These are the bind status codes matched by the three getBindStatus lookups; any other integer
 * makes them return null.
 */
const val CUSTODY_BIND_STATUS_BINDED = 1

const val CUSTODY_BIND_STATUS_UN_BIND = 0

/**
 * Maps a billing status to a background drawable. The same six keys drive getBillingStatusColor
 * and getBillingStatusString, so a new status needs an entry in all three to render fully.
 */
@DrawableRes
fun String.getBillingStatusBackground(): Int? {
    return when (this) {
        "paid" -> R.drawable.uikit_bg_billing_status_voided
        "overdue" -> R.drawable.uikit_bg_billing_status_overdue
        "voided" -> R.drawable.uikit_bg_billing_status_voided
        "waiting_payment" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "payment_in_progress" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "confirmed_paid" -> R.drawable.uikit_bg_billing_status_voided

        else -> null
    }
}

@ColorRes
fun String.getBillingStatusColor(): Int? {
    return when (this) {
        "paid" -> R.color.green
        "overdue" -> R.color.red
        "voided" -> R.color.green
        "waiting_payment" -> R.color.orange
        "payment_in_progress" -> R.color.orange
        "confirmed_paid" -> R.color.green

        else -> null
    }
}

@StringRes
fun String.getBillingStatusString(): Int? {
    return when (this) {
        "paid" -> R.string.paid
        "overdue" -> R.string.overdue
        "voided" -> R.string.voided
        "waiting_payment" -> R.string.waiting_paymemt
        "payment_in_progress" -> R.string.payment_in_progress
        "confirmed_paid" -> R.string.confirmedPaid

        else -> null
    }
}

@ColorRes
fun getBindStatusBackgroundColor(status: Int): Int? {
    return when (status) {
        CUSTODY_BIND_STATUS_BINDED -> R.color.green10
        CUSTODY_BIND_STATUS_UN_BIND -> R.color.orange10
        else -> null
    }
}

@StringRes
fun getBindStatusText(status: Int): Int? {
    return when (status) {
        CUSTODY_BIND_STATUS_BINDED -> R.string.binded
        CUSTODY_BIND_STATUS_UN_BIND -> R.string.unbinded
        else -> null
    }
}

@ColorRes
fun getBindStatusTextColor(status: Int): Int? {
    // 绿色
    return when (status) {
        CUSTODY_BIND_STATUS_BINDED -> R.color.dark_green
        // 橙色
        CUSTODY_BIND_STATUS_UN_BIND -> R.color.dark_orange
        else -> null
    }
}

/**
 * Conversion statuses are keyed as phase_state for the signing, approval, trade, sending and
 * receiving phases. In-progress states share the waiting-payment background and completed ones the
 * paid background. Failed and rejected ones get the overdue background, and cancelled or expired
 * ones the voided background.
 */
@DrawableRes
fun String.getConvertStatusBackground(): Int? {
    return when (this) {
        "signing_signing" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "signing_signed" -> R.drawable.uikit_bg_billing_status_paid
        "signing_rejected" -> R.drawable.uikit_bg_billing_status_overdue
        "signing_failed" -> R.drawable.uikit_bg_billing_status_overdue

        "approval_processing" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "approval_approved" -> R.drawable.uikit_bg_billing_status_paid
        "approval_cancelled" -> R.drawable.uikit_bg_billing_status_voided
        "approval_expired" -> R.drawable.uikit_bg_billing_status_voided
        "approval_rejected" -> R.drawable.uikit_bg_billing_status_overdue

        "trade_trading" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "trade_confirmed" -> R.drawable.uikit_bg_billing_status_paid
        "trade_canceled" -> R.drawable.uikit_bg_billing_status_voided
        "trade_confirming" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "trade_failed" -> R.drawable.uikit_bg_billing_status_overdue

        "sending_sending" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "sending_success" -> R.drawable.uikit_bg_billing_status_paid
        "sending_failed" -> R.drawable.uikit_bg_billing_status_overdue

        "receiving_receiving" -> R.drawable.uikit_bg_billing_status_waiting_payment
        "receiving_success" -> R.drawable.uikit_bg_billing_status_paid
        "receiving_failed" -> R.drawable.uikit_bg_billing_status_overdue

        else -> null
    }
}

/**
 * Returns a status icon drawable for the same keys as getConvertStatusBackground. Processing
 * states get the green processing icon and successes the green success icon. Failures and
 * rejections get the red failure icon, and cancellations or expiries the gray cancelled icon.
 */
@DrawableRes
fun String.getConvertStatusColor(): Int? {
    return when (this) {
        "signing_signing" -> R.drawable.ic_collateral_status_processing_green
        "signing_signed" -> R.drawable.ic_collateral_status_success_green
        "signing_rejected" -> R.drawable.ic_collateral_status_failure_red
        "signing_failed" -> R.drawable.ic_collateral_status_failure_red

        "approval_processing" -> R.drawable.ic_collateral_status_processing_green
        "approval_approved" -> R.drawable.ic_collateral_status_success_green
        "approval_cancelled" -> R.drawable.ic_collateral_status_cancelled_gray
        "approval_expired" -> R.drawable.ic_collateral_status_cancelled_gray
        "approval_rejected" -> R.drawable.ic_collateral_status_failure_red

        "trade_trading" -> R.drawable.ic_collateral_status_processing_green
        "trade_confirmed" -> R.drawable.ic_collateral_status_success_green
        "trade_canceled" -> R.drawable.ic_collateral_status_cancelled_gray
        "trade_confirming" -> R.drawable.ic_collateral_status_processing_green
        "trade_failed" -> R.drawable.ic_collateral_status_failure_red

        "sending_sending" -> R.drawable.ic_collateral_status_processing_green
        "sending_success" -> R.drawable.ic_collateral_status_success_green
        "sending_failed" -> R.drawable.ic_collateral_status_failure_red

        "receiving_receiving" -> R.drawable.ic_collateral_status_processing_green
        "receiving_success" -> R.drawable.ic_collateral_status_success_green
        "receiving_failed" -> R.drawable.ic_collateral_status_failure_red

        else -> null
    }
}

/**
 * Gives the label for a conversion status; only keys listed here get text, and any other key
 * yields null, which the caller must handle.
 */
@StringRes
fun String.getConvertStatusText(): Int? {
    return when (this) {
        "signing_signing" -> R.string.convert_status_signing_signing
        "signing_rejected" -> R.string.convert_status_signing_rejected
        "signing_failed" -> R.string.convert_status_signing_failed

        "approval_processing" -> R.string.convert_status_approval_processing
        "approval_approved" -> R.string.convert_status_approval_processing
        "approval_cancelled" -> R.string.convert_status_approval_cancelled
        "approval_expired" -> R.string.convert_status_approval_expired
        "approval_rejected" -> R.string.convert_status_approval_rejected

        "trade_trading" -> R.string.convert_status_trade_trading
        "trade_confirmed" -> R.string.convert_status_trade_confirmed
        "trade_canceled" -> R.string.convert_status_trade_canceled
        "trade_confirming" -> R.string.convert_status_trade_confirming
        "trade_failed" -> R.string.convert_status_trade_failed

        "sending_sending" -> R.string.convert_status_sending_sending
        "sending_success" -> R.string.convert_status_sending_success
        "sending_failed" -> R.string.convert_status_sending_failed

        "receiving_receiving" -> R.string.convert_status_receiving_receiving
        "receiving_success" -> R.string.convert_status_receiving_success
        "receiving_failed" -> R.string.convert_status_receiving_failed

        else -> null
    }
}

/**
 * Text color follows the same grouping as the icons: orange while in progress, dark green on
 * success, red on failure or rejection, and gray when cancelled or expired.
 */
@ColorRes
fun String.getConvertStatusTextColor(): Int? {
    return when (this) {
        "signing_signing" -> R.color.status_orange
        "signing_signed" -> R.color.dark_green
        "signing_rejected" -> R.color.status_red
        "signing_failed" -> R.color.status_red

        "approval_processing" -> R.color.status_orange
        "approval_approved" -> R.color.dark_green
        "approval_cancelled" -> R.color.gray
        "approval_expired" -> R.color.gray
        "approval_rejected" -> R.color.status_red

        "trade_trading" -> R.color.status_orange
        "trade_confirmed" -> R.color.dark_green
        "trade_canceled" -> R.color.gray
        "trade_confirming" -> R.color.status_orange
        "trade_failed" -> R.color.status_red

        "sending_sending" -> R.color.status_orange
        "sending_success" -> R.color.dark_green
        "sending_failed" -> R.color.status_red

        "receiving_receiving" -> R.color.status_orange
        "receiving_success" -> R.color.dark_green
        "receiving_failed" -> R.color.status_red

        else -> null
    }
}

/**
 * The condition lambda is invoked once per call. Example: "10".appendIf("%") { true } gives "10%",
 * and with false the receiver comes back unchanged.
 */
fun String.appendIf(appendString: String, condition: () -> Boolean): String {
    var source = this
    if (condition()) {
        source += appendString
    }
    return source
}

/**
 * Checks that the text after the first dot has at most maxDigits characters, counted as lastIndex
 * minus the dot's index. Examples with maxDigits 2: "1.25" has its dot at 1 and lastIndex 3, so 2
 * ≤ 2 passes. "1.255" gives 3 and fails. "12" has no dot and passes. ".5" has its dot at index 0
 * and fails. "1." counts 0 and passes.
 */
fun String.checkDigits(maxDigits: Int): Boolean {
    val index = this.indexOf(".")
    if (index != -1 && index > 0) {
        return this.lastIndex - index <= maxDigits
    }
    return index == -1
}

@DrawableRes
fun CollateralStatus.getStatusIcon(): Int {
    // The when covers every CollateralStatus constant with no else, so a new constant stops
    // compilation here until it is mapped. NEW and VENDOR_PROCESSING share the processing icon,
    // and INIT_FAILURE and FAILURE share the failure icon.
    val belowMinimumLoanResId = when (this) {
        CollateralStatus.NEW, CollateralStatus.VENDOR_PROCESSING -> R.drawable.ic_collateral_status_processing_green
        CollateralStatus.SUCCESS -> R.drawable.ic_collateral_status_success_green
        CollateralStatus.INIT_FAILURE, CollateralStatus.FAILURE -> R.drawable.ic_collateral_status_failure_red
    }
    return belowMinimumLoanResId
}

@StringRes
fun CollateralStatus.getStatusText(): Int {
    // Uses the same grouping as getStatusIcon, so a status's icon and label fall in the same
    // group.
    val belowMinimumLoanResId = when (this) {
        CollateralStatus.NEW, CollateralStatus.VENDOR_PROCESSING -> R.string.processing
        CollateralStatus.SUCCESS -> R.string.collateral_deposit_status_success
        CollateralStatus.INIT_FAILURE, CollateralStatus.FAILURE -> R.string.confirmPop_failed
    }
    return belowMinimumLoanResId
}

@DrawableRes
fun String.getPlatformIconResId(): Int {
    // Unknown platform names fall back to the iOS icon, so this never returns null.
    val icResId = when (this) {
        "ios" -> R.drawable.ic_platform_ios
        "android" -> R.drawable.ic_platform_ios
        "web" -> R.drawable.ic_platform_web
        else -> R.drawable.ic_platform_ios
    }
    return icResId
}


@StringRes
fun ChannelType.getText(): Int {
    // This is exhaustive over ChannelType, so a new channel must be given a label here before the
    // code compiles.
    val text = when (this) {
        ChannelType.BINANCE_CUSTODY -> R.string.liquidity_channel_details_binance_custody
        ChannelType.VENDOR -> R.string.binance_wallet
    }
    return text
}

// Prefers the server tip of a request error, then a message matching the network failure cause.
fun Throwable.getMessage(): String {
    val defaultMessage = appContext.getString(R.string.error_general)
    // Errors that are not request errors show their own message when it is non-empty, and
    // otherwise the general error text.
    if (this !is RequestNetworkException) {
        return message?.takeIf { it.isNotEmpty() } ?: defaultMessage
    }
    if (tip.isNotBlank()) {
        return tip
    }
    // SocketTimeoutException is a subclass of IOException, so it must be tested first or timeouts
    // would show the network-unavailable text.
    return when (cause) {
        is SocketTimeoutException -> appContext.getString(R.string.error_timeout)
        is IOException -> appContext.getString(R.string.network_unavailable)
        else -> defaultMessage
    }
}

/**
 * Network, CoinBean and DepositNetworkBean all build their label the same way from networkFullName
 * and protocol.
 */
fun Network.getNetworkString() = getNetworkString(this.networkFullName, this.protocol)

fun CoinBean.getNetworkString() = getNetworkString(this.networkFullName, this.protocol)

fun DepositNetworkBean.getNetworkString() = getNetworkString(this.networkFullName, this.protocol)

/**
 * An empty full name gives an empty label even when a protocol exists, and a null or empty
 * protocol gives just the full name. Otherwise both are joined: name "Ethereum" and protocol
 * "ERC20" give "Ethereum (ERC20)".
 */
private fun getNetworkString(networkFullName: String?, networkProtocol: String?): String {
    if (networkFullName != null && networkFullName.isEmpty()) {
        return ""
    }

    if (networkProtocol.isNullOrEmpty()) {
        return networkFullName ?: ""
    }

    return "$networkFullName ($networkProtocol)"
}

/**
 * Subscribes on the IO scheduler and suspends until ResultObserver reports success or error. A
 * non-null payload is passed to transform, and the coroutine resumes with its result. A null
 * payload resumes with an Exception reading "No data", and errors are thrown to the caller at the
 * suspension point. So transform only ever receives non-null values, despite its nullable
 * parameter type.
 */
@SuppressLint("CheckResult")
suspend fun <T : Any?, R> Observable<ResponseWrapper<T>>?.toSuspend(transform: (T?) -> R): R {
    return suspendCoroutine { continuation ->
        this?.subscribeOn(Schedulers.io())
            ?.subscribe(
                object : ResultObserver<T>() {
                    override fun success(t: T?) {
                        if (t != null) {
                            val r = transform(t)
                            continuation.resume(r)
                        } else {
                            continuation.resumeWithException(Exception("No data"))
                        }
                    }

                    override fun error(e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }
            )
    }
}

/**
 * Passes the payload through unchanged. The result is non-null, because a null payload throws
 * before transform runs.
 */
suspend fun <T : Any?> Observable<ResponseWrapper<T>>?.toSuspend(): T {
    return this.toSuspend { it!! }
}

fun ImageView.setWalletType(type: WalletType) {
    // QUALIFY_MAIN_WALLET gets the main wallet icon, and both custody shared types get the shared
    // icon. Any other type leaves the ImageView's current image as it is.
    when (type) {
        WalletType.QUALIFY_MAIN_WALLET -> {
            this.setImageResource(R.drawable.ic_main_wallet)
        }

        WalletType.CUSTODY_SHARED_MAIN_WALLET,
        WalletType.CUSTODY_SHARED_SUB_WALLET -> {
            this.setImageResource(R.drawable.ic_cs_wallet)
        }

        else -> {}
    }
}
