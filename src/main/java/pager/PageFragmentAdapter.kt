package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base of the view pagers whose pages are fragments of the hosting [fragment].
 */
abstract class PageFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
