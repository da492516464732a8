package com.brilabex.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brilabex.R
import core.NetworkMonitor
import observers.StateObserver
import splash.OfflineObserver
import app.viewmodel.SplashViewModel

class SplashFragment : Fragment() {

	/**
	 * Uses the activity's store and factory, so this fragment shares the activity's
	 * SplashViewModel instance.
	 */
	private val viewModel: SplashViewModel by createViewModelLazy(SplashViewModel::class, {requireActivity().viewModelStore}, {requireActivity().defaultViewModelCreationExtras}) {
		requireActivity().defaultViewModelProviderFactory
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_splash, container, false);

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val networkMonitor = NetworkMonitor()

		(requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
			.apply {
				// Registered before the scan, so network changes from here on also reach
				// networkMonitor.
				registerDefaultNetworkCallback(networkMonitor)
				// Unregistered with the view, so each splash view holds one callback at most.
				viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
					if (event == Lifecycle.Event.ON_DESTROY) unregisterNetworkCallback(networkMonitor)
				})
				// Start as connected if any known network already offers internet access
				for (n in allNetworks) {
					if (getNetworkCapabilities(n)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
						// One internet-capable network is enough, so the remaining networks are
						// not checked.
						networkMonitor.isConnected = true
						break
					}
				}
			}

		networkMonitor.connectionState.run {
			value = networkMonitor.isConnected
			observe(viewLifecycleOwner) {
				// A false state attaches OfflineObserver and a true state attaches StateObserver,
				// both to adbStateLazy's value and bound to the view lifecycle, in place of the one
				// that the last state attached.
				viewModel.adbStateLazy.value.removeObservers(viewLifecycleOwner)
				if (!it) {
					viewModel.adbStateLazy.value.observe(viewLifecycleOwner, OfflineObserver(this@SplashFragment))
				} else viewModel.adbStateLazy.value.observe(
					viewLifecycleOwner,
					StateObserver(
						4,
						this@SplashFragment
					)
				)
			}
		}
    }

	/**
	 * Replaces the splash with [screen] in activity_main's container.
	 */
	fun open(screen: Fragment) {
		parentFragmentManager.beginTransaction().replace(R.id.container, screen).commit()
	}
}
