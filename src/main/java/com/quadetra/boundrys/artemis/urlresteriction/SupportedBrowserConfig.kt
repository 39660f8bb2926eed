package com.quadetra.boundrys.artemis.urlresteriction

/**
 * This class is used to hold the configuration for supported browsers.
 *
 * @param packageName The package name of the browser.
 * @param addressBarId The resource ID of the address bar in the browser.
 */
class SupportedBrowserConfig(var packageName: String, var addressBarId: String)
