package com.zalmeza.android.fpjs_pro_internal

import device.SharedEntriesKey
import device.RemainingEntriesKey
import device.CommonEntriesKey
import com.zalmeza.android.fingerprint.info_providers.e_2

/**
 * Builds three maps: a, the pairs found in every list, and each list with those removed.
 */
internal class ListDiffMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val listDiff = p1 as e_2
        // toMap keeps the last value for a repeated first element.
        val union = listDiff.a.toMap()
        val lists = listDiff.b
        val listSize = lists.size
        // Identical pairs are grouped, so the group size counts every occurrence across all lists.
        val groups = lists.flatten().groupBy { it }

        // Pairs found in every list are reported once and stripped from each list
        val filtered = groups.filterValues { it.size == listSize }
        // Removal matches on the whole pair, so only pairs found in every list are dropped.
        // With [(a,1),(b,2)] and [(a,1),(c,3)], pair (a,1) is removed and the lists leave {b=2} and
        // {c=3}.
        val fpsStringBuilder = filtered.keys.toSet()

        val mutableLists = ArrayList<MutableList<Pair<String, String>>>(lists.size)
        for (list in lists) {
            val innerList = mutableListOf<Pair<String, String>>()
            for (item in list) {
                if (!fpsStringBuilder.contains(item)) {
                    innerList.add(item)
                }
            }
            mutableLists.add(innerList)
        }

        // For the example above this map is {a=1}.
        val intersection = filtered.keys.toMap()
        val diff = mutableLists.map { it.toMap() }
        return mapOf(
            CommonEntriesKey.key() to union,
            SharedEntriesKey.key() to intersection,
            RemainingEntriesKey.key() to diff
        )
    }
}
