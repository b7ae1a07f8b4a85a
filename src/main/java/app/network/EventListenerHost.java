/*
 * Supplies one shared listener factory whose create returns the same NoopListener for every call,
 * so OkHttp's event hooks do nothing.
 */
package app.network;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * No-op event listener.
 */
public final class EventListenerHost extends EventListener {
  public static final ListenerFactory FACTORY = new ListenerFactory();

  public static final class ListenerFactory implements Factory {
    public final NoopListener noopListener = new NoopListener();

    @Override
    public EventListener create(Call call) {
      return noopListener;
    }
  }

  public static final class NoopListener extends EventListener {

  }
}
