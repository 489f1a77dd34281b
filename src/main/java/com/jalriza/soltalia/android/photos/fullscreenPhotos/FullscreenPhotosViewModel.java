package com.jalriza.soltalia.android.photos.fullscreenPhotos;

import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository;

import soltalia.android.architecture.jetpack.viewmodel.ViewModel;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.a0_2;

/**
 * Holds the photo list and pager position for the fullscreen viewer.
 */
public final class FullscreenPhotosViewModel extends ViewModel<Object> {
    public int selectedIndex;
    public final PrivatePhotosManagementRepository repository;
    public final StateFlowImpl photos;
    public final StateFlowImpl currentPosition;

    public FullscreenPhotosViewModel(PrivatePhotosManagementRepository privatePhotosManagementRepository) {
        this.repository = privatePhotosManagementRepository;
        // Starts with an empty list so observers get a value before data arrives.
        this.photos = a0_2.a(EmptyList.INSTANCE);
        // Position starts at the first photo.
        this.currentPosition = a0_2.a(0);
    }
}
