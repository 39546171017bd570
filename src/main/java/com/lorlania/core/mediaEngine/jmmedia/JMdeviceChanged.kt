package com.lorlania.core.mediaEngine.jmmedia

import java.util.HashMap
import org.json.JSONObject

/**
 * Triggered when the available devices change. It contains a map of keys to their associated JSON descriptions.
 */
internal data class JMdeviceChanged(
    val devices: HashMap<String, JSONObject>?
) : JMMediaEvent
