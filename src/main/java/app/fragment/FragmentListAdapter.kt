/*
 * Supplies a ViewPager2 with the fragments held in the given list, returning the same pre-built
 * instance for each position, so positions and item count follow the list as it stands.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.base.BaseActivity

class FragmentListAdapter(fragment: Fragment, val fragments: ArrayList<BaseSearchFragment<*>>) : 
    FragmentStateAdapter(fragment) {
    
    override fun createFragment(position: Int): Fragment = fragments[position]
    
    override fun getItemCount(): Int = fragments.size
}
