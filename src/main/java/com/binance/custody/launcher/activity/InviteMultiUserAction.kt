/*
 * Footer button callback that opens the multi-user invite route through ARouter.
 */
package com.binance.custody.launcher.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter as AppRouter

object InviteMultiUserAction: (View) -> Unit {
    override fun invoke(v: View) {
        AppRouter.getInstance().build("/launcher/invitemultiuser").navigation()
    }
}
