package app.version

/**
 * The app's own version, as the manifest's versionName gives it (1.0.0).
 */
fun defaultAppVersion() = AppVersion(1, 0, 0)
