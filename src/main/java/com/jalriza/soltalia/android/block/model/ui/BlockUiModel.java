package com.jalriza.soltalia.android.block.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;

public final class BlockUiModel {
    /**
     * Public and final; set once in the constructor.
     */
    public final ResourceHelper helper;

    public BlockUiModel(ResourceHelper helper) {
        this.helper = helper;
    }
}
