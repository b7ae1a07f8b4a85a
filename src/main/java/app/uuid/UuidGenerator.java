/*
 * Generates version 7 UUIDs from the current time and ten bytes of random state kept between
 * calls. A static lock guards that state and the last timestamp, so concurrent callers never
 * interleave their updates.
 */
package app.uuid;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public final class UuidGenerator {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final SecureRandom random = new SecureRandom();
    public static long lastTimeMillis = -1;

    public static final byte[] randomBytes = new byte[10];

    /**
     * Creates a time-ordered UUID (version 7). Within the same millisecond the random
     * bytes are incremented as one big number instead of being drawn again.
     */
    public static final UUID nextUuid() {
        UUID uuid;
        // The time is read before the lock is taken, so a caller that waits still uses the time at
        // which it started.
        long dateInMilis = System.currentTimeMillis();
        lock.lock();
        try {
            long lastMillis = lastTimeMillis;
            boolean carry = true;
            if (dateInMilis == lastMillis) {
                byte[] bytes = randomBytes;
                int i = bytes.length;
                while (true) {
                    i--;
                    if (-1 >= i) {
                        break;
                    } else if (carry) {
                        byte b = bytes[i];
                        bytes[i] = (byte) (b + 1);
                        // A byte of -1 (0xFF) wraps to 0 and carries into the byte to its left;
                        // for example, ..12 FF becomes ..13 00. The carry survives only if all ten
                        // bytes were 0xFF.
                        if (b == -1) {
                            carry = true;
                        } else {
                            carry = false;
                        }
                    }
                }
                if (carry) {
                    throw new IllegalStateException("overflow on same millisecond".toString());
                }
            } else {
                // Any time other than the last one, whether earlier or later, resets the state
                // with fresh random bytes.
                lastTimeMillis = dateInMilis;
                SecureRandom secureRandom = random;
                byte[] bArr = randomBytes;
                secureRandom.nextBytes(bArr);
            }
            byte[] byteArray = randomBytes;
            // The timestamp fills the top 48 bits and bytes 0 and 1 fill the low 16. The mask
            // -61441 clears bits 12 to 15 so that the version can be ORed in.
            long mostSigBits = ((dateInMilis << 16) | ((((long) byteArray[0]) & 255) << 8) | (255 & ((long) byteArray[1]))) & -61441;
            // Bytes 2 to 9 form 64 bits, and the two shifts clear the top two bits to make room
            // for the variant.
            long leastSigBits = (((readInt(2, byteArray) << 32) + (readInt(6, byteArray) << 32 >>> 32)) << 2) >>> 2;
            // version 7 in the most significant bits, IETF variant in the least significant bits
            uuid = new UUID(mostSigBits | 28672, leastSigBits | Long.MIN_VALUE);
        } finally {
            lock.unlock();
        }
        return uuid;
    }

    public static final long readInt(int index, byte[] buffer) {
        return (long) ((buffer[index] << 24) + ((buffer[index + 1] & 0xff) << 16) + ((buffer[index + 2] & 0xff) << 8) + (buffer[index + 3] & 0xff));
    }
}
