// A plain stand-in for the Baidu location SDK, which can't run here: told of each fix (none comes).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
