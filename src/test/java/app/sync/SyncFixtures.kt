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
import com.google.android.gms.common.api.Api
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
) : Api.Client {
    /** Where it reports: a ClientCallbacks, or the ApiConnection that its ClientHolder hands it. */
    var callbacks: GoogleApiClient.ConnectionCallbacks? = null
    var holder: ClientHolder? = null
    @Volatile var connectCalls = 0
    var accessor: AccountAccessor? = null
    var scopes: Set<Scope>? = null
    var disconnected = false
    var reason: String? = null

    override fun isConnecting() = false
    override fun disconnect() { disconnected = true }
    override fun getScopesForConnectionlessNonSignIn(): Set<Scope> = setOf(Scope("own"))
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) { writer.println("${prefix}fake client") }
    override fun onUserSignOut(holder: ClientHolder) {
        this.holder = holder
        callbacks = holder.client
    }
    override fun disconnect(reason: String) { this.reason = reason }
    override fun getRemoteService(accessor: AccountAccessor?, scopes: Set<Scope>?) {
        this.accessor = accessor
        this.scopes = scopes
        if (connectError == 0) callbacks?.onConnected(null) else (callbacks as GoogleApiClient.OnConnectionFailedListener).onConnectionFailed(ConnectionResult(connectError))
    }
    override fun requiresGooglePlayServices() = needsPlayServices
    override fun getMinApkVersion() = minVersion
    override fun connect(callbacks: BaseClient.ConnectionReportCallbacks) {
        connectCalls++
        val result = ConnectionResult(binding)
        Handler(Looper.getMainLooper()).post { callbacks.onReportServiceBinding(result) }
    }
    override fun isConnected() = false
    override fun o() = arrayOf<Feature>()
    override fun p() = ""
    override fun q(): String? = null
    override fun s() {}
    override fun getSignInIntent() = Intent()
    override fun requiresSignIn() = signIn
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
class FakeCall(key: Api.ClientKey<*>, private val dead: Boolean = false) : com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<FakeResult, FakeClient>(key) {
    override fun run(client: FakeClient) {
        if (dead) throw android.os.DeadObjectException()
        result = FakeResult()
    }
}

fun manager(listener: ClientConnectionListener, vararg apis: TestApi, signInClient: SignInClient? = null): ConnectionManager {
    val optionalScopes = HashMap<Api<*>, Set<Scope>>()
    val clients = HashMap<Api.ClientKey<*>, Api.Client>()
    val flags = LinkedHashMap<Api<*>, Boolean>()
    val callbacks = ArrayList<ClientCallbacks>()
    for (api in apis) {
        val key = Api.ClientKey<FakeClient>()
        val descriptor = Api<Api.ApiOptions>(api.name, key)
        clients[key] = api.client
        flags[descriptor] = api.optional
        api.scopes?.let { optionalScopes[descriptor] = it }
        api.client.callbacks = ClientCallbacks(descriptor, false).also { callbacks.add(it) }
    }
    val builder = object : Api.AbstractClientBuilder<SignInClient, SignInOptions>() {
        override fun buildClient(context: Context, settings: ClientSettings) = signInClient!!
    }
    val looper = Looper.getMainLooper()
    return ConnectionManager(context, ApiClientImpl(looper), ReentrantLock(), looper, ApiAvailability(), clients,
        ClientSettings(setOf(Scope("required")), optionalScopes), flags, builder, callbacks, listener)
}
