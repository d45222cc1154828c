/*
 * Inflates a search bar layout into this FrameLayout, binds its input, container and cancel views,
 * and applies the styled attributes for hint, IME action label, cancel text, cancel visibility,
 * wrap height and background. A text watcher shows the clear icon while the input holds text and
 * makes it INVISIBLE otherwise. Tapping the clear icon empties the input and then calls
 * searchClearCallBack, while tapping cancel calls searchCancelCallBack. Both click handlers call
 * ViewTracker.track first and ClickTrace.end in a finally block. The callbacks are read at click
 * time, so they can be assigned at any point after construction.
 */
package com.binance.android.uikit.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.binance.binance.uikit.R

import app.tracing.ClickTrace
import app.tracing.ViewTracker

public class BNCSearchBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Assigned in init(), which the init block runs during construction, so these are set before any
   * caller can read them.
   */
  lateinit var searchContainer: LinearLayout
  lateinit var searchInputEditView: EditText
  lateinit var searchCancelButton: TextView
  /**
   * Receives the cancel button view. While null, a cancel tap does only the tracking calls.
   */
  var searchCancelCallBack: ((View) -> Unit)? = null
  /**
   * Receives the clear icon view, and is called only after the input has already been emptied.
   */
  var searchClearCallBack: ((View) -> Unit)? = null

  init {
    init(context, attrs, defStyleAttr)
  }

  fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
    // Inflating with this as the root attaches the layout as a child, which is what lets the
    // findViewById calls below resolve the ids.
    LayoutInflater.from(context).inflate(R.layout.uikit_search, this)
    searchContainer = findViewById<LinearLayout>(R.id.uikit_search_input)!!
    searchInputEditView = findViewById<EditText>(R.id.uikit_search_edit)!!
    searchCancelButton = findViewById<TextView>(R.id.uikit_search_cancel)!!
    val a = context.obtainStyledAttributes(attrs, R.styleable.BNCSearchBar)
    // getResourceId returns 0 when an attribute is absent, and the != 0 checks below then keep the
    // layout's own hint, label and cancel text.
    val hintText = a.getResourceId(R.styleable.BNCSearchBar_searchHint, 0)
    val imeLabelText = a.getResourceId(R.styleable.BNCSearchBar_imeActionLabel, 0)
    val cancelText = a.getResourceId(R.styleable.BNCSearchBar_cancelText, 0)
    val cancelHide = a.getBoolean(R.styleable.BNCSearchBar_cancelHide, false)

    val wrapHeight = a.getBoolean(R.styleable.BNCSearchBar_wrapHeight, false)
    // Only the container's height is replaced, and its width is left as the layout defines it.
    if (wrapHeight) {
      val layoutParams = findViewById<LinearLayout>(R.id.uikit_search_container)!!.layoutParams
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      findViewById<LinearLayout>(R.id.uikit_search_container)!!.layoutParams = layoutParams
    }

    // Falls back to Color_CardBg when no background_color attribute is given.
    val backgroundColor =
        a.getResourceId(R.styleable.BNCSearchBar_background_color, R.color.Color_CardBg)
    findViewById<LinearLayout>(R.id.uikit_search_container)!!.setBackgroundResource(backgroundColor)

    if (hintText != 0) {
      findViewById<EditText>(R.id.uikit_search_edit)!!.setHint(hintText)
    }

    if (imeLabelText != 0) {
      // The label is bound to IME_ACTION_SEARCH, so it applies to the search action key.
      findViewById<EditText>(R.id.uikit_search_edit)!!.setImeActionLabel(context.getString(imeLabelText),EditorInfo.IME_ACTION_SEARCH)
    }

    findViewById<EditText>(R.id.uikit_search_edit)!!.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // Runs after every edit, including setText("") from the clear tap, so clearing also hides
      // the icon. INVISIBLE keeps the icon's space, which means the input width does not shift.
      override fun afterTextChanged(s: Editable?) {
        val searchClearCancelButton =
                findViewById<ImageView>(R.id.uikit_search_input_clear)
        searchClearCancelButton?.let {
          val searchText = findViewById<EditText>(R.id.uikit_search_edit)!!.text
          if (searchText?.isNotEmpty() == true) {
            it.visibility = View.VISIBLE
          } else {
            it.visibility = View.INVISIBLE
          }
        }
      }
    })


    if (cancelText != 0) {
      findViewById<TextView>(R.id.uikit_search_cancel)!!.setText(cancelText)
    }

    findViewById<ImageView>(R.id.uikit_search_input_clear)!!.setOnClickListener {
      ViewTracker.track(it)
      try {
        // Emptying the text fires afterTextChanged first, so the icon is already hidden when the
        // callback runs.
        findViewById<EditText>(R.id.uikit_search_edit)!!.setText("")
        // The outer it is the clear icon view, so that view is what the callback receives.
        searchClearCallBack?.let {callback-> callback(it)}
      } finally {
        ClickTrace.end(ClickTrace.Action.Clicked)
      }
    }

    findViewById<TextView>(R.id.uikit_search_cancel)!!.setOnClickListener { v ->
      ViewTracker.track(v)
      try {
        searchCancelCallBack?.let {cancelCallback -> cancelCallback(v) }
      } finally {
        ClickTrace.end(ClickTrace.Action.Clicked)
      }
    }

    // GONE removes the cancel button from layout entirely, so the search input can use its space.
    if (cancelHide) {
      searchCancelButton.visibility = View.GONE
    } else {
      searchCancelButton.visibility = View.VISIBLE
    }

  }


}
