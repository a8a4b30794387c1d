/*
 * Detects shakes from accelerometer readings: the constructor registers for updates, each reading
 * at least MIN_INTERVAL_MS after the last accepted one is compared with that one, and a fast
 * enough change calls the listener's onShake.
 */
package com.fenrora.cellar.api;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private static final int SHAKE_THRESHOLD = 2000;
    private static final int MIN_INTERVAL_MS = 180;

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ShakeListener listener;
    private long lastTime;
    private float lastX, lastY, lastZ;

    public static interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context) {
        this.context = context;
        // The listener is called directly on a shake, so setListener must run before the first
        // shake after this registration.
        register();
    }

    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastTime;
        // Readings under 180 ms after the last accepted one are dropped without updating the
        // stored values, so each delta spans at least that long.
        if (elapsedTime < MIN_INTERVAL_MS) {
            return;
        }
        lastTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // speed of the change in acceleration, scaled per 10 seconds
        double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // Example: 40 units of change over 200 ms gives 40 / 200 * 10000 = 2000, just meeting
        // SHAKE_THRESHOLD. On the first reading the stored values are zero and lastTime is 0, so
        // the huge elapsed time keeps the speed far below the threshold.
        double speed = delta / elapsedTime * 10000.0;

        if (speed >= SHAKE_THRESHOLD) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
