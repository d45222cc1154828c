/*
 * Inflates a notification layout into this FrameLayout, then fills its tip text, link text and
 * left and right icons from XML attributes, showing each one only when its attribute is given.
 * setShowType picks one of three background drawables, drawn at alpha 21, with a matching tip text
 * color. The public setters then change text, icons, visibility and click handlers on the same
 * child views. Each lookup finds the child by id with a non-null assertion, so the layout must
 * contain all four children and the container.
 */
package com.binance.android.uikit.notification

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.binance.binance.uikit.R

/**
 * 通知消息控件
 * 1、显示模式
 *      1. 主要模式:primary
 *          alpha=21
 *
 *      2. 次级模式:secondary
 *          alpha=21
 *
 *      3. 自定义模式 userdefined
 *          alpha=21
 * 2、通知消息
 *      1. 图标位置:左右两侧显示
 *      2.左右图标可以点击---点击事件监听
 * */
class BNCNotification @JvmOverloads constructor(
    var mContext: Context,
    attributeSet: AttributeSet? = null, defStyle: Int = 0

) : FrameLayout(mContext, attributeSet, defStyle) {
    /**
     * Each child is found on first access of its getter below; the methods in this class still
     * look the views up by id each time.
     */
    private val tipTextLazy by lazy { findViewById<TextView>(R.id.uikit_notification_content_tip)!! }
    private val linkTextLazy by lazy { findViewById<TextView>(R.id.uikit_notification_content_link)!! }
    private val leftImageLazy by lazy { findViewById<ImageView>(R.id.uikit_notification_left_ic)!! }
    private val rightImageLazy by lazy { findViewById<ImageView>(R.id.uikit_notification_right_ic)!! }

    /**
     * Exposes the child views so callers can style them beyond what the setters cover.
     */
    val tipTextView: TextView get() = tipTextLazy
    val linkTextView: TextView get() = linkTextLazy
    val leftImageView: ImageView get() = leftImageLazy
    val rightImageView: ImageView get() = rightImageLazy

    init {
        // Inflation must come first, because every findViewById below, including those in
        // setShowType, asserts non-null and would throw before the layout is attached.
        LayoutInflater.from(context).inflate(R.layout.uikit_notification_layout, this)
        //获取xml参数
        context.obtainStyledAttributes(attributeSet, R.styleable.uikit_notification).apply {
            // With no showType attribute this is 0, the primary mode; setShowType runs at the end
            // of this block, before the typed array is recycled.
            val showType = getInt(R.styleable.uikit_notification_showType, 0)
            val tipText = getString(R.styleable.uikit_notification_notiTipText)
            val linkText = getString(R.styleable.uikit_notification_notiLinkText)
            val leftIcon = getDrawable(R.styleable.uikit_notification_notiLeftIc)
            val rightIcon = getDrawable(R.styleable.uikit_notification_notiRightIc)

            // An empty tip string still makes the tip visible, while the link below needs a
            // non-empty string; without an attribute, a child keeps the visibility the layout
            // gives it.
            if (tipText != null) {
                findViewById<TextView>(R.id.uikit_notification_content_tip)!!.run {
                    text = tipText
                    visibility = VISIBLE
                }
            }
            if (!linkText.isNullOrEmpty()) {
                findViewById<TextView>(R.id.uikit_notification_content_link)!!.run {
                    text = linkText
                    visibility = VISIBLE
                }
            }
            //左图标
            if (leftIcon != null) {
                findViewById<ImageView>(R.id.uikit_notification_left_ic)!!.run {
                    setImageDrawable(leftIcon)
                    visibility = VISIBLE
                }
            }
            //右图标
            if (rightIcon != null) {
                findViewById<ImageView>(R.id.uikit_notification_right_ic)!!.run {
                    setImageDrawable(rightIcon)
                    visibility = VISIBLE
                }
            }
            //显示类型
            setShowType(showType)
        }.recycle()
    }


    /**
     * 设置显示类型
     * @param type 展示类型 0:主要 1:次要 2:自定义
     */
    fun setShowType(type: Int) {
        // Any value other than 0, 1 or 2 matches no branch and leaves the background and tip color
        // as they were.
        when (type) {
            0 -> {
                // An alpha of 21 out of 255 draws the background at about 8% opacity; if the
                // drawable is not found, the background is left unchanged.
                ContextCompat.getDrawable(mContext, R.drawable.uikit_notification_bg_primary)?.run {
                    alpha = 21
                    findViewById<ConstraintLayout>(R.id.uikit_notification_container)!!.background = this
                }
                findViewById<TextView>(R.id.uikit_notification_content_tip)!!.apply {
                    // Primary mode colors the tip with the link text color.
                    setTextColor(ContextCompat.getColor(mContext, R.color.Color_TextLink))
                }
            }

            //次级模式
            1 -> {
                ContextCompat.getDrawable(mContext, R.drawable.uikit_notification_bg_secondary)?.run {
                    alpha = 21
                    findViewById<ConstraintLayout>(R.id.uikit_notification_container)!!.background = this
                }

                findViewById<TextView>(R.id.uikit_notification_content_tip)!!.apply {
                    // Secondary mode uses the primary text color and user-defined mode the
                    // secondary one, so the tip color alone tells the three modes apart.
                    setTextColor(ContextCompat.getColor(mContext, R.color.Color_PrimaryText))
                }
            }

            //自定义模式
            2 -> {
                ContextCompat.getDrawable(mContext, R.drawable.uikit_notification_bg_userdefined)?.run {
                    alpha = 21
                    findViewById<ConstraintLayout>(R.id.uikit_notification_container)!!.background = this
                }

                findViewById<TextView>(R.id.uikit_notification_content_tip)!!.apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.Color_SecondaryText))
                }
            }
        }
    }


    /**
     * 设置主要文本信息
     * ---- 点击事件默认不处理。如果开发者添加了点击事件，开发者来处理相关点击
     * @param text
     */
    fun setMainTex(text: String) {
        // Passing no callback still installs a click listener on the tip that does nothing,
        // replacing any listener set before.
        setMainTexAndClickListener(text)
    }


    /**
     * 设置主要文本信息及点击事件
     * ---- 开发者来处理相关点击事件
     * @param text
     */
    fun setMainTexAndClickListener(text: String, onClick: ((View) -> Unit)? = null) {
        findViewById<TextView>(R.id.uikit_notification_content_tip)!!.run{
            // Only the text changes; unlike the link and icon setters, this does not make the view
            // visible.
            this.text = text
        }
        // 设置点击事件
        findViewById<TextView>(R.id.uikit_notification_content_tip)!!.setOnClickListener {
            // The callback gets the tip view, found again by id when the click happens.
            onClick?.invoke(findViewById<TextView>(R.id.uikit_notification_content_tip)!!)
        }
    }

    /**
     * 设置是否显示 Link 文本
     * @param visible
     */
    fun setLinkVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden link frees its space in the layout.
        findViewById<TextView>(R.id.uikit_notification_content_link)!!.visibility = if (visible) VISIBLE else GONE
    }


    /**
     * 设置 Link 文本
     * ---- 点击事件默认不处理。如果开发者添加了点击事件，开发者来处理相关点击
     * @param text
     */
    fun setLinkTextAndClickListener(text: String, onClick: ((View) -> Unit)? = null) {
        //链接文字显示
        setLinkVisible(true)
        // The link is made visible above, so setting its text always shows it.
        findViewById<TextView>(R.id.uikit_notification_content_link)!!.run{
            this.text = text
        }
        // 设置点击事件
        findViewById<TextView>(R.id.uikit_notification_content_link)!!.setOnClickListener {
            // A null onClick still replaces any earlier listener with one that does nothing.
            onClick?.invoke(findViewById<TextView>(R.id.uikit_notification_content_link)!!)
        }
    }

    /**
     * 设置是否显示 左侧图标
     * @param visible
     */
    fun setLeftIconVisible(visible: Boolean) {
        // Hiding uses GONE, so the icon's space is freed.
        findViewById<ImageView>(R.id.uikit_notification_left_ic)!!.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置左侧 Icon
     * @param iconRes icon 图标
     */
    fun setLeftIconAndClickListener(iconRes: Int, onClick: ((View) -> Unit)? = null) {
        //左侧Icon
        setLeftIconVisible(true)
        findViewById<ImageView>(R.id.uikit_notification_left_ic)!!.run {
            // The icon is shown before its image is set, and its click listener is replaced
            // afterwards.
            setImageResource(iconRes)
        }
        // 设置点击事件
        findViewById<ImageView>(R.id.uikit_notification_left_ic)!!.setOnClickListener {
            onClick?.invoke(findViewById<ImageView>(R.id.uikit_notification_left_ic)!!)
        }
    }

    /**
     * Shows the left icon and, because no callback is passed, gives it a click listener that does
     * nothing.
     */
    fun setLeftIcon(iconRes: Int) {
        setLeftIconVisible(true)
        setLeftIconAndClickListener(iconRes)
    }

    /**
     * 设置是否显示 右侧图标
     * @param visible
     */
    fun setRightIconVisible(visible: Boolean) {
        // Works like setLeftIconVisible, for the right icon.
        findViewById<ImageView>(R.id.uikit_notification_right_ic)!!.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置右侧 Icon
     * @param iconRes icon 图标
     */
    fun setRightIconAndClickListener(iconRes: Int, onClick: ((View) -> Unit)? = null) {

        //右侧Icon
        setRightIconVisible(true)
        // Mirrors setLeftIconAndClickListener: the icon is made visible, then gets its image and a
        // new listener.
        findViewById<ImageView>(R.id.uikit_notification_right_ic)!!.run {
            setImageResource(iconRes)
        }
        // 设置点击事件
        findViewById<ImageView>(R.id.uikit_notification_right_ic)!!.setOnClickListener {
            // The callback gets the right icon view, found again by id when the click happens.
            onClick?.invoke(findViewById<ImageView>(R.id.uikit_notification_right_ic)!!)
        }
    }


}
