/*
 * Supplies the main pager's three pages in a fixed order: black list, history and tips, each with
 * a title from string resources. instantiateItem and destroyItem keep registeredFragments in step
 * with the fragments the pager currently has, so getRegisteredFragment can return the live
 * fragment at a position. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * makes the pager treat every page as changed.
 */
package app.collector.ua.view.adapter.pager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.collector.ua.R
import app.collector.ua.view.fragment.BlackListFragment
import app.collector.ua.view.fragment.HistoryFragment
import app.collector.ua.view.fragment.TipsFragment

class ViewPagerAdapter(
    private var context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    private val NUM_ITEMS = 3

    /**
     * Maps each position to its live fragment; only instantiateItem adds entries and only
     * destroyItem removes them.
     */
    internal var registeredFragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment that FragmentManager has already restored instead
        // of calling getItem, so registering here also records that instance.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    /**
     * This has an entry only for positions the pager currently has instantiated.
     */
    fun getRegisteredFragment(position: Int): Fragment {
        return registeredFragments.get(position)
    }

    /**
     * getCount limits positions to 0 to 2; any other position falls back to the black list page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> BlackListFragment.newInstance(context)
            1 -> HistoryFragment.newInstance(context)
            2 -> TipsFragment.newInstance(0, "")
            else -> {
                BlackListFragment.newInstance(context)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.tab_black_list)
            1 -> context.getString(R.string.tab_history)
            2 -> context.getString(R.string.tab_advice)
            else -> null
        }
    }

    override fun getItemPosition(instance: Any): Int {
        return POSITION_NONE
    }

}
