package app.measurement

import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.measurement.internal.M_2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Supplies a measurement value chosen by [type].
 */
class MeasurementValueSource (@JvmField val type: Int):M_2 {

    /**
     * Type 1 returns d() of a5_2.b. Every other value returns C() of l4_2.b converted with
     * toInt().
     */
    override fun a(): Any? {
        return when(type){
            1 -> {
                val logTotalInfCount = a5_2.b.get() as Z4_2
                logTotalInfCount.d()
            }
            else ->{
                val logMaxIndex = l4_2.b.get() as o4_2
                logMaxIndex.C().toInt()
            }
        }
    }

    companion object {
        /**
         * Allocates a direct float buffer in native byte order.
         *
         * @param length number of floats the buffer holds.
         * @return a newly allocated FloatBuffer
         */
        @JvmStatic
        fun allocateFloatBuffer(length:Int):FloatBuffer {
            // Allocates 4 bytes per float; for example, length 10 gives 40 bytes. A negative
            // length throws.
            val bb = ByteBuffer.allocateDirect(length * 4)
            // The order must be set before asFloatBuffer, because the view takes the byte order at
            // creation.
            bb.order(ByteOrder.nativeOrder())
            bb.limit(bb.capacity())
            return bb.asFloatBuffer()

        }
    }

}
