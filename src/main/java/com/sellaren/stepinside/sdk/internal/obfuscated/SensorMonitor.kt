/*
 * Turns SensorManager events into SensorReading objects for accelerometer, gyroscope, compass and
 * barometer listeners. Each add call wraps the client listener, stores the wrapper under its
 * sensor and listener key, then registers it, and each remove call uses the same key to unregister
 * that wrapper. Default sensors are looked up again on every call, so when a sensor is absent add
 * returns false and remove does nothing. The has methods check declared system features instead of
 * querying SensorManager, so a has method can return true while the matching add returns false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.WindowManager

/**
 * Adapts SensorManager to SensorAdapter. It keeps one Android listener per sensor and client
 * listener pair so that listener can be unregistered later.
 */
internal class SensorMonitor constructor(private val context: Context) : SensorAdapter {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Because the key holds both values, one client listener can be registered on several sensors
     * and each registration is removed separately.
     */
    private val listeners = mutableMapOf<Pair<Sensor, SensorAdapter.SensorListener>, SensorEventListener>()

    private fun removeSensorListener(sensor: Sensor, listener: SensorAdapter.SensorListener) {
        // The wrapper is read before its entry is removed, because it is needed to unregister.
        val sensorListener = listeners[Pair(sensor, listener)]
        listeners.remove(Pair(sensor, listener))
        sensorManager.unregisterListener(sensorListener, sensor)
    }

    private fun addSensorListener(sensor: Sensor, listener: SensorAdapter.SensorListener, samplingPeriod: Int): Boolean {
        val sensorListener = object: SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                // Only the sensor type is forwarded, not the Sensor object.
                listener.onAccuracyChanged(sensor.type, accuracy)
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Repackages each event into SensorReading with accuracy, sensor type, timestamp in
                // nanoseconds and values.
                listener.onSensorChanged(SensorAdapter.SensorReading(event.accuracy, event.sensor.type, event.timestamp, event.values))
            }

        }
        // The entry is stored before registration and kept whether or not registration succeeds.
        listeners[Pair(sensor, listener)] = sensorListener
        // When the requested period is rejected, a second try uses SENSOR_DELAY_GAME, and false is
        // returned only if both attempts fail.
        var registered = sensorManager.registerListener(sensorListener, sensor, samplingPeriod)
        if (!registered) {
            registered = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        return registered
    }

    /**
     * Each getter queries SensorManager again and returns null when the device lacks that sensor.
     */
    private val accelerometer: Sensor?
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private val compassSensor: Sensor?
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private val barometerSensor: Sensor?
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    private val gyroscope: Sensor?
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

    /**
     * Uncalibrated gyroscope; in this class only removeMotionListener uses it.
     */
    private val motionSensor: Sensor?
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)

    override fun hasAccelerometer(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }

    override fun addAccelerometerListener(listener: SensorAdapter.SensorListener, samplingPeriod: Int): Boolean {
        // Returns the registration result, or false when there is no default accelerometer.
        return accelerometer?.let { sensor ->
            addSensorListener(sensor, listener, samplingPeriod)
        } ?: return false
    }

    override fun removeAccelerometerListener(listener: SensorAdapter.SensorListener) {
        accelerometer?.let { sensor ->
            removeSensorListener(sensor, listener)
        }
    }

    override fun hasGyroscope(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
    }

    override fun addGyroscopeListener(listener: SensorAdapter.SensorListener, samplingPeriod: Int): Boolean {
        return gyroscope?.let { sensor ->
            addSensorListener(sensor, listener, samplingPeriod)
        } ?: false
    }

    override fun removeGyroscopeListener(listener: SensorAdapter.SensorListener) {
        gyroscope?.let { sensor ->
            removeSensorListener(sensor, listener)
        }
    }

    override fun hasCompass(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
    }

    override fun addCompassListener(listener: SensorAdapter.SensorListener, samplingPeriod: Int): Boolean {
        return compassSensor?.let { sensor ->
            addSensorListener(sensor, listener, samplingPeriod)
        } ?: false
    }

    override fun removeCompassListener(listener: SensorAdapter.SensorListener) {
        compassSensor?.let { sensor ->
            removeSensorListener(sensor, listener)
        }
    }

    override fun hasBarometer(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)
    }

    override fun addBarometerListener(listener: SensorAdapter.SensorListener, samplingPeriod: Int): Boolean {
        return barometerSensor?.let { sensor ->
            addSensorListener(sensor, listener, samplingPeriod)
        } ?: false
    }

    override fun removeBarometerListener(listener: SensorAdapter.SensorListener) {
        barometerSensor?.let { sensor ->
            removeSensorListener(sensor, listener)
        }
    }

    override fun removeMotionListener(listener: SensorAdapter.SensorListener) {
        motionSensor?.let { sensor ->
            removeSensorListener(sensor, listener)
        }
    }

    override fun getDisplayRotation(): Int {
        // Returns the default display's rotation as read at the time of the call.
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
    }
}
