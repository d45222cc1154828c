/*
 * Supplies a list screen from the refresh_list layout, inflated through RefreshListBinding and
 * handed to the base fragment as root view.
 */
package com.binance.custody.trade.ui.zenvefen

import android.os.Bundle
import android.view.View
import app.ui.binding.RefreshListBinding
import com.veldetix.base.fragment.BaseAppFragment

class ZenveFenFundsFragment : BaseAppFragment() {

    /**
     * Names the same refresh_list layout that createViewDelegate inflates through the binding.
     */
    override var layoutResId: Int = R.layout.refresh_list

    override fun createViewDelegate(): View = RefreshListBinding.inflate(layoutInflater).root

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {

    }

    override fun work(savedInstanceState: Bundle?) {

    }


}
