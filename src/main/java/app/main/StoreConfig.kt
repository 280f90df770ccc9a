package app.main

/**
 * アプリ内で使用するDLストアを中心管理するクラス
 */
object StoreConfig {
    /** 自社アプリのDL先ストアの選択値 */
    val downloadStore = DownloadStore.PLAY_STORE
}
