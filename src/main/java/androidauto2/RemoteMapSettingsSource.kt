package androidauto2

import audio.SettingsFetcher

/**
 * The car bridge's own settings owner, handed to engines that ask for a SettingsFetcher.
 */
class RemoteMapSettingsSource : SettingsFetcher
