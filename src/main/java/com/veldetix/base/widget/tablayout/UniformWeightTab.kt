/*
 * Gives every tab the same weight, 1, so the tabs share the width equally.
 */
package com.veldetix.base.widget.tablayout

import android.content.Context

/**
 * Tab 平分父容器宽度
 */
class UniformWeightTab(i: Int) : XTabLayout.LayoutDescriber(i, 3) {
    override fun getTabWeight(context: Context, i: Int): Float {
        return 1f
    }
}
