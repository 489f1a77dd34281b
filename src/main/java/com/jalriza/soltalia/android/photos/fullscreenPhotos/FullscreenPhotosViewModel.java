/*
 * Holds state for a full-screen photo view: a repository reference, a mutable selected index and
 * two state flows that start as an empty list and position 0.
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos;

import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository;

import soltalia.android.architecture.jetpack.viewmodel.ViewModel;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FullscreenPhotosViewModel extends ViewModel<Object> {
    /**
     * Plain mutable int rather than a flow, so collectors of the flows below see no change when it
     * is written.
     */
    public int selectedIndex;
    public final PrivatePhotosManagementRepository repository;
    public final MutableStateFlow photos;
    public final MutableStateFlow currentPosition;

    public FullscreenPhotosViewModel(PrivatePhotosManagementRepository privatePhotosManagementRepository) {
        this.repository = privatePhotosManagementRepository;
        // EmptyList.INSTANCE gives the flow an initial value before any photos are set.
        this.photos = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.currentPosition = StateFlowKt.MutableStateFlow(0);
    }
}
