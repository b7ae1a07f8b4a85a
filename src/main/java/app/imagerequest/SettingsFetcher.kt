package app.imagerequest

/**
 * The image request's options (context, size, ...) are the image loader's own.
 */
typealias SettingsFetcher = coil3.request.Options
