package app.sync

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.DeadObjectException
import android.os.Looper
import availability.AvailabilityUtil
import availability.ConnectionResult
import com.brilabex.Host.context
import com.google.android.gms.common.api.Status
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
        for (call in listOf({ client.connect() }, { client.disconnect() }, { client.a() })) {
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

    private fun connection(client: FakeClient): Pair<ApiConnection<*>, ClientSignInHelper> {
        val key = ApiKey(com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.c_2>("maps", com.google.android.gms.common.api.a_2.b_2<FakeClient>()))
        val connection = ApiConnection<com.google.android.gms.common.api.a_2.c_2>(apiManager, client)
        apiManager.clientsByKey[key] = connection
        return connection to ClientSignInHelper(apiManager, client, key)
    }

    @Test
    fun signInResultReachesTheClientOrFailsTheConnection() {
        val plain = FakeClient()
        connection(plain).second.onReportServiceBinding(ConnectionResult(0))
        looper.idle()
        assertEquals(plain.e(), plain.scopes)

        val signedIn = FakeClient(signIn = true)
        val helper = connection(signedIn).second
        helper.accountAccessor = ConnectionManagerTest.FakeSignIn(0).accessor
        helper.onReportServiceBinding(ConnectionResult(0))
        looper.idle()
        assertSame(helper.accountAccessor, signedIn.accessor)

        val refusing = object : FakeClient() {
            override fun i(accessor: clientinternal.AccountAccessor?, scopes: Set<com.google.android.gms.common.api.Scope>?) = throw SecurityException()
        }
        val refused = connection(refusing)
        refused.second.onReportServiceBinding(ConnectionResult(0))
        looper.idle()
        assertEquals(10, refused.first.failure.errorCode)
        assertEquals("Failed to get service from broker.", refusing.reason)

        val failed = connection(FakeClient())
        failed.second.onReportServiceBinding(ConnectionResult(7))
        looper.idle()
        assertEquals(7, failed.first.failure.errorCode)
    }

    @Test
    fun runnablesDriveTheConnection() {
        val client = FakeClient()
        val (connection, helper) = connection(client)
        DispatchRunnable(0, connection).run()
        assertTrue(connection.connected)
        DispatchRunnable(1, SignInCoordinator(helper)).run()
        assertEquals(4, connection.failure.errorCode)
        assertTrue(client.reason!!.startsWith("onSignInFailed for "))
        ResumeRunnable(connection, 3).run()
        assertEquals(3, connection.suspendedCause)
        DisconnectRunnable(ClientHolder(connection)).run()
        assertTrue(client.reason!!.endsWith(" disconnecting because it was signed out."))
        ConnectivityForwarder(apiManager).onStateChanged(true)
        assertTrue(apiManager.handler.hasMessages(1, true))
    }

    @Test
    fun apiKeyOperationResolvesFalseOrHandsFailureToTask() {
        val (connection, _) = connection(FakeClient())
        val key = ListenerHolder.ListenerKey(Any(), "listener")
        val none = TaskCompletionSource<Boolean>()
        ApiKeyBooleanOperation(key, none).execute(connection)
        assertEquals(false, none.result)

        connection.registeredListeners[key] = Any()
        val registered = TaskCompletionSource<Boolean>()
        ApiKeyBooleanOperation(key, registered).execute(connection)
        assertTrue(registered.exception is NullPointerException)
    }
}
