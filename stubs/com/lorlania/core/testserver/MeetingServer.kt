package com.lorlania.core.testserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the meeting backend that com.lorlania.core talks to (its REST hosts
 * *.meeting.example / *.meetapp.example and the room websocket at /ws), run on this machine. It
 * keeps rooms, participants, the waiting room, chat threads, hands, co-hosts, recording, live
 * streams and whiteboard/screen-share states in memory, answers each call from the request and
 * that state in the shapes of the SDK's response models, and pushes room events to the sockets
 * of the room in the SDK's socket message shapes.
 *
 * [start] binds a free port on localhost and sets the setting [HOST_SETTING] to "localhost:PORT",
 * which HostSelectionInterceptor (REST) and CoreSocketModuleImpl (websocket) read.
 */
class MeetingServer : Dispatcher() {

    class Participant(val id: String, val userId: String, var name: String, val deviceId: String?) {
        var micOn = true
        var cameraOn = true
        var handRaised = false
        var host = false
        var coHost = false
        var sharingScreen = false
        var type = "speaker"
        var hardMute = false
        var hardVideoMute = false
    }

    class LiveStream(var enabled: Boolean = false, var streaming: Boolean = false, var serverUrl: String? = null,
                     var streamKey: String? = null, var pageUrl: String = "")

    class Thread(val id: String, val meetingId: String?, val members: List<String>, val context: String) {
        val messages = mutableListOf<JsonObject>()
    }

    class Room(val meetingId: String, val pin: String, val roomId: String, val owner: User, val hostToken: String,
               var waitingRoom: Boolean) {
        val hostName get() = owner.name
        val participants = LinkedHashMap<String, Participant>()
        /** waitingRoomId to the name waiting; admitted ids leave this map. */
        val waiting = LinkedHashMap<String, String>()
        val admitted = mutableSetOf<String>()
        val declined = mutableSetOf<String>()
        var locked = false
        var historyId: String? = null
        var recordingBy: String? = null
        var audioOn = true
        var audioHard = false
        var videoOn = true
        var videoHard = false
        var sharingParticipant: String? = null
        var whiteboardBy: String? = null
        var whiteboardId: String? = null
        val liveStreams = LinkedHashMap<String, LiveStream>()
        val chatThreadId = "thread-$meetingId"

        /** A participant named by its participant id or by its user's id. */
        fun find(ref: String?) = participants[ref] ?: participants.values.firstOrNull { it.userId == ref }
    }

    /** An account (signed in to the app) or a guest of one meeting; uid is its media id, one per device. */
    class User(val userId: String, val uid: String, val token: String, var name: String, val deviceId: String?,
               var meetingId: String?, var isHost: Boolean)

    private val gson = Gson()
    private val server = MockWebServer()
    private var nextId = 1000
    val rooms = LinkedHashMap<String, Room>()
    val users = LinkedHashMap<String, User>()
    val threads = LinkedHashMap<String, Thread>()
    /** The account's saved live-stream destinations, by id. */
    val streams = LinkedHashMap<String, JsonObject>()
    private val sockets = LinkedHashMap<String, WebSocket>()
    /** The media uid each device gets, from its first room-details call on. */
    private val deviceUids = HashMap<String, String>()
    /** The room-details calls answered, refused ones too. */
    var roomDetailsCalls = 0

    val host: String get() = "localhost:${server.port}"

    fun start(): MeetingServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("localhost"), 0)
        System.setProperty(HOST_SETTING, host)
        return this
    }

    fun stop() {
        // The setting stays on this machine: a stopped test's SDK, still polling, must not reach
        // the SDK's own hosts.
        synchronized(this) { sockets.values.toList() }.forEach { it.close(1000, null) }
        server.shutdown()
    }

    private fun newId() = synchronized(this) { (++nextId).toString() }

    /** An account of the app, signed in on [deviceId]: its token is what the app hands the SDK. */
    @Synchronized
    fun signIn(name: String, deviceId: String? = null): User {
        val uid = deviceId?.let { deviceUids.getOrPut(it) { newId() } } ?: newId()
        return User("u$uid", uid, "jwt-$uid", name, deviceId, null, false).also { users[it.token] = it }
    }

    /** A room set up from the portal by its [owner], its host; the SDK provisions one through validateExtTokenAndProvisionRoom. */
    @Synchronized
    fun createRoom(owner: User, waitingRoom: Boolean = false): Room {
        val id = newId()
        val room = Room("9$id", (id.toInt() % 9000 + 1000).toString(), "room-$id", owner, "host-token-$id", waitingRoom)
        rooms[room.meetingId] = room
        return room
    }

    fun createRoom(hostName: String, waitingRoom: Boolean = false) = createRoom(signIn(hostName), waitingRoom)

    /** The host admits a waiting guest from the portal. */
    @Synchronized
    fun admit(meetingId: String, waitingRoomId: String): Boolean {
        val room = rooms[meetingId] ?: return false
        room.waiting.remove(waitingRoomId) ?: return false
        room.admitted += waitingRoomId
        return true
    }

    /** The host declines a waiting guest from the portal: the guest's next room-details call is refused. */
    @Synchronized
    fun decline(meetingId: String, waitingRoomId: String): Boolean {
        val room = rooms[meetingId] ?: return false
        room.waiting.remove(waitingRoomId) ?: return false
        room.declined += waitingRoomId
        return true
    }

    /** Another participant (on another device) joins the room. */
    @Synchronized
    fun join(meetingId: String, name: String): Participant {
        val room = rooms.getValue(meetingId)
        val user = login(room, name, null, false)
        return addParticipant(room, user)
    }

    /** A participant posts to the meeting's chat from another device. */
    @Synchronized
    fun post(meetingId: String, participantId: String, text: String): JsonObject {
        val room = rooms.getValue(meetingId)
        val user = users.values.first { it.uid == participantId }
        return post(groupThread(room), user, obj("messageComponent" to obj("text" to text)), room.participants.values.map { it.userId })
    }

    /** A participant starts sharing their screen from another device; returns the share's media uid. */
    @Synchronized
    fun shareScreen(meetingId: String, participantId: String): Int {
        val room = rooms.getValue(meetingId)
        shareScreen(room, obj("action" to "start", "participantUri" to participantId), users.values.first { it.uid == participantId }.token)
        return 100000 + participantId.toInt()
    }

    // --- dispatch -------------------------------------------------------------------------------

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removeSuffix("/guest").trimEnd('/')
        val body = request.body.readUtf8().let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it) }
        val token = request.getHeader("Authorization").orEmpty()
        return synchronized(this) {
            try {
                route(request.method!!, path, url.queryParameter("offset"), url.queryParameter("limit"), body, token,
                    request.getHeader("deviceid"))
            } catch (e: HttpError) {
                // the meeting server's error body: the SDK reads the text under "errors"
                json(JsonObject().apply { addProperty("success", false); addProperty("message", e.message); addProperty("errors", e.message) }, e.code)
            }
        }
    }

    private class HttpError(val code: Int, message: String) : Exception(message)

    private fun route(method: String, path: String, offset: String?, limit: String?, body: JsonElement, token: String,
                      deviceId: String?): MockResponse {
        val b = body as? JsonObject ?: JsonObject()
        val parts = path.split('/')
        return when {
            path == "/ws" -> MockResponse().withWebSocketUpgrade(socketListener(userOf(token)))
            path == "/api/config" -> json(obj("os_type" to "watchparty", "roomConnectionPollingTimeInSecs" to 5,
                "agoraAppID" to "stand-in-app", "reactions" to obj("reactionsbaseurl" to "http://$host/reactions/", "reactionsCount" to 6)))
            path == "/api/thirdparty/validateExtTokenAndProvisionRoom" -> {
                val room = createRoom(signIn(b.str("name") ?: "Host", b.str("uniqueId")))
                json(obj("lorlaniaId" to room.meetingId, "roomPIN" to room.pin, "hostToken" to room.hostToken,
                    "guestMeetingLink" to "http://$host/shortener?meetingId=${room.meetingId}&pwd=${room.pin}"))
            }
            path == "/api/shorturl/roomdetails" -> roomDetails(b, deviceId, token)
            path == "/api/shorturl/waitingroom/stopwaiting" -> {
                val room = room(b.str("lorlaniaId"))
                room.waiting.remove(b.str("waitingRoomId")) ?: throw HttpError(404, "not waiting")
                ok()
            }
            path == "/api/roomconnectionstatus/login" -> {
                val room = room(b.str("lorlaniaId"))
                if (b.str("roomPin") != room.pin) throw HttpError(401, "wrong pin")
                val user = login(room, b.str("name") ?: "Guest", b.str("deviceId"), b.str("hostToken") == room.hostToken)
                val hand = room.participants[user.uid]?.handRaised ?: false
                json(obj("jwt" to user.token, "guestUserId" to user.userId, "isHost" to user.isHost, "eventallyToken" to "",
                    "participant" to obj("name" to user.name, "socketId" to user.uid, "type" to "speaker",
                        "participantControl" to obj("handRaise" to hand))))
            }
            path == "/api/joinCall" -> {
                val user = userOf(token)
                val room = room(b.obj("data")?.str("lorlaniaId") ?: user.meetingId)
                val data = b.obj("data")
                if (data?.str("callId") == room.hostToken || user.userId == room.owner.userId) user.isHost = true
                if (room.locked && !user.isHost) throw HttpError(403, "room locked")
                addParticipant(room, user)
                json(obj("historyId" to room.historyId, "callId" to room.historyId,
                    "participants" to JsonArray().apply { room.participants.values.forEach { add(participant(it)) } }))
            }
            path == "/api/notifyhhcalljoincb" -> ok()
            path.startsWith("/api/calls/") -> {
                val room = rooms.values.firstOrNull { it.historyId == parts[3] } ?: throw HttpError(404, "no call")
                json(obj("_id" to room.historyId, "room" to room.meetingId, "roomId" to room.roomId, "title" to "${room.hostName}'s meeting",
                    "ownerName" to room.hostName, "vpin" to room.pin, "roomUrl" to "http://$host/${room.meetingId}",
                    "members" to JsonArray().apply { room.participants.values.forEach { add(obj("_id" to it.id, "userId" to it.userId, "name" to it.name)) } }))
            }
            path == "/api/roomconnectionstatus" -> {
                val user = userOf(token)
                val room = room(b.str("lorlaniaId"))
                val p = room.participants[b.str("participantId")] ?: room.participants.values.firstOrNull { it.userId == user.userId }
                if (p == null && b.str("status") == "Disconnected") return json(obj("success" to "true"))
                if (p == null) throw HttpError(404, "not in room")
                if (b.str("status") == "Disconnected") removeParticipant(room, p, "leave")
                else {
                    b.bool("micStatus")?.let { p.micOn = it }
                    b.bool("cameraStatus")?.let { p.cameraOn = it }
                    b.bool("isHandRaise")?.let { p.handRaised = it }
                    b.bool("isSharingScreen")?.let { p.sharingScreen = it }
                    b.str("participantType")?.let { p.type = it }
                    pushUpdate(room, "updateParticipant", p.id, listOf(p))
                }
                json(obj("success" to "true"))
            }
            path == "/api/roomconnectionstatus/get" -> json(roomStatus(room(b.str("lorlaniaId")), userOf(token)))
            path == "/api/leaveall" -> {
                val user = userOf(token)
                val room = rooms.values.firstOrNull { r -> r.roomId == b.str("roomID") || r.historyId == b.str("historyId") }
                    ?: throw HttpError(404, "no room")
                room.participants.values.filter { it.userId == user.userId }.forEach { removeParticipant(room, it, "leave") }
                user.meetingId = null
                json(obj("status" to "success"))
            }
            path == "/api/roomconnectionstatus/control/audio" || path == "/api/roomconnectionstatus/control/video" -> {
                val room = room(b.str("lorlaniaId"))
                val p = room.find(b.str("participantId")) ?: throw HttpError(404, "no participant")
                val self = p.userId == userOf(token).userId
                if (!self) hostOf(room, token)
                if (path.endsWith("audio")) {
                    val on = b.bool("audio") ?: throw HttpError(400, "audio missing")
                    if (on && self && p.hardMute) throw HttpError(403, "hard muted by the host")
                    p.micOn = on
                } else {
                    val on = b.bool("video") ?: throw HttpError(400, "video missing")
                    if (on && self && p.hardVideoMute) throw HttpError(403, "camera turned off by the host")
                    p.cameraOn = on
                }
                pushUpdate(room, if (self) "updateParticipant" else "hostControl", p.id, listOf(p))
                ok()
            }
            path == "/api/roomconnectionstatus/control/audioAll" || path == "/api/roomconnectionstatus/control/videoAll" -> {
                val room = room(b.str("lorlaniaId"))
                val host = hostOf(room, token)
                val audio = path.endsWith("audioAll")
                val on = b.bool(if (audio) "audio" else "video") ?: throw HttpError(400, "state missing")
                val hard = b.bool("hard") ?: false
                if (audio) { room.audioOn = on; room.audioHard = hard && !on } else { room.videoOn = on; room.videoHard = hard && !on }
                val changed = room.participants.values.filter { it.userId != host.userId && !it.host && it.coHost != true }
                changed.forEach {
                    if (audio) { it.micOn = on && it.micOn; it.hardMute = room.audioHard } else { it.cameraOn = on && it.cameraOn; it.hardVideoMute = room.videoHard }
                }
                pushUpdate(room, if (audio) "audioAll" else "videoAll", host.uid, changed)
                ok()
            }
            path == "/api/lock-room" || path == "/api/unlock-room" -> {
                val room = rooms.values.firstOrNull { it.roomId == b.str("roomID") } ?: throw HttpError(404, "no room")
                if (room.historyId != b.str("historyId")) throw HttpError(409, "call ended")
                hostOf(room, token)
                room.locked = path == "/api/lock-room"
                ok()
            }
            path == "/api/portal/removeparticipant" -> {
                val room = room(b.str("lorlaniaId"))
                hostOf(room, token)
                val p = room.find(b.str("participantID")) ?: throw HttpError(404, "no participant")
                removeParticipant(room, p, "removeParticipant")
                ok()
            }
            path == "/api/roomconnectionstatus/control/participantType" -> {
                val room = room(b.str("lorlaniaId"))
                hostOf(room, token)
                val type = b.str("participantType") ?: throw HttpError(400, "type missing")
                val changed = b.list("participantIds").mapNotNull { room.find(it) }
                changed.forEach { it.type = type }
                pushUpdate(room, "participantType", null, changed)
                ok()
            }
            path == "/api/roomconnectionstatus/hosts" -> hosts(room(b.str("lorlaniaId")), b, token)
            path == "/api/recording/start" || path == "/api/recording/stop" -> {
                val room = rooms.values.firstOrNull { it.historyId != null && it.historyId == b.str("historyId") }
                    ?: throw HttpError(404, "no call")
                val host = hostOf(room, token)
                val start = path.endsWith("start")
                if (start == (room.recordingBy != null)) throw HttpError(409, if (start) "already recording" else "not recording")
                room.recordingBy = if (start) host.userId else null
                push(room, if (start) "recordingStarted" else "recordingStopped",
                    obj("lorlaniaId" to room.meetingId, "historyId" to room.historyId, "userId" to host.userId))
                ok()
            }
            path == "/api/roomconnectionstatus/sharescreen" -> shareScreen(room(b.str("lorlaniaId")), b, token)
            parts.size == 5 && parts[2] == "rooms" && parts[4] == "whiteboard" -> json(whiteboard(room(parts[3])))
            parts.size == 6 && parts[2] == "rooms" && parts[5] == "startsharing" -> {
                val room = room(parts[3])
                val user = userOf(token)
                if (room.whiteboardBy != null && room.whiteboardBy != user.userId) throw HttpError(409, "whiteboard already shared")
                room.whiteboardBy = user.userId
                room.whiteboardId = "wb-${newId()}"
                json(whiteboard(room))
            }
            path.startsWith("/api/chat") -> chat(method, path, parts, b, body, token, offset, limit)
            path.startsWith("/api/livestream") || path.startsWith("/api/meeting/livestream") -> liveStream(method, parts, b, token)
            else -> throw HttpError(404, "no route $method $path")
        }
    }

    // --- rooms ----------------------------------------------------------------------------------

    private fun roomDetails(b: JsonObject, deviceId: String?, token: String): MockResponse {
        roomDetailsCalls++
        val room = room(b.str("extension"))
        if (b.str("pin") != room.pin) throw HttpError(401, "wrong pin")
        val name = b.str("memberName") ?: "Guest"
        val waitingId = "wait-${room.meetingId}-${deviceId ?: name}"
        if (waitingId in room.declined) throw HttpError(403, "The host has declined your request to join")
        val mustWait = room.waitingRoom && waitingId !in room.admitted
        if (mustWait) room.waiting[waitingId] = name
        val uid = users[token]?.uid ?: deviceUids.getOrPut(deviceId ?: waitingId) { newId() }
        return json(obj(
            "roomDetails" to JsonObject().apply {
                addProperty("roomID", room.roomId)
                addProperty("lorlaniaId", room.meetingId)
                addProperty("roomPin", room.pin)
                addProperty("topic", "${room.hostName}'s meeting")
                addProperty("roomUrl", "http://$host/${room.meetingId}")
                addProperty("mediaEngine", "agora")
                addProperty("isWatermarkEnabled", false)
                addProperty("isGuestAllowed", true)
                // the people the caller is with once in; none while held in the waiting room
                addProperty("count", if (mustWait) 0 else room.participants.size + 1)
                room.liveStreams.forEach { (type, s) ->
                    val state = obj("streaming" to s.streaming, "enabled" to s.enabled)
                    add(type, state); add(type.replace("livestream", "livestreamByLorlaniaId"), state)
                }
            },
            "ownerDetails" to obj("userId" to room.owner.userId, "name" to room.hostName),
            "success" to true, "waitingRoom" to mustWait, "waitingRoomId" to if (room.waitingRoom) waitingId else "",
            "lorlaniaId" to room.meetingId, "userId" to b.str("userId"),
            "agoraToken" to if (mustWait) null else "rtc-${room.roomId}-$uid",
            "agoraRtmToken" to if (mustWait) null else "rtm-${room.roomId}-$uid",
            "agoraUid" to uid.toInt(), "speakerCount" to room.participants.values.count { it.type == "speaker" }))
    }

    private fun login(room: Room, name: String, deviceId: String?, isHost: Boolean): User {
        val uid = deviceId?.let { deviceUids.getOrPut(it) { newId() } } ?: newId()
        val user = User("u$uid", uid, "jwt-$uid-${room.meetingId}", name, deviceId, room.meetingId, isHost)
        users[user.token] = user
        return user
    }

    private fun addParticipant(room: Room, user: User): Participant {
        if (room.historyId == null) room.historyId = "history-${newId()}"
        val p = room.participants.getOrPut(user.uid) { Participant(user.uid, user.userId, user.name, user.deviceId) }
        p.host = user.isHost
        p.micOn = room.audioOn && p.micOn
        p.hardMute = room.audioHard && !p.host
        p.cameraOn = room.videoOn && p.cameraOn
        p.hardVideoMute = room.videoHard && !p.host
        user.meetingId = room.meetingId
        pushUpdate(room, "join", p.id, listOf(p))
        return p
    }

    /** A participant who leaves is gone before the others hear of it; one removed by the host hears it too. */
    private fun removeParticipant(room: Room, p: Participant, action: String) {
        if (action != "removeParticipant") room.participants.remove(p.id)
        else pushUpdate(room, action, p.id, listOf(p))
        push(room, "roomconnectionstatusupdate", obj("eventType" to "refresh", "isPortal" to false,
            "lorlaniaId" to room.meetingId, "actionType" to "leave", "sourceId" to p.id, "sourceName" to p.name))
        room.participants.remove(p.id)
        if (room.sharingParticipant == p.id) room.sharingParticipant = null
        if (room.participants.isEmpty()) room.historyId = null
        sockets.remove(p.userId)?.close(1000, action)
    }

    private fun roomStatus(room: Room, caller: User) = JsonObject().apply {
        add("participants", JsonArray().apply { room.participants.values.forEach { add(participant(it)) } })
        addProperty("isSoftVideoMute", !room.videoOn && !room.videoHard)
        addProperty("isHardVideoMute", room.videoHard)
        addProperty("whiteboardshared", room.whiteboardBy != null)
        addProperty("isHardMute", room.audioHard)
        addProperty("isSoftMute", !room.audioOn && !room.audioHard)
        addProperty("isSharing", room.sharingParticipant.orEmpty())
        addProperty("isRecording", room.recordingBy != null)
        addProperty("roomStatus", if (room.locked) "locked" else "active")
        addProperty("screenShare", room.sharingParticipant != null)
        addProperty("lastModified", now())
        room.sharingParticipant?.let { addProperty("screenShareParticipantWebRtcId", it) }
        add("screenSharingList", JsonArray().apply { room.participants.values.filter { it.sharingScreen }.forEach { add(it.id) } })
        add("spotlightVideos", JsonArray())
        room.participants[caller.uid]?.let { add("myUser", participant(it)) }
        room.recordingBy?.let { addProperty("initiatorId", it) }
    }

    private fun participant(p: Participant) = obj("participantName" to p.name, "participantUri" to p.id,
        "EntityType" to "participant", "participantId" to p.id, "userId" to p.userId, "deviceId" to p.deviceId,
        "deviceType" to "Android", "isSharingScreen" to p.sharingScreen, "isHost" to p.host, "isCoHost" to p.coHost,
        "isHandRaise" to p.handRaised, "source" to "sdk", "micStatus" to p.micOn, "cameraStatus" to p.cameraOn,
        "isHardMute" to p.hardMute, "isHardVideoMute" to p.hardVideoMute, "participantType" to p.type)

    private fun hosts(room: Room, b: JsonObject, token: String): MockResponse {
        val user = userOf(token)
        val self = room.participants.values.firstOrNull { it.userId == user.userId }
        val isHost = user.isHost || self?.coHost == true
        val lowered = when {
            b.has("handsDownParticipantIds") -> b.list("handsDownParticipantIds")
            b.bool("allHandsDown") == true -> room.participants.values.filter { it.handRaised }.map { it.id }
            else -> emptyList()
        }
        val added = b.list("coHostsAdded")
        val removed = b.list("coHostsRemoved")
        if (!isHost && (added.isNotEmpty() || removed.isNotEmpty() || lowered.any { room.find(it) != self })) throw HttpError(403, "host only")
        val changed = LinkedHashSet<Participant>()
        lowered.mapNotNull { room.find(it) }.forEach { it.handRaised = false; changed += it }
        added.forEach { id -> (room.find(id) ?: throw HttpError(404, "no participant $id")).let { it.coHost = true; changed += it } }
        removed.forEach { id -> (room.find(id) ?: throw HttpError(404, "no participant $id")).let { it.coHost = false; changed += it } }
        pushUpdate(room, if (lowered.isEmpty()) "coHost" else "handsDown", self?.id, changed.toList())
        return json(obj("success" to true, "message" to "${changed.size} participant(s) updated"))
    }

    private fun shareScreen(room: Room, b: JsonObject, token: String): MockResponse {
        val user = userOf(token)
        val id = b.str("participantUri") ?: user.uid
        val p = room.participants[id] ?: throw HttpError(404, "not in room")
        when (b.str("action")) {
            "start" -> {
                if (room.sharingParticipant != null && room.sharingParticipant != id) throw HttpError(409, "someone else is sharing")
                room.sharingParticipant = id; p.sharingScreen = true
            }
            "stop" -> {
                if (room.sharingParticipant != id && !user.isHost) throw HttpError(409, "not sharing")
                room.sharingParticipant = null; p.sharingScreen = false
                if (room.whiteboardBy == p.userId) { room.whiteboardBy = null; room.whiteboardId = null }
            }
            else -> throw HttpError(400, "action must be start or stop")
        }
        pushUpdate(room, "shareScreen", p.id, listOf(p))
        val shareUid = 100000 + p.id.toInt()
        return json(obj("agoraScreenShareInfo" to obj("agoraToken" to "rtc-${room.roomId}-$shareUid", "agoraUid" to shareUid),
            "message" to "screen share ${b.str("action")}ed", "success" to true))
    }

    private fun whiteboard(room: Room): JsonObject {
        val by = users.values.firstOrNull { it.userId == room.whiteboardBy }
        return obj("jwt" to room.whiteboardId?.let { "wb-jwt-$it" }, "whiteboardId" to room.whiteboardId,
            "hostInfo" to by?.let { obj("name" to it.name, "_id" to it.userId) })
    }

    // --- chat -----------------------------------------------------------------------------------

    private fun chat(method: String, path: String, parts: List<String>, b: JsonObject, body: JsonElement, token: String,
                     offset: String?, limit: String?): MockResponse {
        val user = userOf(token)
        return when {
            // a request without the meeting id is for the meeting the caller is in
            path == "/api/chat/getThreadForChat" -> json(obj("_id" to groupThread(room(b.str("lorlaniaId")?.ifEmpty { null } ?: user.meetingId)).id))
            path == "/api/chat/getThreadForChat/messages" ->
                json(page(groupThread(room(b.str("lorlaniaId")?.ifEmpty { null } ?: user.meetingId)), user, offset, limit))
            path == "/api/chat/getThreadForChat/postmessage" -> {
                val room = room(b.str("lorlaniaId"))
                json(post(groupThread(room), user, b, room.participants.values.map { it.userId }))
            }
            path == "/api/chat/thread" && method == "POST" -> {
                val members = b.list("members").let { if (user.userId in it) it else it + user.userId }.sorted()
                val thread = threads.values.firstOrNull { it.meetingId == null && it.members == members }
                    ?: Thread("thread-${newId()}", null, members, b.str("context") ?: "chat").also { threads[it.id] = it }
                json(obj("__v" to 0, "_id" to thread.id, "admins" to JsonArray().apply { b.list("admins").forEach { add(it) } },
                    "cOn" to now(), "context" to thread.context, "createdBy" to user.userId, "isRestrictedChat" to false,
                    "mOn" to now(), "numberOfAttachments" to 0, "status" to "active",
                    "members" to JsonArray().apply {
                        thread.members.forEach { id ->
                            val name = users.values.firstOrNull { it.userId == id }?.name.orEmpty()
                            add(obj("_id" to id, "isDeleted" to false, "lname" to "", "name" to name, "phoneNo" to ""))
                        }
                    }))
            }
            parts.size == 6 && parts[5] == "leave" && method == "DELETE" -> {
                val thread = threads[parts[4]] ?: throw HttpError(404, "no thread")
                json(obj("_id" to thread.id))
            }
            parts.size == 6 && parts[5] == "messages" -> {
                val thread = threads[parts[4]] ?: throw HttpError(404, "no thread")
                if (user.userId !in thread.members && thread.meetingId == null) throw HttpError(403, "not a member")
                if (method == "POST") json(post(thread, user, b, thread.members)) else json(page(thread, user, offset, limit))
            }
            else -> throw HttpError(404, "no route $method $path")
        }
    }

    private fun groupThread(room: Room) = threads.getOrPut(room.chatThreadId) { Thread(room.chatThreadId, room.meetingId, emptyList(), "meeting") }

    private fun post(thread: Thread, user: User, b: JsonObject, to: List<String>): JsonObject {
        val component = b.obj("messageComponent") ?: throw HttpError(400, "messageComponent missing")
        val message = obj("_id" to "msg-${newId()}", "status" to "sent", "type" to "text", "createdBy" to user.userId,
            "threadId" to thread.id, "cOn" to now(), "mOn" to now(), "creatorsName" to user.name, "creatorsLName" to "",
            "messageComponent" to component, "lorlaniaId" to thread.meetingId,
            "recipients" to JsonArray().apply { to.filter { it != user.userId }.forEach { add(obj("userId" to it, "status" to 0, "unread" to true)) } })
        thread.messages += message
        to.forEach { send(it, "chatMessage", message) }
        return message
    }

    private fun page(thread: Thread, user: User, offset: String?, limit: String?): JsonObject {
        val newestFirst = thread.messages.reversed()
        val from = offset?.toIntOrNull() ?: 0
        val count = limit?.toIntOrNull() ?: 20
        val page = newestFirst.drop(from).take(count)
        return obj("totalCount" to newestFirst.size,
            "unreadCount" to newestFirst.count { m -> m.getAsJsonArray("recipients").any { it.asJsonObject.str("userId") == user.userId } },
            "moreAvailable" to (from + page.size < newestFirst.size), "messages" to JsonArray().apply { page.forEach { add(it) } })
    }

    // --- live streams ---------------------------------------------------------------------------

    private fun liveStream(method: String, parts: List<String>, b: JsonObject, token: String): MockResponse {
        val user = userOf(token)
        if (parts[2] == "livestream") {
            return when {
                parts.size == 3 && method == "GET" -> json(JsonArray().apply {
                    streams.values.filter { it.str("userId") == user.userId && it.bool("isDeleted") != true }.forEach { add(it) }
                })
                parts.size == 4 && parts[3] == "create" -> {
                    val stream = obj("_id" to "stream-${newId()}", "createdOn" to now(), "userId" to user.userId,
                        "isDeleted" to false, "streaming" to false, "__v" to 0)
                    streams[stream.str("_id")!!] = fillStream(stream, b)
                    json(stream)
                }
                parts.size == 4 -> {
                    val stream = streams[parts[3]]?.takeIf { it.str("userId") == user.userId && it.bool("isDeleted") != true }
                        ?: throw HttpError(404, "no live stream ${parts[3]}")
                    if (method == "DELETE") {
                        stream.addProperty("isDeleted", true); ok()
                    } else json(fillStream(stream, b).apply { addProperty("__v", get("__v").asInt + 1) })
                }
                else -> throw HttpError(404, "no route")
            }
        }
        // /api/meeting/livestream/{meetingId}/{type}[/start|/stop]
        val room = room(parts[4])
        val type = parts[5]
        if (type !in listOf("ytlivestream", "fblivestream", "customlivestream")) throw HttpError(400, "unknown stream type $type")
        hostOf(room, token)
        val stream = room.liveStreams.getOrPut(type) { LiveStream() }
        return when (parts.getOrNull(6)) {
            null -> {
                stream.enabled = b.bool("enabled") ?: throw HttpError(400, "enabled missing")
                stream.serverUrl = b.str("serverUrl"); stream.streamKey = b.str("streamKey")
                if (!stream.enabled) stream.streaming = false
                ok()
            }
            "start" -> {
                if (!stream.enabled || stream.serverUrl.isNullOrEmpty() || stream.streamKey.isNullOrEmpty()) {
                    push(room, type + "error", streamEvent(room, stream, user))
                    throw HttpError(400, "live stream not set up")
                }
                stream.streaming = true
                stream.pageUrl = "${stream.serverUrl!!.trimEnd('/')}/${stream.streamKey}"
                push(room, type, streamEvent(room, stream, user))
                json(obj("success" to true, "streamPageUrl" to stream.pageUrl))
            }
            "stop" -> {
                if (!stream.streaming) throw HttpError(409, "not streaming")
                stream.streaming = false
                push(room, type, streamEvent(room, stream, user))
                ok()
            }
            else -> throw HttpError(404, "no route")
        }
    }

    private fun fillStream(stream: JsonObject, b: JsonObject) = stream.apply {
        listOf("streamKey", "streamName", "streamPlatform", "streamingUrl").forEach { key ->
            b.str(key)?.let { addProperty(key, it) }
        }
        addProperty("modifiedOn", now())
        addProperty("streamPageUrl", "${str("streamingUrl").orEmpty().trimEnd('/')}/${str("streamKey").orEmpty()}")
    }

    private fun streamEvent(room: Room, stream: LiveStream, user: User) = obj("userId" to user.userId,
        "streaming" to stream.streaming, "meetingId" to room.roomId, "lorlaniaId" to room.meetingId, "streamPageUrl" to stream.pageUrl)

    // --- websocket ------------------------------------------------------------------------------

    private fun socketListener(user: User) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@MeetingServer) { sockets[user.userId] = webSocket }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@MeetingServer) { if (sockets[user.userId] === webSocket) sockets.remove(user.userId) }
            webSocket.close(code, null)
        }
    }

    private fun pushUpdate(room: Room, action: String, sourceId: String?, changed: List<Participant>) {
        if (changed.isEmpty() && action != "join") return
        push(room, "roomconnectionstatusupdate", obj("eventType" to "update", "isPortal" to false,
            "lorlaniaId" to room.meetingId, "actionType" to action, "sourceId" to sourceId,
            "sourceName" to room.participants[sourceId]?.name, "targetParticipantId" to changed.singleOrNull()?.id,
            "data" to JsonArray().apply { changed.forEach { add(participant(it)) } }))
    }

    private fun push(room: Room, event: String, data: JsonObject) {
        room.participants.values.map { it.userId }.distinct().forEach { send(it, event, data) }
    }

    private fun send(userId: String, event: String, data: JsonObject) {
        sockets[userId]?.send(obj("event" to event, "data" to data).toString())
    }

    // --- helpers --------------------------------------------------------------------------------

    private fun room(meetingId: String?) = rooms[meetingId] ?: rooms.values.firstOrNull { it.roomId == meetingId }
        ?: throw HttpError(404, "no meeting $meetingId")

    private fun userOf(token: String) = users[token] ?: throw HttpError(401, "unknown token")

    /** The caller, who must be the room's host or a co-host. */
    private fun hostOf(room: Room, token: String): User {
        val user = userOf(token)
        val host = user.userId == room.owner.userId || user.isHost && user.meetingId == room.meetingId
        if (!host && room.participants.values.none { it.userId == user.userId && it.coHost }) throw HttpError(403, "host only")
        return user
    }

    private fun ok() = json(obj("success" to true))

    private fun json(body: JsonElement, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun now() = java.time.Instant.now().toString()

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v != null) add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.bool(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean
    private fun JsonObject.obj(key: String) = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.list(key: String) = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    companion object {
        /** The setting that points the SDK's hosts at this server: "host:port" of this machine. */
        const val HOST_SETTING = "lorlania.core.host"
    }
}
