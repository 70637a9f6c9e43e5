/*
 * Keeps one process-wide Socket.IO client and turns its server events into Kotlin flows that the
 * rest of the app collects. connect() builds a fresh WebSocket-only socket with the token in the
 * query. It then runs setupListeners() to attach the built-in handlers, re-attaches listeners that
 * callers registered through on(), and only then opens the connection. Each incoming event either
 * updates the online-count StateFlow, replaces the replayed chat history, or is forwarded as its
 * first JSONObject argument to a SharedFlow. sendMessage() adds an HMAC-SHA256 signature built by
 * createSignedPayload() and generateSignature() from bytes returned by the native getSecretKey().
 */
package com.galnobex.live.utils

import android.util.Base64
import android.util.Log
import com.galnobex.live.di.NetworkModule
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

object SocketManager {
    /**
     * Null before connect() and after disconnect(); every call made through mSocket?. does nothing
     * while it is null.
     */
    private var mSocket: Socket? = null
    // Listeners registered through on(); connect() hands them to the socket again after
    // setupListeners() has cleared it, so a reconnect keeps them.
    private val pendingListeners = mutableListOf<Pair<String, (Array<out Any>) -> Unit>>()
    // The socket-side wrapper of each of them, so off(event, listener) removes just that one.
    private val socketWrappers = mutableMapOf<Pair<String, (Array<out Any>) -> Unit>, Emitter.Listener>()

    /**
     * These event flows have no replay and room for one buffered value. tryEmit drops an event
     * when nothing is collecting, and also when a collector still holds an unprocessed one, so a
     * slow collector can miss a burst.
     */
    private val _onlineCountUpdatedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val onlineCountUpdatedFlow: SharedFlow<Any> = _onlineCountUpdatedFlow.asSharedFlow()

    private val _roomReactionFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val roomReactionFlow: SharedFlow<Any> = _roomReactionFlow.asSharedFlow()

    // تدفق لإبلاغ المستمعين بإتمام الاتصال أو إعادته
    private val _socketReconnectedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val socketReconnectedFlow: SharedFlow<Any> = _socketReconnectedFlow.asSharedFlow()

    // عداد المتصلين يبدأ بـ 0
    private val _onlineCountFlow = MutableStateFlow(0)
    /**
     * StateFlow keeps only the latest count and skips equal values, so setting the same number
     * twice notifies collectors once.
     */
    val onlineCountFlow: StateFlow<Int> = _onlineCountFlow.asStateFlow()

    /**
     * replay = 1 lets a screen that starts collecting after the history arrived still receive it;
     * leaveRoom() and chat_cleared overwrite that replayed value with an empty JSONArray.
     */
    private val _roomChatHistoryFlow = MutableSharedFlow<org.json.JSONArray>(replay = 1, extraBufferCapacity = 1)
    val roomChatHistoryFlow: SharedFlow<org.json.JSONArray> = _roomChatHistoryFlow.asSharedFlow()

    private val _micRequestReceivedFlow = MutableSharedFlow<JSONObject>(extraBufferCapacity = 1)
    val micRequestReceivedFlow: SharedFlow<JSONObject> = _micRequestReceivedFlow.asSharedFlow()

    private val _chatClearedFlow = MutableSharedFlow<JSONObject>(extraBufferCapacity = 1)
    val chatClearedFlow: SharedFlow<JSONObject> = _chatClearedFlow.asSharedFlow()


    private val _userJoinedRoomFlow = MutableSharedFlow<JSONObject>(extraBufferCapacity = 1)
    val userJoinedRoomFlow: SharedFlow<JSONObject> = _userJoinedRoomFlow.asSharedFlow()

    private val _userConnectionLostFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val userConnectionLostFlow: SharedFlow<Any> = _userConnectionLostFlow.asSharedFlow()

    private val _userConnectionRestoredFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val userConnectionRestoredFlow: SharedFlow<Any> = _userConnectionRestoredFlow.asSharedFlow()

    private val _userJoinedMicFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val userJoinedMicFlow: SharedFlow<Any> = _userJoinedMicFlow.asSharedFlow()

    private val _userLeftMicFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val userLeftMicFlow: SharedFlow<Any> = _userLeftMicFlow.asSharedFlow()

    private val _userSpeakingFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val userSpeakingFlow: SharedFlow<Any> = _userSpeakingFlow.asSharedFlow()

    private val _roomConfigUpdatedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val roomConfigUpdatedFlow: SharedFlow<Any> = _roomConfigUpdatedFlow.asSharedFlow()

    private val _roomUserKickedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val roomUserKickedFlow: SharedFlow<Any> = _roomUserKickedFlow.asSharedFlow()

    private val _micForceOffFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val micForceOffFlow: SharedFlow<Any> = _micForceOffFlow.asSharedFlow()

    private val _adminToggledFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val adminToggledFlow: SharedFlow<Any> = _adminToggledFlow.asSharedFlow()

    private val _newMessageFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val newMessageFlow: SharedFlow<Any> = _newMessageFlow.asSharedFlow()

    private val _emojiReceivedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val emojiReceivedFlow: SharedFlow<Any> = _emojiReceivedFlow.asSharedFlow()

    private val _giftReceivedFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val giftReceivedFlow: SharedFlow<Any> = _giftReceivedFlow.asSharedFlow()

    private val _balanceUpdateFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val balanceUpdateFlow: SharedFlow<Any> = _balanceUpdateFlow.asSharedFlow()

    private val _globalNotificationFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val globalNotificationFlow: SharedFlow<Any> = _globalNotificationFlow.asSharedFlow()

    init {
        // Loads the native code behind getSecretKey(); an UnsatisfiedLinkError at load time is
        // ignored here.
        try { System.loadLibrary("voip-metrics-core") } catch (e: UnsatisfiedLinkError) { }
    }

    /**
     * Implemented in native code; generateSignature() zeroes the returned array once the MAC is
     * computed.
     */
    @JvmStatic
    external fun getSecretKey(): ByteArray

    /**
     * False both when no socket exists and when one exists but is not currently connected.
     */
    fun isConnected(): Boolean = mSocket?.connected() ?: false

    fun connect(userId: String, token: String) {
        // 🛡️ حارس الأمان: رفض الاتصال بدون توكن
        if (token.isNullOrBlank() || token == "null") {
            Log.w("SocketManager", "⚠️ [SOCKET] محاولة اتصال بدون توكن.. تم الحظر حمايةً للسيرفر!")
            return
        }

        // An already connected socket is kept as it is, so a call with another token has no effect
        // until disconnect() runs.
        if (isConnected()) return

        try {
            val baseUrl = NetworkModule.BASE_URL
            // Strips the REST prefix to reach the server root, e.g. "<base>/api/v1/" becomes
            // "<base>"; the second replace handles the form without a trailing slash.
            val socketUrl = baseUrl.replace("/api/v1/", "").replace("/api/v1", "")

            Log.d("SocketManager", "⏳ [SOCKET] Connecting via Forced WebSocket to: $socketUrl")

            val options = IO.Options().apply {
                // إجبار الاتصال عبر WebSocket فقط
                transports = arrayOf("websocket")

                query = "token=$token"
                // A new manager each time: the cached one would keep the first token it was given.
                forceNew = true
                // Unlimited retries two seconds apart, with a 60-second timeout per attempt
                // (values in milliseconds).
                reconnection = true
                reconnectionAttempts = Int.MAX_VALUE // لا تتوقف أبداً
                reconnectionDelay = 2000
                timeout = 60000
            }

            // A previous socket that is not connected is stopped and stripped of listeners before
            // replacement, so it cannot keep retrying and firing events alongside the new one.
            mSocket?.disconnect()
            mSocket?.off()
            mSocket = IO.socket(socketUrl, options)
            // Snapshot taken first, because setupListeners() both clears the new socket and
            // appends the built-in handlers to pendingListeners.
            val listeners = pendingListeners.toList()
            setupListeners()
            // setupListeners() registers SocketManager's own listeners through on() too; only the
            // callers' listeners are kept for the next socket.
            pendingListeners.clear()
            socketWrappers.clear()
            // on() re-adds each caller listener to pendingListeners and attaches a fresh wrapper
            // to the new socket, rebuilding socketWrappers for off(event, listener).
            listeners.forEach { (event, listener) -> on(event, listener) }
            // Connecting only after every listener is attached means the first connect event and
            // early room events reach them.
            mSocket?.connect()
        } catch (e: Exception) {
            Log.e("SocketManager", "🚨 [SOCKET] Connection Error: ${e.message}")
        }
    }

    /**
     * pendingListeners is left untouched, so caller listeners return with the next connect().
     */
    fun disconnect() {
        Log.w("SocketManager", "⚠️ [SOCKET] Manual Disconnect triggered")
        mSocket?.disconnect()
        // تنظيف المستمعين عند قطع الاتصال تماماً
        mSocket?.off()
        mSocket = null
    }

    /**
     * Recorded even when no socket exists yet; the wrapper is attached only if a socket is
     * present, otherwise connect() attaches it later. The wrapper logs the first argument before
     * calling the listener.
     */
    fun on(event: String, listener: (Array<out Any>) -> Unit) {
        pendingListeners.add(event to listener)
        mSocket?.on(event, Emitter.Listener { args ->
            val logMsg = "📥 [SOCKET IN] Event: $event | Data: ${args.firstOrNull()}"
            Log.i("SocketManager", logMsg)
            listener(args)
        }.also { socketWrappers[event to listener] = it })
    }

    fun emit(event: String, data: Any) {
        Log.i("SocketManager", "📤 [SOCKET OUT] Event: $event | Payload: $data")
        mSocket?.emit(event, data)
    }

    /**
     * Drops every caller listener for the event. Because the socket's off(event) removes all its
     * listeners for that name, any built-in handler for it goes too, until the next connect() runs
     * setupListeners() again.
     */
    fun off(event: String) {
        pendingListeners.removeAll { it.first == event }
        mSocket?.off(event)
    }

    /**
     * Matches by Pair equality, so the caller must pass the same lambda instance it gave to on();
     * a new lambda with the same body removes nothing.
     */
    fun off(event: String, listener: (Array<out Any>) -> Unit) {
        pendingListeners.remove(event to listener)
        socketWrappers.remove(event to listener)?.let { mSocket?.off(event, it) }
    }

    fun joinRoom(roomId: String) {
        emit("join_room", roomId as Any)
    }


    fun clearInternalCounter() {
        // 💡 تصفير العداد لضمان البداية من الصفر وعدم تراكم البيانات
        _onlineCountFlow.value = 0
    }


    fun leaveRoom(roomId: String) {
        emit("leave_room", roomId as Any)
        // 🧹 مسح ذاكرة الرسائل عند الخروج
        _roomChatHistoryFlow.tryEmit(org.json.JSONArray())
        clearInternalCounter()
    }



    fun sendHeartbeat(roomId: String) {
        emit("room_heartbeat", roomId as Any)
    }

    fun sendMessage(
        roomId: String,
        userId: String,
        text: String,
        type: String,
        onAck: (success: Boolean) -> Unit
    ) {
        // The text is both signed and sent as the text field, so the server can check the
        // signature against userId, text and timestamp.
        val extraData = mapOf("roomId" to roomId, "text" to text, "type" to type)
        val payload = createSignedPayload(userId, text, extraData)

        // onAck(true) only when the first ack argument is a JSONObject whose status is "ok". Emit
        // on an existing socket returns a non-null value, so the elvis branch runs only without a
        // socket, calling onAck(false) at once.
        mSocket?.emit("sendMessage", payload, Ack { args ->
            val response = args.firstOrNull() as? JSONObject
            val isSuccess = response?.optString("status") == "ok"
            onAck(isSuccess)
        }) ?: onAck(false)
    }

    fun createSignedPayload(
        userId: String,
        dataToSign: String,
        extraData: Map<String, Any> = emptyMap()
    ): JSONObject {
        // One millisecond timestamp feeds both the signature and the payload. extraData is put
        // after the signed fields, so a key named userId, timestamp or signature in it would
        // replace them.
        val timestamp = System.currentTimeMillis()
        val signatureString = generateSignature(userId, dataToSign, timestamp)
        val jsonObject = JSONObject().apply {
            put("userId", userId)
            put("timestamp", timestamp)
            put("signature", signatureString)
        }
        extraData.forEach { (key, value) -> jsonObject.put(key, value) }
        return jsonObject
    }

    fun generateSignature(userId: String, data: String, timestamp: Long): String {
        var keyBytes: ByteArray? = null
        return try {
            keyBytes = getSecretKey()
            // Example: userId "7", data "hi", timestamp 1000 gives "7|hi|1000", which is MACed
            // with HmacSHA256 and Base64-encoded without line breaks.
            val payload = "$userId|$data|$timestamp"
            val mac = Mac.getInstance("HmacSHA256")
            val secretKey = SecretKeySpec(keyBytes, "HmacSHA256")
            mac.init(secretKey)
            Base64.encodeToString(mac.doFinal(payload.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any Exception is logged and yields an empty signature string instead of being
            // thrown.
            Log.e("SocketManager", "Signature Error: ${e.message}")
            ""
        } finally {
            // مسح المفتاح من الذاكرة بعد الاستخدام
            keyBytes?.fill(0)
        }
    }

    /**
     * Must run right after mSocket is replaced: off() with no arguments removes every listener,
     * caller ones included, which is why connect() re-adds those afterwards.
     */
    fun setupListeners() {
        // تنظيف الـ listeners القديمة لمنع تكرار الأحداث
        mSocket?.off()

        mSocket?.on(Socket.EVENT_CONNECT) {
            Log.d("SocketManager", "✅ [SOCKET] Connected to Server successfully!")
            // Emits true on every successful connect, including those made by automatic
            // reconnection.
            _socketReconnectedFlow.tryEmit(true) // إبلاغ النظام بإنتهاء عملية الاتصال
        }

        mSocket?.on(Socket.EVENT_DISCONNECT) { args ->
            Log.w("SocketManager", "❌ [SOCKET] Disconnected. Reason: ${args.firstOrNull()}")
        }

        mSocket?.on(Socket.EVENT_CONNECT_ERROR) { args ->
            Log.e("SocketManager", "🚨 [SOCKET] Connection Error: ${args.firstOrNull()}")
        }

        // 1. الاستماع لدخول مستخدم جديد وتحديث العدد بالرقم الحقيقي فور وصوله
        on("user_joined_room") { args ->
            val data = args.firstOrNull() as? JSONObject
            data?.let {
                // أ. إطلاق الحدث إلى Flow كما هو
                _userJoinedRoomFlow.tryEmit(it)

                // ب. تحديث العداد الرقمي المخصص (الـ onlineCountFlow) 🚀
                // تحديد المفتاح الدقيق
                val count = if (it.has("onLineCount")) {
                    // onLineCount wins when present, and optInt gives 0 for a non-numeric value
                    // there. Otherwise onlineCount is read with -1 as the missing marker:
                    // {"onlineCount": 5} sets 5, while a payload with neither key leaves the
                    // counter unchanged.
                    it.optInt("onLineCount")
                } else {
                    it.optInt("onlineCount", -1) // fallback للمفتاح الآخر
                }

                if (count >= 0) {
                    _onlineCountFlow.value = count
                    Log.d("SocketManager", "📈 العداد المحدث (دخول): $count")
                }
            }
        }
        // Only updates the counter; unlike user_joined_room it emits nothing on an event flow.
        on("user_left_room") { args ->
            val data = args.firstOrNull() as? JSONObject
            data?.let {
                // تحديد المفتاح الدقيق
                val count = if (it.has("onLineCount")) it.optInt("onLineCount") else it.optInt("onlineCount", -1)

                if (count >= 0) {
                    _onlineCountFlow.value = count
                    Log.d("SocketManager", "📉 العداد المحدث (خروج): $count")
                }
            }
        }

        // History is emptied before chatClearedFlow fires, so a collector that reacts to the clear
        // and then reads the history sees the empty array.
        on("chat_cleared") { args ->
            (args.firstOrNull() as? JSONObject)?.let { data ->
                // 1. مسح البيانات المحفوظة مؤقتاً لضمان عدم إعادة ضخها للمستخدمين المنضمين لاحقاً
                _roomChatHistoryFlow.tryEmit(org.json.JSONArray())
                // 2. إطلاق الحدث لإخطار جميع الواجهات فوراً
                _chatClearedFlow.tryEmit(data)
            }
        }

        // A payload that is not a JSONArray is ignored, and the previous history stays replayed.
        on("room_chat_history") { args ->
            (args.firstOrNull() as? org.json.JSONArray)?.let {
                _roomChatHistoryFlow.tryEmit(it)
            }
        }

        // Each binding forwards only a JSONObject first argument; anything else, such as a bare
        // number or array, is dropped.
        bindFlow("online_count_updated", _onlineCountUpdatedFlow)
        // ربط الأحداث بالـ Flows

        bindFlow("room_reaction", _roomReactionFlow)

        bindFlow("user_joined_mic", _userJoinedMicFlow)
        bindFlow("user_left_mic", _userLeftMicFlow)
        bindFlow("user_speaking", _userSpeakingFlow)

        bindFlow("room_config_updated", _roomConfigUpdatedFlow)

        bindFlow("room_user_kicked", _roomUserKickedFlow)
        bindFlow("mic_force_off", _micForceOffFlow)

        bindFlow("admin_toggled", _adminToggledFlow)

        bindFlow("newMessage", _newMessageFlow)

        bindFlow("gift_received", _giftReceivedFlow)

        bindFlow("balance_update", _balanceUpdateFlow)

        bindFlow("global_notification", _globalNotificationFlow)

        bindFlow("emoji_received", _emojiReceivedFlow)

        bindFlow("user_connection_lost", _userConnectionLostFlow)
        bindFlow("user_connection_restored", _userConnectionRestoredFlow)
        bindFlow("mic_request_received", _micRequestReceivedFlow)
    }

    /**
     * The in JSONObject bound accepts both the Any-typed and the JSONObject-typed flows. It
     * registers through on(), so these handlers also land in pendingListeners and connect() has to
     * clear them afterwards.
     */
    fun bindFlow(eventName: String, flow: MutableSharedFlow<in JSONObject>) {
        on(eventName) { args ->
            val data = args.firstOrNull() as? JSONObject
            data?.let { flow.tryEmit(it) }
        }
    }
}
