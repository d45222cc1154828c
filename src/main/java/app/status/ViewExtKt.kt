/*
 * Helpers used across UI code: view visibility, size and margin changes, resource and unit
 * lookups, keyboard control, click debouncing, text and number parsing, Rx response unwrapping,
 * image loading, a reflective throttling proxy and object-to-map conversion. Most resource helpers
 * read through the lazy appContext, so AppContext.getApplication() must return a live Application
 * by the time one of them first runs. The click helpers share two tag slots per view:
 * clickWithTrigger and isSerialClick write the delay, and clickEnable reads the last click time
 * and then overwrites it. applicationViewModels keeps ViewModels in one store held by a top-level
 * property, so fragments asking for the same type share one instance.
 */
package app.status

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.BidiFormatter
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

import app.imageloader.ImageLoader
import app.imageloader.ImageOptions
import app.logging.Logger
import units.dpToPx
import app.util.AppContext

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

/**
 * 设置可见性，如果false,GONE
 */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 设置可见性，如果false,INVISIBLE
 */
fun View.visibleIn(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * 设置可见
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 设置不可见
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置隐藏
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 获取ApplicationContext
 */
val appContext: Application by lazy { AppContext.getApplication() }

/**
 * 获取颜色资源
 */
fun color(@ColorRes id: Int) = ContextCompat.getColor(appContext, id)

fun Context.color(@ColorRes id: Int) = ContextCompat.getColor(this, id)
fun View.getColor(id: Int) = ContextCompat.getColor(context, id)

/**
 * 获得资源图像
 */
fun resource(@DrawableRes id: Int): Drawable = appContext.resources.getDrawable(id)
fun drawable(@DrawableRes id: Int): Drawable = appContext.resources.getDrawable(id)

/**
 * 获得资源大小
 */
fun dimen(@DimenRes id: Int) = appContext.resources.getDimension(id)
/**
 * Offset truncates the raw pixel value, while Size rounds it and keeps a non-zero dimension at
 * least one pixel wide; both results are widened back to Float.
 */
fun dimensionPixelOffset(@DimenRes id: Int) = appContext.resources.getDimensionPixelOffset(id).toFloat()
fun dimensionPixelSize(@DimenRes id: Int) = appContext.resources.getDimensionPixelSize(id).toFloat()
fun dimen2px(dimensionId: Int): Int = appContext.resources.getDimensionPixelSize(dimensionId)

/**
 * 格式化像素
 */
fun dp2px(dpValue: Float): Int = (dpValue * appContext.resources.displayMetrics.density).toInt()

fun px2dp(pxValue: Int): Float = pxValue / appContext.resources.displayMetrics.density

/**
 * The Float version truncates rather than rounds: with density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat())

/**
 * scaledDensity includes the user's font scale, so the same sp value can give different pixels on
 * the same screen.
 */
fun sp2px(spValue: Int): Int = (spValue * appContext.resources.displayMetrics.scaledDensity).toInt()

fun px2sp(pxValue: Int): Float = pxValue / appContext.resources.displayMetrics.scaledDensity

fun sp2px(spValue: Float): Int = (spValue * appContext.resources.displayMetrics.scaledDensity).toInt()

/**
 * 隐藏输入法键盘
 */
fun View.hideKeyboard(): Boolean {
    // Focus is cleared first so the view does not keep focus once the keyboard is gone; the
    // returned value is the IMM's answer to the hide request for this view's window.
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val hide = imm.hideSoftInputFromWindow(windowToken, 0)
    return hide
}

/**
 * 显示输入法键盘
 */
fun View.showKeyboard(): Boolean {
    // The IMM shows the keyboard for a focused view, so focus is requested before the call.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 是否正从右向左显示
 */
fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Same check as Context.isRtl for callers that only hold a Resources object.
 */
fun isRtlDirection(resources: Resources): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * 获取屏幕宽高
 */
fun getScreenWidth() = appContext.resources.displayMetrics.widthPixels

fun getScreenHeight() = appContext.resources.displayMetrics.heightPixels

/**
 * 正数
 */
fun isPositive(value: String?): Boolean = value?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO)?.let { it > 0 } ?: false

/**
 * 重置
 */
fun View.reset(width: Int, height: Int) {
    val params = layoutParams
    // Zero means "leave unchanged", so this cannot set a size to 0; negative constants such as
    // MATCH_PARENT (-1) are applied. layoutParams must already be set.
    if (width != 0) params.width = width
    if (height != 0) params.height = height
    // Reassigning the params is what makes the view request a new layout with the new size.
    layoutParams = params
}

fun View.setLocation(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val lp = layoutParams
    // Margins are applied only for these three params types; any other type is reassigned
    // unchanged.
    if (lp is LinearLayout.LayoutParams) lp.setMargins(left, top, right, bottom)
    if (lp is RelativeLayout.LayoutParams) lp.setMargins(left, top, right, bottom)
    if (lp is FrameLayout.LayoutParams) lp.setMargins(left, top, right, bottom)
    layoutParams = lp
}

/**
 * 文本
 */
fun EditText.setSelectionEnd() {
    try {
        // setSelection throws for an index outside the text, so the exception is swallowed and the
        // call becomes a no-op.
        setSelection(text.length)
    } catch (ignored: Exception) {
    }
}

fun EditText.setSelectionSafe(index: Int) {
    try {
        setSelection(index)
    } catch (ignored: Exception) {
    }
}

fun TextView.setTextIfChanged(text: CharSequence?): Boolean {
    val content = this.text?.toString()
    // A null text never clears the view, and only the string forms are compared, so a change in
    // spans alone does not count. Returns true only when setText ran.
    return if (text != null && text.toString() != content)
        setText(text).let { true }
    else false
}

fun Any?.isNotNull(): Boolean = this != null
fun Any?.isNull(): Boolean = this == null
/**
 * The getter builds a new Gson on every access, so each toJson, toMap or toSimpleMap call creates
 * its own instance.
 */
val gson: Gson get() = Gson()
fun Any.toJson(): String = gson.toJson(this)

/**
 * 整数次幂
 */
fun Int.pow(times: Int) = (0 until times).fold(1) { p, _ -> p * this }

/**
 * 判断是true字符串
 */
fun String?.isTrue(): Boolean {
    // Case-sensitive: "True" and null both give false.
    return this == "true"
}

fun Boolean?.check(): Boolean {
    return this == true
}

/**
 * 上次点击时间，存放在View的tag中
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        // When no time is stored yet the getter returns 0, so a view's first click is always far
        // past any delay and passes.
        setTag(1123460103, value)
    }

/**
 * 点击间隔，存放在View的tag中
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) {
        // When no delay is stored the getter returns -1, so clickEnable passes every click.
        setTag(1123461123, value)
    }

/**
 * 距上次点击已超过间隔时返回true，并记录本次点击时间
 */
private fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    // The time is recorded even when the click is rejected. With delay 600 and taps at T, T+500
    // and T+1000, only the first passes: the third is measured against T+500.
    val enable = currentClickTime - triggerLastTime >= triggerDelay
    triggerLastTime = currentClickTime
    return enable
}

/**
 * 点击
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // The delay is stored once, at registration, in the same slot isSerialClick writes, so a later
    // isSerialClick with a different time changes this listener's delay.
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun <T: View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}


fun <T: View> T.longClick(block: (T) -> Boolean) {
    // block's result is returned to the view as whether the long click was consumed.
    setOnLongClickListener(View.OnLongClickListener{
        block(it as T)
    })
}

fun <T: View> T.isSerialClick(time: Long = 600): Boolean {
    triggerDelay = time
    // It shares the stored last time with clickWithTrigger, so calling it inside a
    // clickWithTrigger block on the same view sees a gap near zero and reports a serial click.
    return !clickEnable()
}


fun Group.setAllOnClickListener(block: (View) -> Unit) {
    // Ids are looked up in the Group's parent, which must be a ViewGroup; ids with no matching
    // view are skipped, and each found view's existing click listener is replaced.
    referencedIds.forEach { id ->
        (this.parent as ViewGroup).findViewById<View>(id)?.setOnClickListener {
            block(it)
        }
    }
}

/**
 * 去掉小数末尾多余的0和小数点
 */
fun String.removeSuffixZero(): String {
    // Without a dot the string is returned as is, so whole numbers such as "100" keep their zeros.
    if (!contains(".")) return this
    // The first pattern removes the whole trailing run of zeros, and the second removes a dot left
    // at the end: "1.500" becomes "1.5", and "2.000" becomes "2." and then "2".
    return replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
}

fun unicodeWrap(spliceString: String, resources: Resources): String {
    return if (isRtlDirection(resources)) {
        // Wrapping happens only in RTL layouts, so spliced fragments such as numbers keep their
        // own direction inside RTL text.
        BidiFormatter
            .getInstance()
            .unicodeWrap(spliceString)
    } else {
        spliceString
    }
}

fun String?.toBigDecimalOrZero(): BigDecimal {
    // Both null and unparsable strings give zero.
    return this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun Spannable.set(subText: String, span: Any): Spannable {
    // Only the first occurrence of subText gets the span.
    val index = indexOf(subText)
    // If subText is absent, no span is set.
    if (index < 0) return this
    val end = index + subText.length
    // INCLUSIVE_EXCLUSIVE means text typed at the span's start is covered, but text typed at its
    // end is not.
    setSpan(span, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 打印日志
 */
fun Activity.log(message: String) {
    // The tag is the runtime class's simple name, so a subclass logs under its own name.
    Logger.d(javaClass.simpleName, message)
}

fun Fragment.log(message: String) {
    Logger.d(javaClass.simpleName, message)
}

fun ViewModel.log(message: String) {
    Logger.d(javaClass.simpleName, message)
}


val applicationViewModelStore: ViewModelStore by lazy {
    // The store is created on first access and held by this property, not by any fragment.
    ViewModelStore()
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factoryPromise: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Whichever fragment first requests a type creates it with its own factory; later requests get
    // that stored instance, whatever factory they pass.
    val factoryProducer = factoryPromise ?: { defaultViewModelProviderFactory }
    return createViewModelLazy(VM::class, { applicationViewModelStore }, factoryProducer = factoryProducer)
}

fun EditText.clear() {
    setText("")
}

fun String?.checkPriceLegal(empty: (() -> Unit)? = null, legal: ((String) -> Unit)? = null): Boolean {
    var price = this
    val isPrice = try {
        if (price.isNullOrEmpty()) false else {
            // Every comma becomes a dot, so "1,5" is checked and passed on as "1.5".
            if (price.contains(",")) {
                price = price.replace(",", ".")
            }
            price.toDouble() > 0.0
        }
    } catch (e: NumberFormatException) {
        false
    }
    if (isPrice && legal != null) {
        // legal receives the normalized string; empty runs for empty, unparsable or non-positive
        // input, and nothing runs when the price is valid but legal is null.
        legal(price!!)
    } else if (!isPrice) empty?.invoke()
    return isPrice
}

/**
 * 解析请求结果，成功时发送body，否则发送错误
 */
fun <T> Observable<Result<T>>.analyzeResponseToString(): Observable<T> = flatMap { result ->
    val response = result.response()
    // A missing response forwards result.error(); a failed status or a missing body goes on as the
    // response's HttpException.
    if (response != null && response.isSuccessful && response.body() != null) Observable.just(response.body()!!) else Observable.error(result.error() ?: HttpException(response!!))
}

/**
 * 加载图片，ImageView或地址为空时不加载
 */
fun ImageView?.safetyLoad(url: String?, ptions: ImageOptions = ImageLoader.config.defaultOptions) {
    // Nothing is loaded when either value is null, so the view keeps whatever image it had.
    if (this != null && url != null) {
        ImageLoader.load(url).applyOptions(ptions).into(this)
    }
}

fun ImageView?.safetyRoundedCornersLoad(url: String?, radius: Float) {
    // The radius is taken in dp and converted once for all four corners; these fresh options
    // replace ImageLoader.config.defaultOptions for this call.
    val px = radius.dpToPx
    safetyLoad(url, ImageOptions(roundedCorners = ImageOptions.RoundedCorners(px, px, px, px)))
}

fun EditText.textChange(
    setAfterTextChanged: (Editable?) -> Unit = {},
    setBeforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    setOnTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
) {
    // Each call adds another watcher, so calling it twice on one field fires both sets of
    // callbacks.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            setAfterTextChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            setBeforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setOnTextChanged(s, start, before, count)
        }
    })
}

/**
 * 节流：间隔内的重复调用被忽略，shareInterval为true时所有方法共用一个间隔
 */
@Suppress("UNCHECKED_CAST")
fun <T> T.throttle(interval: Long = 1000, shareInterval: Boolean = true): T {
    val target = this!!
    // The proxy implements only the interfaces declared directly on the receiver's class, so T
    // must be one of those interface types for the cast to succeed.
    return Proxy.newProxyInstance(target.javaClass.classLoader, target.javaClass.interfaces, object : InvocationHandler {
        // Belongs to this proxy alone; the null key is the one slot every method shares when
        // shareInterval is true.
        val lastInvokeTimes = HashMap<Method?, Long>()

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            val currentTime = System.currentTimeMillis()
            val lastTime = lastInvokeTimes[if (shareInterval) null else method] ?: 0L
            // Strictly greater: with interval 1000, a call at T passes, one at T+400 is dropped,
            // one at T+1000 is dropped, and one at T+1001 passes. Object methods such as toString
            // and hashCode go through this handler too.
            return if (currentTime - lastTime > interval) {
                lastInvokeTimes[if (!shareInterval) method else null] = currentTime
                method.invoke(target, *(args ?: arrayOf<Any?>()))
            } else {
                // A dropped call returns null, or throws when the method has a return value.
                resolveDefaultReturnValue(method)
            }
        }
    }) as T
}

/**
 * 被节流的方法只能无返回值
 */
private fun resolveDefaultReturnValue(method: Method): Any? {
    // Only the primitive void type is named "void"; every other type, including boxed
    // java.lang.Void whose name is fully qualified, makes a dropped call throw.
    if (method.returnType.name.lowercase(Locale.US) != Void::class.java.simpleName.lowercase(Locale.US)) {
        throw IllegalArgumentException("The callback with non null return value cannot be throttled correctly")
    }
    return null
}

fun Any.toMap(): Map<String, Any> {
    // The object goes through JSON and back. Gson reads untyped numbers as Double, so 5 comes back
    // as 5.0 and is formatted as "5", and fractions keep at most eight digits. Null fields are
    // left out, and nested objects stay as Gson's maps and lists.
    return gson.fromJson<Map<String, Any>>(toJson(), object : TypeToken<Map<String, Any>>() {}.type)
        .mapValues { entry ->
            when (val value = entry.value) {
                is String -> value
                is Number -> DecimalFormat("#.########", DecimalFormatSymbols(Locale.US)).format(value)
                is Boolean -> value.toString()
                else -> value
            }
        }
}

fun Any.toSimpleMap(): Map<String, String> {
    // Unlike toMap, nested maps and lists are turned back into JSON strings, so every value here
    // is a String.
    return gson.fromJson<Map<String, Any>>(toJson(), object : TypeToken<Map<String, Any>>() {}.type)
        .mapValues { entry ->
            when (val value = entry.value) {
                is String -> value
                is Number -> DecimalFormat("#.########", DecimalFormatSymbols(Locale.US)).format(value)
                is Boolean -> value.toString()
                else -> value.toJson()
            }
        }
}
