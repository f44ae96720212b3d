/* Stand-in for DownAppBean of a fork of AppUpdater (com.king.app.updater.http, not served by any registry): the app only queues it, no members are used. */
package com.king.app.updater.http;

public class DownAppBean {
}
