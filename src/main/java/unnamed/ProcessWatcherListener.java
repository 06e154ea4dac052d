package unnamed;

/**
 * プロセス見張りのリスナー インタフェースです。
 */
interface ProcessWatcherListener {
}
