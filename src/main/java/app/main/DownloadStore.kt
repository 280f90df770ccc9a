package app.main

/**
 * The store the app is distributed through. DEVELOPER is a developer build: it opens the Play
 * Store pages and sends no analytics or ads.
 */
enum class DownloadStore {
    PLAY_STORE,
    GALAXY_STORE,
    ONE_STORE,
    DEVELOPER
}
