/*
 * Names the two member layouts; isListView tells list apart from grid.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui

enum class MemberViewOption {
  LIST_VIEW, GRID_VIEW;

  val isListView: Boolean
    get() = this == LIST_VIEW
}
