// Stand-in for the Baidu map SDK's MapStatusUpdate (where the map is centred and how far it is zoomed); no registry
// serves the SDK.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    public final LatLng target;
    public final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
