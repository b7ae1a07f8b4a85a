package app.network;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds a shared counter for ids.
 */
public final class IdGenerator {
  /**
   * Starts at 0. Atomic updates let threads share it without locks.
   */
  public static final AtomicLong nextId = new AtomicLong();

}
