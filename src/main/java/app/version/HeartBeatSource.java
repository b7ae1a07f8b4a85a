package app.version;

/**
 * Gives the version string that describes the libraries in use.
 */
public interface HeartBeatSource {
    String getHeartBeatString();
}
