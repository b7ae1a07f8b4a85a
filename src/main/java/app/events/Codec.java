package app.events;

/** Turns a stored entry into text and back. */
public interface Codec {
    Object decode(String serialized);

    String encode(Object toSerialize);
}
