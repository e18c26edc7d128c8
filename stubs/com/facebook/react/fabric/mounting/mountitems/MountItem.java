// Stand-in for React Native's Fabric MountItem: only the members this project calls.
package com.facebook.react.fabric.mounting.mountitems;

import unnamed.MountItemContext;

public interface MountItem {
    /**
     * Takes a MountItemContext in this stub, where React Native's MountItem.execute takes a
     * MountingManager.
     */
    void execute(MountItemContext context);

    int getSurfaceId();
}
