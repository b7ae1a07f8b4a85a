package audio

/**
 * The owner of a voice engine, handed to the text-to-speech engine when it is built (the
 * navigation mediator).
 */
interface SettingsFetcher
