package com.veldetix.launcher.model

/**
 * One line of a process step: the dot icon beside it, its text, whether a tap on it opens more,
 * and an optional icon after the text (0 for none).
 */
data class ProcessStepContentItem(
    var contentDotResId: Int,
    val content: String,
    val contentClickable: Boolean = false,
    val contentResId: Int = 0
)
