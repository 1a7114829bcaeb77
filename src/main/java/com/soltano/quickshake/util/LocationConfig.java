package com.soltano.quickshake.util;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;

/**
 * Options for the location client, and the last fix kept where any screen can read it.
 */
public class LocationConfig {

    /** The last fix that the location client reported, successful or not. */
    public static BDLocation lastLocation;

    /** scanSpan: ms between fixes; 0 asks for one fix. The address and its description are read from the fix. */
    public static LocationClientOption createLocationOptions(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        return option;
    }
}
