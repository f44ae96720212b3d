/* Stand-in for the xwdz downloader's DownloadEntry (com.xwdz.download.core, not served by any registry): the app only holds it as a field type, no members are used. */
package com.xwdz.download.core;

public class DownloadEntry {
}
