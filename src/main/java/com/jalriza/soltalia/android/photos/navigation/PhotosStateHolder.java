package com.jalriza.soltalia.android.photos.navigation;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.a0_2;
import kotlinx.coroutines.flow.p_2;
import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

import u6.ActionSource;
import u6.ActionDispatcher;

public final class PhotosStateHolder implements ActionSource<PhotosAction>, ActionDispatcher<PhotosAction> {

    /**
     * Emitted actions are buffered here and exposed as a read-only stream through events.
     */
    public final t_2<PhotosAction> eventChannel = u_2.a(0, 2, null, 5);

    public final p_2<PhotosAction> events = new p_2<>(eventChannel);

    /**
     * Starts as null until a SetPrivatePhotosSlider action arrives.
     */
    public final StateFlowImpl selectedPhotos = a0_2.a(null);

    public final StateFlowImpl selectedItem = a0_2.a(null);

    /**
     * Starts as an empty string and holds the last username from UpdateMemberUsername.
     */
    public final StateFlowImpl message = a0_2.a("");

    @Override
    public p_2<PhotosAction> getEvents() {
        return events;
    }


    @Override
    public void dispatch(PhotosAction action) {
        // State is updated before the action is emitted, so a collector reacting to the event
        // already sees the new state.
        PhotosAction.Action a = action.getAction();

        if (a instanceof PhotosAction.Action.SetPublicPhotosSlider) {
            selectedItem.setValue(((PhotosAction.Action.SetPublicPhotosSlider) a).visuals);
        } else if (a instanceof PhotosAction.Action.SetPrivatePhotosSlider) {
            selectedPhotos.setValue(((PhotosAction.Action.SetPrivatePhotosSlider) a).visuals);
        } else if (a instanceof PhotosAction.Action.UpdateMemberUsername) {
            message.setValue(((PhotosAction.Action.UpdateMemberUsername) a).username);
        }

        // Every action is emitted, including those that changed no state.
        eventChannel.g(action);
    }

    @Override
    public StateFlowImpl getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public StateFlowImpl getMessage() {
        return message;
    }

    @Override
    public StateFlowImpl getSelectedItem() {
        return selectedItem;
    }
}
