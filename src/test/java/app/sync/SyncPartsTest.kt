package app.sync

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.DeadObjectException
import android.os.Looper
import availability.AvailabilityUtil
import com.brilabex.Host.context
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.firebase.messaging.FirebaseMessaging
import messaging.IntentServiceConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.ApiException
import signin.SignInClient
import tasks.ListenerNotifier
import tasks.TaskCompletionSource

@RunWith(RobolectricTestRunner::class)
class SyncPartsTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun serviceTaskCases() {
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        val connecting = ConnectingState(manager(RecordingListener()))
        // Once cancelled (as a completed connect does), it is not cancelled again.
        AvailabilityUtil.notificationCanceled.set(true)
        notifications.notify(10436, Notification())
        ServiceTask(0, connecting).run()
        assertNotNull(shadowOf(notifications).getNotification(10436))

        var completed = 0
        ServiceTask(1, ListenerNotifier { completed++ }).run()
        assertEquals(1, completed)

        val autoInit = FirebaseMessaging(true)
        val noAutoInit = FirebaseMessaging(false)
        ServiceTask(2, autoInit).run()
        ServiceTask(2, noAutoInit).run()
        assertEquals(listOf(1, 0), listOf(autoInit.syncsStarted, noAutoInit.syncsStarted))

        val request = IntentServiceConnection.BindRequest(Intent("sync"))
        ServiceTask(3, request).run()
        assertTrue(request.completion.isDone)
    }

    private class Pending : BasePendingResult<FakeResult>()

    @Test
    fun cancelAllFailsFlaggedOrAll() {
        val registry = PendingResultRegistry()
        val flagged = Pending()
        val plain = Pending()
        val flaggedTask = TaskCompletionSource<Int>()
        val plainTask = TaskCompletionSource<Int>()
        registry.pendingResults[flagged] = true
        registry.pendingResults[plain] = false
        registry.pendingTasks[flaggedTask] = true
        registry.pendingTasks[plainTask] = false
        val status = Status(15, null, "timeout")

        registry.cancelAll(false, status)
        assertSame(status, flagged.failure)
        assertNull(plain.failure)
        assertSame(status, (flaggedTask.exception as ApiException).status)
        assertNull(plainTask.exception)

        registry.cancelAll(true, status)
        assertSame(status, plain.failure)
        assertSame(status, (plainTask.exception as ApiException).status)
    }

    @Test
    fun connectionlessClientRefuses() {
        val client = ConnectionlessClient()
        for (call in listOf({ client.connect() }, { client.disconnect() }, { client.isConnecting() })) {
            assertThrows(UnsupportedOperationException::class.java) { call() }
        }
    }

    @Test
    fun toStatusNamesTheException() {
        val status = BaseOperation.toStatus(DeadObjectException("binder died"))
        assertEquals(19, status.statusCode)
        assertEquals("DeadObjectException: binder died", status.statusMessage)
    }

    private val apiManager = ApiManager(Looper.getMainLooper())

    /** Connects the client through ApiManager under a new key and returns its connection. */
    private fun connect(client: FakeClient, signIn: SignInClient? = null): ApiConnection<*> {
        val key = ApiKey(Api<Api.ApiOptions>("api", Api.ClientKey<FakeClient>()))
        apiManager.connect(key, client, signIn)
        looper.idle()
        return apiManager.clientsByKey[key]!!
    }

    @Test
    fun apiManagerConnectsClientsAndRunsOperations() {
        val plain = FakeClient()
        val connection = connect(plain)
        assertEquals(plain.getScopesForConnectionlessNonSignIn(), plain.scopes)
        assertTrue(connection.connected)
        val signIn = ConnectionManagerTest.FakeSignIn(0)
        val signed = FakeClient(signIn = true)
        assertTrue(connect(signed, signIn).connected)
        assertSame(signIn.accessor, signed.accessor)

        val key = apiManager.clientsByKey.entries.first { it.value === connection }.key
        val listenerKey = ListenerHolder.ListenerKey(connection, "listener")
        fun run(): TaskCompletionSource<Boolean> {
            val task = TaskCompletionSource<Boolean>()
            apiManager.execute(key, ApiKeyBooleanOperation(listenerKey, task))
            looper.idle()
            return task
        }
        // No listener under the key: false. A registered one is unregistered by its own call.
        assertEquals(false, run().result)
        val features = arrayOf(common.Feature())
        connection.registeredListeners[listenerKey] = object : TaskOperation<FakeClient, Boolean>(features, false) {
            override fun execute(client: Api.Client, source: TaskCompletionSource<*>) =
                (source as TaskCompletionSource<Boolean>).setResult(client === plain)
        }
        val registered = ApiKeyBooleanOperation(listenerKey, TaskCompletionSource())
        assertTrue(registered.isRegistered(connection))
        assertSame(features, registered.getRequiredFeatures(connection))
        assertEquals(true, run().result)
        assertTrue(connection.registeredListeners.isEmpty())

        // Suspended, it runs no operation.
        plain.callbacks!!.onConnectionSuspended(3)
        looper.idle()
        assertEquals(3, connection.suspendedCause)
        assertEquals(4, (run().exception as ApiException).status.statusCode)

        plain.holder!!.onSignedOut()
        looper.idle()
        assertTrue(plain.reason!!.endsWith(" disconnecting because it was signed out."))

        val refused = FakeClient(signIn = true)
        assertEquals(4, connect(refused, ConnectionManagerTest.FakeSignIn(4)).failure.errorCode)
        assertTrue(refused.reason!!.startsWith("onSignInFailed for "))
    }

    @Test
    fun failedBindingOrRefusedServiceFailsTheConnection() {
        assertEquals(7, connect(FakeClient(binding = 7)).failure.errorCode)
        val refusing = object : FakeClient() {
            override fun getRemoteService(accessor: clientinternal.AccountAccessor?, scopes: Set<com.google.android.gms.common.api.Scope>?) = throw SecurityException()
        }
        assertEquals(10, connect(refusing).failure.errorCode)
        assertEquals("Failed to get service from broker.", refusing.reason)
    }
}
