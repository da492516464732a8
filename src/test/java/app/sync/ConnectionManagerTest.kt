package app.sync

import android.os.Binder
import android.os.IBinder
import availability.ConnectionResult
import clientinternal.AccountAccessor
import clientinternal.ResolveAccountResponse
import com.brilabex.Host.idleUntil
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun connectsDumpsRunsTasksAndDisconnects() {
        installPlayServices(100)
        val client = FakeClient()
        // An optional API without a client adds its scopes.
        val calendar = a_2<a_2.c_2>("calendar", a_2.b_2<FakeClient>())
        val manager = manager(listener, TestApi("maps", client), optionalScopes = mapOf(calendar to setOf(Scope("calendar"))))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        assertTrue(listener.connected)
        assertEquals(setOf(Scope("required"), Scope("calendar")), client.scopes)

        val out = StringWriter()
        manager.dump("", null, PrintWriter(out), null)
        assertTrue(out.toString().startsWith("mState=app.sync.ConnectedState"))
        assertTrue(out.toString().contains("maps:\n  fake client"))

        val call = FakeCall(manager.clients.keys.first())
        assertSame(call, manager.addClientTask(call))
        assertNotNull(call.f)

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
    fun failedBindingFailsUnlessOptional() {
        installPlayServices(100)
        assertEquals(8, failureOf(TestApi("maps", FakeClient(binding = 8))))
        val manager = manager(listener, TestApi("maps", FakeClient()), TestApi("extra", FakeClient(binding = 8), optional = true))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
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
        assertTrue(idleUntil { manager.isConnected })
        assertTrue(signIn.connected)
        assertSame(signIn.accessor, client.accessor)

        val optional = FakeClient(signIn = true)
        val second = manager(RecordingListener(), TestApi("drive", optional, optional = true), signInClient = FakeSignIn(4))
        second.connect()
        assertTrue(idleUntil { second.isConnected })
        assertNull(optional.accessor)

        manager(listener, TestApi("drive", FakeClient(signIn = true)), signInClient = FakeSignIn(4)).connect()
        assertTrue(idleUntil { listener.failure != null })
        assertEquals(4, listener.failure?.errorCode)
    }

    @Test
    fun deadServiceSuspendsWithCauseOne() {
        installPlayServices(100)
        val manager = manager(listener, TestApi("maps", FakeClient()))
        manager.connect()
        assertTrue(idleUntil { manager.isConnected })
        manager.addClientTask(FakeCall(manager.clients.keys.first(), dead = true))
        assertTrue(idleUntil { listener.suspendedCause == 1 })
    }
}
