// Stand-in for the Baidu map SDK's BaiduMap (a renderer): it keeps what it is told so that a test can read it.
// No registry serves the SDK.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatusUpdate mapStatus;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    public void setMapType(int mapType) { this.mapType = mapType; }
    public int getMapType() { return mapType; }
    public void setMapStatus(MapStatusUpdate mapStatus) { this.mapStatus = mapStatus; }
    public MapStatusUpdate getMapStatus() { return mapStatus; }
    public void addOverlay(MarkerOptions options) { overlays.add(options); }
    public List<MarkerOptions> getOverlays() { return overlays; }
    public void setMyLocationEnabled(boolean enabled) { this.myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationData(MyLocationData data) { this.myLocationData = data; }
    public MyLocationData getLocationData() { return myLocationData; }
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) { this.myLocationConfiguration = configuration; }
    public MyLocationConfiguration getLocationConfigeration() { return myLocationConfiguration; }
}
