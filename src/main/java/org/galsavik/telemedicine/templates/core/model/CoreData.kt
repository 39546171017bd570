package org.galsavik.telemedicine.templates.core.model

import com.lorlania.core.main.models.JMJoinMeetingConfig
import com.lorlania.core.main.models.JMJoinMeetingData
import kotlinx.coroutines.flow.MutableStateFlow
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener

/** What LaunchJioHealthCare hands the core screens: the join data and the host's listener. */
data class CoreData(
    val clientToken: String,
    val coreListener: LorlaNiaListener,
    val hostToken: String?,
    val jmJoinMeetingConfig: JMJoinMeetingConfig,
    val jmJoinMeetingData: JMJoinMeetingData,
    val isPipEnabled: MutableStateFlow<Boolean>,
)
