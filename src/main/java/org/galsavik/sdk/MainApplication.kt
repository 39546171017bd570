/*
 * Holds process-wide app state: call and foreground flags, the LiveData for the selected
 * conversation and for incoming chat messages, the WebSocket ping timer, and the Room database.
 * Socket events go to onReceivedChatMessage and onConversationCreated. These save messages and
 * conversations through the conversations DAO on IO coroutines and post results to the LiveData
 * fields. The database is built lazily by appDatabase, under a lock on the companion object, and
 * kept in the companion's dataBase field. onCreate must run before any chat handling, because it
 * sets the preferences field those methods read.
 */
package org.galsavik.sdk

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.security.crypto.MasterKey
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.galsavik.meet.socket.models.ConversationCreatedEvent
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.model.ChatMemberEntity
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.chat.model.Conversation
import org.galsavik.sdk.chat.model.ConversationEntity
import org.galsavik.sdk.common.LocaleManager
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.conference.repository.ConferenceChatRepository
import org.galsavik.sdk.db.AppDatabase
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.socket.SocketApiAdapter
import org.galsavik.sdk.socket.activity.WebSocketClientConnect
import unnamed.PrefHelperFactory

class MainApplication(private val mContext: Context) : Application(), LifecycleObserver,
    androidx.work.Configuration.Provider {
    /**
     * toggles declaration
     */
    var isCallActive = false
    var isWebinarActive = false
    var isIncomingCallRinging = false
    private lateinit var preferences: PrefHelper
    lateinit var socketApiAdapter: SocketApiAdapter
    /**
     * Holds the subscription of the 20-second ping timer; a non-null, undisposed value means
     * pinging is running.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Mirrors the foreground flag written to preferences by onAppForegrounded and
     * onAppBackgrounded.
     */
    var isIsAppForeground = false

    lateinit var conferenceChatRepository: ConferenceChatRepository

    /**
     * Backing store for conversationModel, written by setConversationId, fetchConversationDetails
     * and resetChatLivedata.
     */
    private val conversationIdValueChange = MutableLiveData<Conversation>()

    var activeMeetingId: String = ""

    private val receiveChatMessageLivedata = MutableLiveData<ChatMessage>()

    /**
     * Return the model for the respective id
     */
    val conversationModel: LiveData<Conversation>
        get() = conversationIdValueChange

    val receiveChatMessage: LiveData<ChatMessage>
        get() = receiveChatMessageLivedata

    /**
     * App is again in foregrounded state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

    }

    /**
     * App went to background state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {}

    /**
     * The preferences field is assigned first, because the lifecycle callbacks registered
     * afterwards read it.
     */
    override fun onCreate() {
        super.onCreate()
        preferences = PrefHelperFactory.getInstance(mContext)
        LocaleManager.setApplication(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initAppCenter()
        // Clears the stored meeting id, so an incoming message or conversation matches no meeting
        // until another id is written.
        preferences.currentMeetingId = ""
    }

    /**
     * Builds a new Conversation rather than changing the current one, so observers always get a
     * fresh object. If a value is already present, every copied field is kept and only id is
     * replaced. For example, current {id "a", name "Team"} with argument "b" posts {id "b", name
     * "Team"}. With no current value, only id is set.
     */
    fun setConversationId(conversationId: String?) {
        val conversation = Conversation()
        if (null != conversationIdValueChange.value) {
            conversation.id = conversationId
            conversation.lastMessageComponent =
                conversationIdValueChange.value!!.lastMessageComponent
            conversation.name = conversationIdValueChange.value!!.name
            conversation.context = conversationIdValueChange.value!!.context
            conversation.createdBy = conversationIdValueChange.value!!.createdBy
            conversation.createdOn = conversationIdValueChange.value!!.createdOn
            conversation.lorlaniaId = conversationIdValueChange.value!!.lorlaniaId
            conversation.members = conversationIdValueChange.value!!.members
            conversation.modifiedOn = conversationIdValueChange.value!!.modifiedOn
            conversation.owners = conversationIdValueChange.value!!.owners
            conversation.status = conversationIdValueChange.value!!.status
            conversation.tenantId = conversationIdValueChange.value!!.tenantId
            conversation.unreadCount = conversationIdValueChange.value!!.unreadCount
        } else conversation.id = conversationId
        // postValue delivers on the main thread, so this can be called from any thread; only the
        // last of several quick posts may reach observers.
        conversationIdValueChange.postValue(conversation)
    }

    fun resetChatLivedata() {
        // Observers receive null and must handle it as "no conversation".
        conversationIdValueChange.postValue(null)
    }

    fun resetChatMessageLiveData() {
        receiveChatMessageLivedata.postValue(null)
    }

    /**
     * All work runs in a new IO coroutine, so this returns at once and callers see no database
     * errors.
     */
    fun onReceivedChatMessage(chatMessage: ChatMessage) {
        Log.d("SocketFromMainApplication", chatMessage.toString())
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val conversationsDao = appDatabase.conversationsDao()
                // A message counts as in-call chat only when its non-empty lorlaniaId equals the
                // stored current meeting id. The empty id written in onCreate never matches,
                // because empty ids are skipped.
                if (null != chatMessage.lorlaniaId && chatMessage.lorlaniaId!!.isNotEmpty()) {
                    if (preferences.currentMeetingId == chatMessage.lorlaniaId) {
                        DashboardTabsRefreshStatus.getInstance().inCallChatNewMessage.postValue(true)
                    }
                }
                // The message is posted before any database work and whether or not it has a
                // conversation id.
                receiveChatMessageLivedata.postValue(chatMessage)
                if (isValidAndNotEmpty(chatMessage.conversationId)) {
                    // The DAO lookup gives null for an unknown conversation. The message is still
                    // passed to insertReceivedChatMessage, and the conversation details are then
                    // fetched from the server.
                    var conversation: ConversationEntity? =
                        conversationsDao?.isConversationExist(chatMessage.conversationId)
                    conversation?.modifiedOn = chatMessage.modifiedOn
                    conversationsDao?.insertReceivedChatMessage(conversation, chatMessage)
                    if (conversation == null) {
                        fetchConversationDetails(chatMessage.conversationId)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Failed process received chat message!")
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        Log.i("Lorlania", "App in background")
        preferences.setIsForegroundApp(false)
        isIsAppForeground = false
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        Log.i("Lorlania", "App in foreground")
        preferences.setIsForegroundApp(true)
        isIsAppForeground = true
    }

    /**
     * Called when the Application is being terminated
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            // The socket is closed only if it is currently connected. Exceptions are passed to
            // LorlaNiaExceptionHandler instead of being thrown.
            if (WebSocketClientConnect.getInstance(mContext).isConnected) {
                WebSocketClientConnect.getInstance(mContext).closeSocket()
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    private fun initAppCenter() {
    }

    @Synchronized
    fun startPinging() {
        if (timerDisposable != null && timerDisposable!!.isDisposed.not()) return
        timerDisposable =
            Observable.interval(20000, TimeUnit.MILLISECONDS).hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { WebSocketClientConnect.getInstance(mContext).pingPong() }
    }

    /**
     * Clearing the field after disposing lets a later startPinging create a new timer.
     */
    fun stopPinging() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    fun onConversationCreated(conversationCreatedEvent: ConversationCreatedEvent) {
        try {
            // Fetches details only for a conversation whose lorlaniaId is non-empty and equal to
            // the stored current meeting id; other conversations are ignored. Exceptions are
            // logged instead of being thrown.
            if (conversationCreatedEvent.conversation != null && conversationCreatedEvent.conversation!!.lorlaniaId != null && conversationCreatedEvent.conversation!!.lorlaniaId.length > 0 && preferences.currentMeetingId == conversationCreatedEvent.conversation!!.lorlaniaId) {
                val conversationId = conversationCreatedEvent.conversation!!.id
                fetchConversationDetails(conversationId)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Failed process received conversation!")
        }
    }

    /**
     * Fetches conversation details for the provided conversation ID
     * and processes the received data. If successful, posts the updated conversation details.
     *
     * @param conversationId The ID of the conversation to be fetched.
     */
    private fun fetchConversationDetails(conversationId: String) {
        // A Loading result and a Success with null data are both ignored. A non-null conversation
        // is saved to the database first and then posted, so observers find it stored.
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = conferenceChatRepository.getConversation(conversationId)) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    val conversation = result.data as Conversation?
                    conversation?.let {
                        processReceivedConversation(it)
                        conversationIdValueChange.postValue(it)
                    }
                }
                is Result.Failure -> {
                    Log.e(TAG, "Failed to fetch conversation = ${result.networkError.errorMessage}")
                }
            }
        }
    }

    /**
     * Converts the received conversation data into database entities
     * and updates them in the app database.
     *
     * @param conversation The received conversation data.
     */
    private fun processReceivedConversation(conversation: Conversation) {
        // Runs on the caller's thread, which is the IO coroutine in fetchConversationDetails. It
        // builds one conversation entity and one member entity per member, each tagged with the
        // conversation id, and saves them all in a single updateConversations call.
        val convList = mutableListOf<ConversationEntity>()
        val chatMemberEntity = mutableListOf<ChatMemberEntity>()
        val conversationsDao = appDatabase.conversationsDao()
        val conversationDao = ConversationEntity()
        conversationDao.conversationId = (conversation.id)
        conversationDao.name = (conversation.name)
        conversationDao.context = (conversation.context)
        conversationDao.createdBy = (conversation.createdBy)
        conversationDao.tenantId = (conversation.tenantId)
        conversationDao.createdOn = (conversation.createdOn)
        conversationDao.modifiedOn = (conversation.modifiedOn)
        conversationDao.unreadCount = (conversation.unreadCount)
        conversationDao.owners = (conversation.owners)
        // For example, a conversation with three members gives convList of size one and
        // chatMemberEntity of size three.
        for (conversationMember in conversation.members) {
            val memberDao = ChatMemberEntity()
            memberDao.userId = (conversationMember.userId)
            memberDao.name = (conversationMember.name)
            // A member with a null email is stored with an empty email.
            memberDao.email = (conversationMember.email ?: "")
            memberDao.phoneNo = (conversationMember.phoneNo)
            memberDao.conversationId = (conversation.id)
            chatMemberEntity.add(memberDao)
        }
        convList.add(conversationDao)
        conversationsDao.updateConversations(convList, chatMemberEntity)
    }

    external fun isFridaServerListening(): Boolean

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the saved locale before anything else uses it.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the saved locale again, because a configuration change can reset it.
        LocaleManager.setLocale(this)
    }

    /**
     * Creates and initializes the Room database for the application.
     *
     * @return The instance of the Room database.
     */
    fun createRoomDB(): AppDatabase {
        preferences = PrefHelperFactory.getInstance(mContext)
        // The device model is lowercased before lookup, so "Pixel 5" is checked as "pixel 5". A
        // model in the list gets an unencrypted database.
        if (preferences.cipherDisabledList.contains(Build.MODEL.lowercase(Locale.getDefault()))) {
            // fallbackToDestructiveMigration drops and rebuilds the tables when the schema version
            // changes and no migration exists, losing stored chats.
            dataBase = Room.databaseBuilder(applicationContext, AppDatabase::class.java, DATABASE_NAME).fallbackToDestructiveMigration()
                .build()
        } else {
            // Only the encrypted branch deletes the old-named database, and it does so on every
            // call.
            deleteOldDatabase()
            val passphrase: ByteArray
            val keyGenParameterSpec = MasterKey.Builder(mContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                .toString().toCharArray()
            passphrase = SQLiteDatabase.getBytes(keyGenParameterSpec)
            // SupportFactory makes Room open the database through SQLCipher, keyed with this
            // passphrase.
            val factory = SupportFactory(passphrase)
            dataBase =
                Room.databaseBuilder(mContext, AppDatabase::class.java, DATABASE_NAME).fallbackToDestructiveMigration()
                    .openHelperFactory(factory).build()
        }
        return dataBase!!
    }

    private fun deleteOldDatabase() {
        try {
            // A failure here becomes an IllegalStateException that carries only the text of the
            // original exception, and it aborts database creation.
            mContext.deleteDatabase(OLD_DATABASE_NAME)
        } catch (e: Exception) {
            throw IllegalStateException(e.toString())
        }
    }

    companion object {
        const val TAG = "MainApplication"

        const val DATABASE_NAME = "LorlaNiaEnterpriseDB"
        const val OLD_DATABASE_NAME = "LorlaNiaDB"
        /**
         * Shared by every instance and reachable from Java as a static field; null until the first
         * build.
         */
        @JvmStatic
        var dataBase: AppDatabase? = null
    }

    /**
     * Returns app database
     *
     * @return app database
     */
    val appDatabase: AppDatabase
        get() = synchronized(Companion) {
            // The lock on Companion makes concurrent first callers wait, so only one of them
            // builds the database.
            if (dataBase == null) {
                createRoomDB()
            } else {
                dataBase!!
            }
        }

    override val workManagerConfiguration: androidx.work.Configuration
        get() = TODO("Not yet implemented")
}
