/*
 * Download-manager state that carries an app configuration to whoever observes the state.
 */
package com.lorlania.core.downloadmanager.model

import com.lorlania.core.network.api.authentication.model.AppConfiguration

data class AppConfigurationInfo(val appConfiguration: AppConfiguration) : DownloadManagerState
