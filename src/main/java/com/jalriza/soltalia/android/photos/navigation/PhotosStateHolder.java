/*
 * Holds the photo screens' shared selection state and relays every dispatched action as a one-off
 * event. dispatch first writes the payload of the three slider and username actions into the
 * matching state flow. It then offers the action on a small buffer that collectors read through
 * events; other action kinds are only relayed. The state flows start as null, null and an empty
 * string, and the getters hand out the same mutable flows, so callers can also write them
 * directly.
 */
package com.jalriza.soltalia.android.photos.navigation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import action.ActionSource;
import action.ActionDispatcher;

public final class PhotosStateHolder implements ActionSource, ActionDispatcher {

    /**
     * No replay and room for two undelivered events; tryEmit never suspends, so with two events
     * still waiting a new action is not emitted.
     */
    public final MutableSharedFlow<PhotosAction> eventChannel = SharedFlowKt.MutableSharedFlow(0, 2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public final SharedFlow<PhotosAction> events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(eventChannel);

    public final MutableStateFlow selectedPhotos = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow selectedItem = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow message = StateFlowKt.MutableStateFlow("");

    @Override
    public SharedFlow<PhotosAction> getEvents() {
        return events;
    }


    @Override
    public void dispatch(PhotosAction action) {
        PhotosAction.Action a = action.getAction();

        if (a instanceof PhotosAction.Action.SetPublicPhotosSlider) {
            selectedItem.setValue(((PhotosAction.Action.SetPublicPhotosSlider) a).getVisuals());
        } else if (a instanceof PhotosAction.Action.SetPrivatePhotosSlider) {
            selectedPhotos.setValue(((PhotosAction.Action.SetPrivatePhotosSlider) a).getVisuals());
        } else if (a instanceof PhotosAction.Action.UpdateMemberUsername) {
            message.setValue(((PhotosAction.Action.UpdateMemberUsername) a).getUsername());
        }

        // This runs after the state write, so a collector reacting to the event already reads the
        // new value.
        eventChannel.tryEmit(action);
    }

    @Override
    public MutableStateFlow getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public MutableStateFlow getMessage() {
        return message;
    }

    @Override
    public MutableStateFlow getSelectedItem() {
        return selectedItem;
    }
}
