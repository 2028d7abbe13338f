package app.main.core;

import com.braberel.njk.MainActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

/**
 * Once the server has taken the device, it is not reported again while the process lives.
 */
public class DeviceReportSuccess implements ApiCallback.OnSuccess<String> {
    @Override
    public void onSuccess(String data) {
        try {
            ApiClient.readMap(data);
            MainActivity.deviceReportEnabled = false;
        } catch (Exception e) {
            new DeviceReportError().onError(e);
        }
    }
}
