package app.sync

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import availability.ConnectionResult
import clientinternal.AccountAccessor
import clientinternal.BaseClient
import clientinternal.ClientSettings
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.a_2
import common.ApiAvailability
import common.Feature
import com.brilabex.Host.context
import org.robolectric.Shadows.shadowOf
import results.Result
import signin.SignInClient
import signin.SignInOptions
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.locks.ReentrantLock

/** Installs Play services at the given version on the device. */
fun installPlayServices(version: Long) {
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.google.android.gms"
        longVersionCode = version
    })
}

/**
 * An API client: it reports its binding with [binding] on the main looper, and once it is handed the
 * account and scopes it connects, or fails with [connectError] when that is not 0.
 */
open class FakeClient(
    private val needsPlayServices: Boolean = true,
    private val minVersion: Int = 10,
    var binding: Int = 0,
    private val signIn: Boolean = false,
    private val connectError: Int = 0
) : a_2.e_2 {
    /** Where it reports: a ClientCallbacks, or the ApiConnection that its ClientHolder hands it. */
    var callbacks: GoogleApiClient.b_2? = null
    var holder: ClientHolder? = null
    @Volatile var connectCalls = 0
    var accessor: AccountAccessor? = null
    var scopes: Set<Scope>? = null
    var disconnected = false
    var reason: String? = null

    override fun a() = false
    override fun d() { disconnected = true }
    override fun e(): Set<Scope> = setOf(Scope("own"))
    override fun f(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) { writer.println("${prefix}fake client") }
    override fun g(holder: ClientHolder) {
        this.holder = holder
        callbacks = holder.client
    }
    override fun h(reason: String) { this.reason = reason }
    override fun i(accessor: AccountAccessor?, scopes: Set<Scope>?) {
        this.accessor = accessor
        this.scopes = scopes
        if (connectError == 0) callbacks?.p(null) else (callbacks as GoogleApiClient.c_2).k(ConnectionResult(connectError))
    }
    override fun k() = needsPlayServices
    override fun l() = minVersion
    override fun m(callbacks: BaseClient.ConnectionReportCallbacks) {
        connectCalls++
        val result = ConnectionResult(binding)
        Handler(Looper.getMainLooper()).post { callbacks.onReportServiceBinding(result) }
    }
    override fun n() = false
    override fun o() = arrayOf<Feature>()
    override fun p() = ""
    override fun q(): String? = null
    override fun s() {}
    override fun t() = Intent()
    override fun u() = signIn
}

class RecordingListener : ClientConnectionListener {
    var connected = false
    var failure: ConnectionResult? = null
    var suspendedCause = -1
    override fun onConnected(bundle: Bundle?) { connected = true }
    override fun onConnectionFailed(result: ConnectionResult) { failure = result }
    override fun onConnectionSuspended(cause: Int) { suspendedCause = cause }
}

/** An API with its client and optional scopes; an optional one may fail without failing the connection. */
class TestApi(val name: String, val client: FakeClient, val optional: Boolean = false, val scopes: Set<Scope>? = null)

class FakeResult : Result

/** A call that sets its result on the client, or finds the service dead. */
class FakeCall(key: a_2.b_2<*>, private val dead: Boolean = false) : com.google.android.gms.common.api.internal.a_2<FakeResult, FakeClient>(key) {
    override fun run(client: FakeClient) {
        if (dead) throw android.os.DeadObjectException()
        f = FakeResult()
    }
}

fun manager(listener: ClientConnectionListener, vararg apis: TestApi, signInClient: SignInClient? = null): ConnectionManager {
    val optionalScopes = HashMap<a_2<*>, Set<Scope>>()
    val clients = HashMap<a_2.b_2<*>, a_2.e_2>()
    val flags = LinkedHashMap<a_2<*>, Boolean>()
    val callbacks = ArrayList<ClientCallbacks>()
    for (api in apis) {
        val key = a_2.b_2<FakeClient>()
        val descriptor = a_2<a_2.c_2>(api.name, key)
        clients[key] = api.client
        flags[descriptor] = api.optional
        api.scopes?.let { optionalScopes[descriptor] = it }
        api.client.callbacks = ClientCallbacks(descriptor, false).also { callbacks.add(it) }
    }
    val builder = object : a_2.a_3<SignInClient, SignInOptions>() {
        override fun a(context: Context, settings: ClientSettings) = signInClient!!
    }
    val looper = Looper.getMainLooper()
    return ConnectionManager(context, ApiClientImpl(looper), ReentrantLock(), looper, ApiAvailability(), clients,
        ClientSettings(setOf(Scope("required")), optionalScopes), flags, builder, callbacks, listener)
}
