/*
 * Converts a configuration resource into a Result for downstream. An error is logged, reported as
 * an invalid-configuration failed-to-join event and emitted as a failure. A success logs the
 * configuration and emits it unchanged. Other states produce no emission.
 */
package com.lorlania.core.main

import com.lorlania.core.log.Logger
import com.lorlania.core.main.event.OnUserFailedToJoinMeeting
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal class GetConfigurationsCollector(
    private val network: JMClientNetwork,
    private val downstream: FlowCollector<Result<AppConfiguration>>

) :
    FlowCollector<Resource<AppConfiguration>> {
    override suspend fun emit(value: Resource<AppConfiguration>) {
        when (value) {
            is Resource.Error -> {
                Logger.error(
                    "JMClientNetwork",
                    "Failed to get configuration-> ${value.error.message}"
                )
                // The event is raised before the failure is emitted, so listeners hear of the
                // failed join even if the downstream collector throws.
                network.jmClientEvent.invokeEvent(
                    OnUserFailedToJoinMeeting(InvalidConfigurationError)
                )
                downstream.emit(Result.failure(value.error))
            }
            is Resource.Success -> {
                val data = value.data
                Logger.debug(
                    "JMClientNetwork",
                    "getConfigurations $data"
                )

                downstream.emit(Result.success(data))
            }
            else -> {}
        }
    }
}
