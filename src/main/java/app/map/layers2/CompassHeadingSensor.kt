/*
 * Turns raw sensor readings into a compass heading and pushes it to every listener.
 * onSensorChanged fills rotationMatrix either straight from a rotation-vector event or, for
 * accelerometer and magnetometer events, from the latest copies of both readings; getOrientation
 * then yields the azimuth, converted to degrees. rotationMatrix, orientation, gravity and
 * geomagnetic are reused across calls.
 */
package app.map.layers2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device's compass heading, in degrees from north. Its users register it with the sensor
 * manager (the rotation-vector sensor when there is one, else the accelerometer and magnetometer
 * together) and add themselves to [listeners].
 */
class CompassHeadingSensor(context: Context) : SensorEventListener {

    fun interface Listener {
        fun onCompassChanged(heading: Float)
    }

    /**
     * A copy-on-write list lets listeners be added or removed while a heading is being delivered.
     */
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Each of these is null when the device has no such sensor.
     */
    val headingSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            Sensor.TYPE_ACCELEROMETER -> {
                // Copied because the framework may reuse the event's values array.
                gravity = event.values.clone()
                // No heading until both readings exist and getRotationMatrix succeeds.
                if (!fromAccelerometerAndMagnetometer()) return
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                geomagnetic = event.values.clone()
                if (!fromAccelerometerAndMagnetometer()) return
            }
            else -> return
        }
        SensorManager.getOrientation(rotationMatrix, orientation)
        // The azimuth runs from -π to π radians; for example -90° gives (-90 + 360) % 360 = 270.
        val heading = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
        for (listener in listeners) listener.onCompassChanged(heading)
    }

    private fun fromAccelerometerAndMagnetometer(): Boolean {
        val g = gravity ?: return false
        val m = geomagnetic ?: return false
        return SensorManager.getRotationMatrix(rotationMatrix, null, g, m)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
