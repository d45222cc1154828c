/*
 * Backs a ViewPager2 with a replaceable list of Fragment instances. setFragmentsAndUpdate checks
 * the new list against fragmentList, diffs it against the old list, swaps the list in, rebuilds
 * itemIds and then dispatches the diff. Ids come from each fragment's hashCode, and containsItem
 * answers from itemIds.
 */
package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.logging.Logger

open class DynamicFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val tag = "DynamicFragmentStateAdapter"
    /**
     * Ids of the current fragments, rebuilt on each update and read by containsItem.
     */
    private val itemIds = arrayListOf<Long>()
    val fragmentList = arrayListOf<Fragment>()

    /**
     * An empty new list returns false, so it never clears the pages; otherwise a size change or
     * any positional mismatch by equals triggers an update.
     */
    private fun isNeedUpdate(changed: List<Fragment>): Boolean {
        return when {
            changed.isEmpty() -> false
            changed.size != fragmentList.size -> true
            else -> {
                for (i in 0 until fragmentList.size) {
                    if (fragmentList[i] != changed[i]) {
                        return true
                    }
                }
                false
            }
        }
    }

    /**
     * The same fragment instance keeps the same id across updates.
     */
    private fun itemId(fragment: Fragment): Long = fragment.hashCode().toLong()

    private fun updateFragmentItemId() {
        fragmentList.forEach {
            val itemId = itemId(it)
            if (!itemIds.contains(itemId)) {
                itemIds.add(itemId)
            }
        }
    }

    override fun containsItem(itemId: Long) = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    override fun getItemCount(): Int = fragmentList.size

    override fun getItemId(position: Int): Long = itemId(fragmentList[position])

    fun setFragmentsAndUpdate(fragments: List<Fragment>) {
        try {
            if (isNeedUpdate(fragments)) {
                Logger.d(tag, "setFragmentsAndUpdate:${fragments.size}")
                val result =
                    DiffUtil.calculateDiff(
                        FragmentDiffCallback(
                            fragments,
                            fragmentList
                        )
                    )
                // The list and ids are replaced before dispatch so callbacks from the diff read
                // the new items.
                fragmentList.clear()
                fragmentList.addAll(fragments)
                itemIds.clear()
                updateFragmentItemId()
                result.dispatchUpdatesTo(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(tag, Unit.toString())
        }
    }

    class FragmentDiffCallback(
        private val newFragments: List<Fragment>,
        private val oldFragments: List<Fragment>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldFragments.size

        override fun getNewListSize(): Int = newFragments.size

        /**
         * Matching by class simple name treats two pages of one class as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldFragments[oldItemPosition]::class.java.simpleName == newFragments[newItemPosition]::class.java.simpleName

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldFragments[oldItemPosition] == newFragments[newItemPosition]
    }
}
