package app.sync

import android.app.Notification
import android.app.NotificationManager
import android.os.Binder
import android.os.IBinder
import availability.AvailabilityUtil
import availability.ConnectionResult
import clientinternal.AccountAccessor
import clientinternal.ResolveAccountResponse
import com.brilabex.Host.context
import com.brilabex.Host.idleUntil
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInCallbacks
import signin.SignInClient
import signin.SignInResponse
import java.io.PrintWriter
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {
    private val listener = RecordingListener()

    private fun failureOf(vararg apis: TestApi): Int? {
        val manager = manager(listener, *apis)
        listener.failure = null
        manager.connect()
        assertTrue(idleUntil { listener.failure != null })
        assertTrue(manager.state is DisconnectedState)
        return listener.failure?.errorCode
    }

    /** The result kept for a client that was left out. */
    private fun ConnectionManager.resultOf(client: FakeClient) =
        (results[clients.entries.first { it.value === client }.key] as ConnectionResult?)?.errorCode

    @Test
    fun connectsDumpsRunsTasksAndDisconnects() {
        installPlayServices(100)
        val client = FakeClient()
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        AvailabilityUtil.notificationCanceled.set(false)
        notifications.notify(10436, Notification())
        val manager = manager(listener, TestApi("maps", client))
        manager.connect()
        // The listener is told last, after the state has moved, on the thread that completes.
        assertTrue(idleUntil { listener.connected })
        assertTrue(manager.isConnected)
        // A completed connect cancels the availability notification.
        assertNull(shadowOf(notifications).getNotification(10436))

        val out = StringWriter()
        manager.dump("", null, PrintWriter(out), null)
        assertTrue(out.toString().startsWith("mState=app.sync.ConnectedState"))
        assertTrue(out.toString().contains("maps:\n  fake client"))

        val call = FakeCall(manager.clients.keys.first())
        assertSame(call, manager.addClientTask(call))
        assertNotNull(call.result)

        manager.disconnect()
        assertFalse(manager.isConnected)
        assertTrue(client.disconnected)
        val late = FakeCall(manager.clients.keys.first())
        manager.addClientTask(late)
        assertEquals(4, late.failure.statusCode)
    }

    @Test
    fun availabilityFailsTheConnection() {
        assertEquals(1, failureOf(TestApi("maps", FakeClient())))
        installPlayServices(5)
        assertEquals(2, failureOf(TestApi("maps", FakeClient(minVersion = 10))))
    }

    @Test
    fun optionalClientThatFailsRecheckIsCanceled() {
        installPlayServices(100)
        val plain = FakeClient(needsPlayServices = false)
        val tooNew = FakeClient(minVersion = 200)
        val manager = manager(listener, TestApi("plain", plain), TestApi("new", tooNew, optional = true))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        assertEquals(0, tooNew.connectCalls)
        assertNull(tooNew.scopes)
        assertNotNull(plain.scopes)
    }

    @Test
    fun failureFailsTheConnectUnlessTheApiIsOptional() {
        installPlayServices(100)
        assertEquals(8, failureOf(TestApi("maps", FakeClient(binding = 8))))
        val maps = FakeClient()
        val unbound = FakeClient(binding = 8)
        val failing = FakeClient(connectError = 13)
        val manager = manager(listener, TestApi("maps", maps),
            TestApi("unbound", unbound, optional = true, scopes = setOf(Scope("unbound"))),
            TestApi("failing", failing, optional = true),
            TestApi("photos", FakeClient(), optional = true, scopes = setOf(Scope("photos"))))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        // Optional scopes are asked for only for the APIs that did not fail.
        assertEquals(setOf(Scope("required"), Scope("photos")), maps.scopes)
        assertNull(unbound.scopes)
        assertEquals(listOf(8, 13), listOf(manager.resultOf(unbound), manager.resultOf(failing)))
    }

    @Test
    fun lateReportOfAnEndedAttemptIsIgnored() {
        installPlayServices(100)
        val client = FakeClient(binding = 8)
        val manager = manager(listener, TestApi("maps", client))
        manager.connect()
        // Its binding report waits on the main looper.
        for (i in 1..500) if (client.connectCalls == 0) Thread.sleep(10)
        manager.disconnect()
        client.binding = 0
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        assertNull(listener.failure)
    }

    /** Answers the sign-in with [code]; a success carries a local account accessor. */
    class FakeSignIn(private val code: Int) : SignInClient {
        val binder = Binder()
        val accessor = object : AccountAccessor {
            override fun asBinder(): IBinder = binder
        }

        init {
            binder.attachInterface(accessor, "com.google.android.gms.common.internal.IAccountAccessor")
        }

        var connected = false
        override fun connect() { connected = true }
        override fun disconnect() { connected = false }
        override fun signIn(callbacks: SignInCallbacks) {
            callbacks.onSignInComplete(SignInResponse(ConnectionResult(code),
                ResolveAccountResponse(ConnectionResult(0), binder, false, false)))
        }
    }

    @Test
    fun signInHandsAccountToClientsOrIsSkippedWhenOptional() {
        installPlayServices(100)
        val signIn = FakeSignIn(0)
        val client = FakeClient(signIn = true)
        val manager = manager(listener, TestApi("drive", client), signInClient = signIn)
        manager.connect()
        assertTrue(idleUntil { listener.connected })
        assertSame(signIn.accessor, client.accessor)
        // Its account handed over, the sign-in client is done.
        assertFalse(signIn.connected)

        val optional = FakeClient(signIn = true)
        val second = manager(RecordingListener(), TestApi("maps", FakeClient()), TestApi("drive", optional, optional = true), signInClient = FakeSignIn(4))
        second.connect()
        assertTrue(idleUntil { second.isConnected })
        assertNull(optional.scopes)
        assertEquals(4, second.resultOf(optional))

        manager(listener, TestApi("drive", FakeClient(signIn = true)), signInClient = FakeSignIn(4)).connect()
        assertTrue(idleUntil { listener.failure != null })
        assertEquals(4, listener.failure?.errorCode)
    }

    @Test
    fun deadServiceSuspendsUntilTheNextConnect() {
        installPlayServices(100)
        val client = FakeClient()
        val manager = manager(listener, TestApi("maps", client))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        manager.addClientTask(FakeCall(manager.clients.keys.first(), dead = true))
        assertTrue(idleUntil { listener.suspendedCause == 1 })
        assertFalse(manager.isConnected)
        assertTrue(client.disconnected)
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
    }
}
