package com.lorlania.core

import android.app.Application
import com.lorlania.core.di.AgoraModule
import com.lorlania.core.di.AgoraModuleImpl
import com.lorlania.core.di.AudioModule
import com.lorlania.core.di.AudioModuleImpl
import com.lorlania.core.di.CoreMainModule
import com.lorlania.core.di.CoreMainModuleImpl
import com.lorlania.core.di.CoreSocketModule
import com.lorlania.core.di.CoreSocketModuleImpl
import com.lorlania.core.di.InterceptorModule
import com.lorlania.core.di.InterceptorModuleImpl
import com.lorlania.core.di.NetworkModule
import com.lorlania.core.di.NetworkModuleImpl
import com.lorlania.core.di.PreferencesModule
import com.lorlania.core.di.PreferencesModuleImpl
import com.lorlania.core.di.RepositoryModule
import com.lorlania.core.di.RepositoryModuleImpl
import com.lorlania.core.di.RetrofitServiceModule
import com.lorlania.core.di.RetrofitServiceModuleImpl
import com.lorlania.core.di.SharedFlowModule
import com.lorlania.core.di.SharedFlowModuleImpl

/**
 * The SDK's Application: builds the hand-written service locator once, in onCreate, and hands its
 * modules out through the companion. Every module builds its objects lazily,
 * so the order below only has to give each module the flows and objects its constructor takes.
 * Two of those are built here: Retrofit (for the services; its client opens the preferences) and
 * JMClientNetwork (for the main module; it reads the preferences and repositories).
 */
open class CoreApplication : Application() {

    companion object {
        lateinit var sharedFlowModule: SharedFlowModule
        lateinit var preferencesModule: PreferencesModule
        lateinit var interceptorModule: InterceptorModule
        lateinit var networkModule: NetworkModule
        lateinit var retrofitServiceModule: RetrofitServiceModule
        lateinit var repositoryModule: RepositoryModule
        lateinit var agoraModule: AgoraModule
        lateinit var audioModule: AudioModule
        lateinit var coreSocketModule: CoreSocketModule
        internal lateinit var coreMainModule: CoreMainModule
    }

    override fun onCreate() {
        super.onCreate()
        val flows = SharedFlowModuleImpl()
        sharedFlowModule = flows
        preferencesModule = PreferencesModuleImpl(this)
        interceptorModule = InterceptorModuleImpl()
        val network = NetworkModuleImpl(this, flows.jmClientNetworkFlow)
        networkModule = network
        val services = RetrofitServiceModuleImpl(network.retrofit)
        retrofitServiceModule = services
        repositoryModule = RepositoryModuleImpl(
            network.networkCall,
            services.authenticationService,
            services.chatMessageService,
            services.participantService,
            services.participantControlsApiService,
            services.screenShareControlApiService,
            services.recordingService,
            services.liveStreamApiService,
        )
        agoraModule = AgoraModuleImpl(
            this,
            flows.agoraChannelMessageCallbackFlow,
            flows.agoraMessageClientCallbackFlow,
            flows.screenShareEventFlow,
        )
        audioModule = AudioModuleImpl(this)
        coreSocketModule = CoreSocketModuleImpl(flows.socketSharedFlowEvent, flows.participantUpdateSocketEventFlow)
        coreMainModule = CoreMainModuleImpl(
            this,
            flows.channelMessageSharedFlowEvent,
            flows.participantUpdateEventFlow,
            flows.jmClientEventFlow,
            network.jmClientNetwork,
        )
    }
}
