package seldabex

import audio.SettingsFetcher

/**
 * The speed-camera sounds' owner, handed to the media-player engine that SeldaBexManager builds;
 * it carries no settings of its own.
 */
class RemoteMapSettingsSource : SettingsFetcher
