/*
 * Receives fixes from the Baidu location client for HomeFragment and keeps every callback's result
 * in LocationConfig.lastLocation. Only GPS, network and offline fixes go on to the fragment's
 * handler, as message 3 carrying the BDLocation; every other type is only logged.
 */
package com.soltano.quickshake.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.base.util.Logger;
import com.soltano.quickshake.util.LocationConfig;

class LocationHandler implements BDLocationListener {

    final HomeFragment fragment;

    LocationHandler(HomeFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // Stored before the type switch, so lastLocation also holds failed or unknown results.
        LocationConfig.lastLocation = location;
        switch (location.getLocType())
        {
            case BDLocation.TypeGpsLocation:       //61
                // Message 3 hands the fix to the fragment's handler rather than touching views
                // from this callback.
                fragment.sendHandlerMessage(3, location, fragment.handler);
                Logger.log("type", "zzzzzzzzzz: GPS\u5b9a\u4f4d\u6210\u529f");
                break;
            case BDLocation.TypeNetWorkLocation:
                Logger.log("type", "zzzzzzzzzz: \u7f51\u7edc\u5b9a\u4f4d\u6210\u529f");
                fragment.sendHandlerMessage(3, location, fragment.handler);
                break;
            case BDLocation.TypeOffLineLocation:  //66
                Logger.log("type", "zzzzzzzzzz: \u79bb\u7ebf\u5b9a\u4f4d\u6210\u529f");
                fragment.sendHandlerMessage(3, location, fragment.handler);
                break;
            // Code 167 and the two cases below only log. No message is sent, so this callback
            // leaves AppState.location unchanged.
            case 167:
                Logger.log("type", "zzzzzzzzzz: \u7f51\u7edc\u5b9a\u4f4d\u5931\u8d25");
                break;
            case BDLocation.TypeNetWorkException:  // 63
                Logger.log("type", "zzzzzzzzzz: \u7f51\u7edc\u4e0d\u901a");
                break;
            case BDLocation.TypeCriteriaException:  // 62
                Logger.log("type", "zzzzzzzzzz: \u65e0\u6cd5\u83b7\u53d6\u6709\u6548\u5b9a\u4f4d\u4f9d\u636e\u5bfc\u81f4\u5b9a\u4f4d\u5931\u8d25");
                break;
            // Any other code is logged by its number and is likewise not forwarded.
            default:
                Logger.log("type", "xxxxxxxxxx:" + location.getLocType());

        }
    }
}
