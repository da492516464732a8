package com.brilabex.ui.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.viewmodel.WebViewViewModel
import com.brilabex.R
import kotlinx.coroutines.launch

class WebViewFragment : Fragment(R.layout.fragment_web) {

    private val viewModel by viewModels<WebViewViewModel> { requireActivity().defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.requireViewById<WebView>(R.id.webView)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.urlCollector.collect { webView.loadUrl(it) }
        }
    }
}
