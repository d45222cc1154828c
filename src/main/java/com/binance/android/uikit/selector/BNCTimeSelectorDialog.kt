/*
 * Shows a bottom-sheet dialog with two wheels for picking an hour and a minute inside a start–end
 * time window, and reports the pick as "HH:mm". The caller registers a view-created listener
 * before showing it. Once the view exists, the caller uses setCancel, setConfirm and setRange or
 * setTimeRange, since these all call requireView. setRange fills the shared hourList and
 * minuterList, which back both wheel adapters and are read on confirm. Moving the hour wheel
 * rebuilds the minute list so that the first and last hours only offer minutes inside the window.
 */
package com.binance.android.uikit.selector

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import com.binance.binance.uikit.R
import com.contrarywind.view.WheelView
import anim.SheetAnimations
import ui.select.SelectListAdapter
import app.wheel.ItemSelectedListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class BNCTimeSelectorDialog : AppCompatDialogFragment() {
    /**
     * Used only to format today's date, which becomes the prefix that lets bare "HH:mm" strings be
     * parsed by dateTimeFormat.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    val cancelView: AppCompatTextView?
        get() = view?.findViewById(R.id.uikit_selector_cancel)

    val confirmView: AppCompatTextView?
        get() = view?.findViewById(R.id.uikit_selector_confirm)

    val hourWheelView: WheelView?
        get() = view?.findViewById(R.id.uikit_time_selector_hour)

    val minuteWheelView: WheelView?
        get() = view?.findViewById(R.id.uikit_time_selector_minute)

    /**
     * Copied into the window attributes in onStart.
     */
    private var dimAmount: Float = 0.5f
    private var viewCreateListener: ((cancelView: View, hourWheelView: View, minuteWheelView: View, confirmView: View) -> Unit)? =
        null

    /**
     * The same list instances are handed to SelectListAdapter and changed in place, so each
     * wheel's currentItem indexes straight into them.
     */
    private var hourList = LinkedList<String>()
    private var minuterList = LinkedList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BNCLoadingDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.uikit_layout_time_selector, container, false)
        // If inflation gave no layout params, fresh ones are created so the sheet still spans the
        // full width and wraps its height.
        view.layoutParams = view.layoutParams?.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        } ?: ViewGroup.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        view.startAnimation(SheetAnimations.getSheetAnimation(view.context))
        return view
    }

    override fun onStart() {
        super.onStart()
        // The attributes object is edited and then written back on the following line, because the
        // window only applies changes when its attributes are set.
        val params = dialog?.window?.attributes.apply {
            this?.dimAmount = this@BNCTimeSelectorDialog.dimAmount
            this?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            this?.windowAnimations = R.style.UIKitBottomDialog
            this?.height = WindowManager.LayoutParams.WRAP_CONTENT
            this?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = params

        // Wheel styling happens here rather than in onCreateView, so it is repeated each time the
        // dialog starts.
        requireView().findViewById<WheelView>(R.id.uikit_time_selector_hour).apply {
            ResourcesCompat.getFont(context, R.font.plex_regular)
                ?.let { typeface ->
                    setTypeface(typeface)
                }
            setGravity(Gravity.CENTER)
            setCyclic(false)
            setTextSize(16f)
            setTextColorCenter(ContextCompat.getColor(context, R.color.Color_PrimaryText))
            setTextColorOut(Color.parseColor("#848E9C"))
            setLineSpacingMultiplier(2.2f)
            setItemsVisibleCount(6)
        }

        requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute).apply {
            ResourcesCompat.getFont(context, R.font.plex_regular)
                ?.let { typeface ->
                    setTypeface(typeface)
                }
            setGravity(Gravity.CENTER)
            setCyclic(false)
            setTextSize(16f)
            setTextColorOut(Color.parseColor("#848E9C"))
            setTextColorCenter(ContextCompat.getColor(context, R.color.Color_PrimaryText))
            setLineSpacingMultiplier(2.2f)
            setItemsVisibleCount(6)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four views are passed to the listener as soon as the layout exists, which is the
        // first point where the require-view setters below can be called.
        context?.let { context ->
            viewCreateListener?.invoke(
                view.findViewById(R.id.uikit_selector_cancel),
                view.findViewById(R.id.uikit_time_selector_hour),
                view.findViewById(R.id.uikit_time_selector_minute),
                view.findViewById(R.id.uikit_selector_confirm)
            )
        }
    }

    fun setCancel(cancelText: String, listener: View.OnClickListener) {
        // Throws if called before the dialog view has been created.
        requireView().findViewById<TextView>(R.id.uikit_selector_cancel)!!.text = cancelText
        requireView().findViewById<AppCompatTextView>(R.id.uikit_selector_cancel)!!
            .setOnClickListener(listener)
    }

    fun setConfirm(confirmText: String, listener: (value: String) -> Unit) {
        requireView().findViewById<TextView>(R.id.uikit_selector_confirm)!!.text = confirmText
        requireView().findViewById<AppCompatTextView>(R.id.uikit_selector_confirm)!!
            .setOnClickListener { clickedView ->
                val event = ClickTrace.Event.Clicked
                ViewTracker.trackClick(clickedView)
                try {
                    // Indexes are read from the wheels at click time, so the result reflects the
                    // most recent setRange and any minute-list rebuild.
                    with(hourList) {
                        val hour = get(requireView().findViewById<WheelView>(R.id.uikit_time_selector_hour).currentItem)
                        val minute = minuterList[requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute).currentItem]
                        listener.invoke("$hour:$minute")
                    }
                } finally {
                    // The trace event is finished even if reading a list index throws.
                    ClickTrace.finish(event)
                }
            }
    }

    /**
     * Parses the three "HH:mm" strings against today's date and keeps only their hour and minute
     * fields. For example, start "09:30", end "11:15" and show "10:45" give sYear=9, sMonth=30,
     * eYear=11, eMonth=15, dYear=10 and dMonth=45.
     */
    @Throws(ParseException::class)
    fun setRange(showTime: String, startTime: String, endTime: String) {
        val today = dateFormat.format(Date(System.currentTimeMillis()))

        val startPeriod: Calendar = Calendar.getInstance()
        startPeriod.time = dateTimeFormat.parse("$today $startTime")
        val sYear = startPeriod.get(Calendar.HOUR_OF_DAY)
        val sMonth = startPeriod.get(Calendar.MINUTE)

        val endPeriod: Calendar = Calendar.getInstance()
        endPeriod.time = dateTimeFormat.parse("$today $endTime")
        val eYear = endPeriod.get(Calendar.HOUR_OF_DAY)
        val eMonth = endPeriod.get(Calendar.MINUTE)

        val showPeriod = Calendar.getInstance()
        showPeriod.time = dateTimeFormat.parse("$today $showTime")
        val dYear = showPeriod.get(Calendar.HOUR_OF_DAY)
        val dMonth = showPeriod.get(Calendar.MINUTE)

        // Within a single hour the minutes stay sMonth..eMonth. Across several hours they open to
        // 00..59, except that the start hour begins at sMonth and the end hour stops at eMonth. In
        // the example, hour 10 gives 00..59.
        var startMonth = sMonth
        var endMonth = eMonth
        if (eYear > sYear) {
            startMonth = 0
            endMonth = 59
            if (dYear == sYear) {
                startMonth = sMonth
            } else if (dYear == eYear) {
                endMonth = eMonth
            }
        }

        hourList.clear()
        minuterList.clear()
        // Values are zero-padded to two digits, so the example yields hours "09", "10" and "11"
        // and minutes "00".."59".
        for (i in sYear..eYear) {
            hourList.add(String.format("%02d", i))
        }
        for (j in startMonth..endMonth) {
            minuterList.add(String.format("%02d", j))
        }

        // The wheels are positioned by matching the padded shown hour and minute text. In the
        // example this gives hour index 1 and minute index 45.
        requireView().findViewById<WheelView>(R.id.uikit_time_selector_hour)
            .currentItem = hourList.indexOfFirst { it == String.format("%02d", dYear) }
        requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute)
            .currentItem = minuterList.indexOfFirst { it == String.format("%02d", dMonth) }

        requireView().findViewById<WheelView>(R.id.uikit_time_selector_hour)
            .adapter = SelectListAdapter(hourList)

        requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute)
            .adapter = SelectListAdapter(minuterList)

        // The listener captures startMonth and endMonth and reassigns them on every hour change.
        requireView().findViewById<WheelView>(R.id.uikit_time_selector_hour)
            .setOnItemSelectedListener(object : ItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // A single-hour list keeps the minute range set by setRange.
                    if (hourList.size > 1) {
                        // In the example, index 2 (hour "11") gives minutes 00..15 and index 0
                        // (hour "09") gives 30..59; hour "10" gives 00..59.
                        if (index == hourList.size - 1) {
                            startMonth = 0
                            endMonth = eMonth
                        } else if (index == 0) {
                            startMonth = sMonth
                            endMonth = 59
                        } else {
                            startMonth = 0
                            endMonth = 59
                        }
                        // The old minute text is read before the list is cleared, so the same
                        // minute can be selected again in the new list. If that minute is outside
                        // the new bounds, the nearest bound is selected instead.
                        val currentMinute = minuterList[requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute).currentItem]
                        minuterList.clear()
                        for (month in startMonth..endMonth) {
                            minuterList.add(String.format("%02d", month))
                        }
                        requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute)
                            .adapter = SelectListAdapter(minuterList)
                        // Zero-padded strings compare in numeric order. Minute "45" is not in
                        // 00..15 and is not below "00", so the last item, "15", is chosen; minute
                        // "10" in 30..59 falls below "30", so index 0 is chosen.
                        requireView().findViewById<WheelView>(R.id.uikit_time_selector_minute)
                            .currentItem = minuterList.indexOf(currentMinute).let { found ->
                                if (found >= 0) found
                                else if (currentMinute < minuterList.first()) 0
                                else minuterList.size - 1
                            }
                    }
                }
            })
    }

    /**
     * Any exception from setRange, such as a parse error or a missing view, is logged here and not
     * rethrown.
     */
    fun setTimeRange(showTime: String, startTime: String, endTime: String) {
        try {
            setRange(showTime, startTime, endTime)
        } catch (e: Exception) {
            Log.e("BNCTimeSelectorDialog", "setTimeRange has an error")
        }
    }

    /**
     * @param listener dialog创建监听
     *
     */
    fun setViewCreateListener(listener: (cancelView: View, hourWheelView: View, minuteWheelView: View, confirmView: View) -> Unit) {
        // Must be set before the dialog view is created, since onViewCreated is the only place it
        // is invoked.
        viewCreateListener = listener
    }
}
