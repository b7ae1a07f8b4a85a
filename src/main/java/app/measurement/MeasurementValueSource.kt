package app.measurement

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Supplies a measurement value chosen by [type].
 */
class MeasurementValueSource (@JvmField val type: Int) {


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
