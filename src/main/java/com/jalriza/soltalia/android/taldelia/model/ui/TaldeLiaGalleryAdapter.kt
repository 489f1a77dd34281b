/*
 * Shows each profile in the card stack as a photo gallery. Lists come in through submitList and
 * are diffed with DiffableItemCallback. Each card inflates item_speed_match_gallery into a
 * GalleryViewHolder, and the binding step fills its photoGallery with that profile's photos.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.openrelationship.main.R
import app.taldelia.binding.AbstractPhotoGalleryBinding
import diff.DiffableItemCallback
import viewholder.GalleryViewHolder

class TaldeLiaGalleryAdapter :
    ListAdapter<TaldeLiaProfileVisual, RecyclerView.ViewHolder>(DiffableItemCallback<TaldeLiaProfileVisual>()) {

    /**
     * Reads the count from the list that was last submitted.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GalleryViewHolder<AbstractPhotoGalleryBinding> {
        return DataBindingUtil.inflate<AbstractPhotoGalleryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_speed_match_gallery,
            parent,
            false
        ).let {
            GalleryViewHolder(it)
        }.apply {
            // Holders are marked not recyclable, so a card's view is not reused for another
            // profile.
            setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoListHolder =
            (holder as GalleryViewHolder<*>).binding

        (photoListHolder as? AbstractPhotoGalleryBinding)?.run {
            // Loads the photos of the profile at this adapter position.
            photoGallery.setListPhotos(getItem(position).photos)
        }
    }
}
