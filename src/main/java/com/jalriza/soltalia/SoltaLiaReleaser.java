package com.jalriza.soltalia;

import holders.ResourceHolder;

import resources.ResourceReleaser;

public final class SoltaLiaReleaser implements ResourceHolder.Releaser {

    /**
     * Releases in argument order; if one release throws, the later resources are not released.
     */
    public static void releaseAll(ResourceReleaser.Resource first, ResourceReleaser.Resource second,
            ResourceReleaser.Resource third, ResourceReleaser.Resource fourth,
            ResourceReleaser.Resource fifth) {
        ResourceReleaser.release(first);
        ResourceReleaser.release(second);
        ResourceReleaser.release(third);
        ResourceReleaser.release(fourth);
        ResourceReleaser.release(fifth);
    }
}
