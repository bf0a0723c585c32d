/*
 * Supplies the two pages of the initial flow: the first page, then a success page. instantiateItem
 * and destroyItem keep registeredFragments matched to the fragments that are currently attached,
 * and getItemPosition returns POSITION_NONE so that notifyDataSetChanged rebuilds both pages.
 */
package app.collector.ua.view.adapter.pager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.collector.ua.view.fragment.initial.FirstInitialFragment
import app.collector.ua.view.fragment.initial.SuccessInitialFragment

class ViewPagerInitialAdapter(
    private var context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    private val NUM_ITEMS = 2

    internal var registeredFragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Registering the fragment the superclass returns also covers one that FragmentManager
        // restored without calling getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    /**
     * This has an entry only while the page at that position is instantiated.
     */
    fun getRegisteredFragment(position: Int): Fragment {
        return registeredFragments.get(position)
    }

    /**
     * Any position other than 1 gives the first page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FirstInitialFragment.newInstance(context)
            1 -> SuccessInitialFragment.newInstance(context)
            else -> FirstInitialFragment.newInstance(context)
        }
    }

    override fun getItemPosition(instance: Any): Int {
        return POSITION_NONE
    }

}
