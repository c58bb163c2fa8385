package com.ralvonia.ad.tencent;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

/**
 * GDT SDK Context wrapper that blocks SENSOR_SERVICE access.
 *
 * When GDT SDK calls {@code context.getSystemService("sensor")},
 * this wrapper returns null, preventing the SDK from collecting sensor data
 * (accelerometer, gyroscope, etc.).
 *
 * All other system service calls pass through to the real context normally.
 */
class SensorBlockContext extends ContextWrapper {

    private static final String TAG = "SensorBlockContext";

    public SensorBlockContext(Context base) {
        super(base);
    }

    /**
     * Only the exact sensor service name is blocked. Code using this context must cope with a null
     * result for it; every other name goes to the base context.
     */
    @Override
    public Object getSystemService(String name) {
        if (Context.SENSOR_SERVICE.equals(name)) {
            Log.d(TAG, "Blocked SENSOR_SERVICE access from GDT SDK");
            return null;
        }
        return super.getSystemService(name);
    }

    /**
     * The application context is wrapped the same way, so service lookups made through it
     * are handled by {@link #getSystemService(String)} as well.
     */
    @Override
    public Context getApplicationContext() {
        Context app = super.getApplicationContext();
        if (app == null || app instanceof SensorBlockContext) {
            return app;
        }
        return new SensorBlockContext(app);
    }
}
