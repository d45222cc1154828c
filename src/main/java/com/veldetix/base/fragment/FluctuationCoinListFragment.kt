/*
 * Abstract fragment that requires subclasses to apply a SortField through updateSortType and adds
 * nothing else to BaseAppFragment.
 */
package com.veldetix.base.fragment

import app.model2.SortField

abstract class FluctuationCoinListFragment : BaseAppFragment() {

    companion object {}

    abstract fun updateSortType(sortType: SortField)
}
