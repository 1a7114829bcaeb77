// Stand-in for the Baidu map SDK's BitmapDescriptor (a marker image, here its drawable resource id); no registry
// serves the SDK.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
