/*
 * Runs a chance game on a grid of nine images and a button, driven by the fragment's
 * GameViewModel. Click listeners from the listeners package are given this fragment; after
 * onViewCreated only image3, image6, image9 and the button have listeners, while restartAfterLimit
 * later binds all nine images. Separate coroutines, each active only while the view is started,
 * collect winCounter to show the win count and pass every count through viewModel.isEven to swap
 * drawables or set enabled state. A win inside playRound increments winCounter, which feeds back
 * into those same collectors.
 */
package com.brilabex.ui.fragments.game

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import com.brilabex.R
import databinding.FragmentGameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import listeners.ButtonOrImage2ClickListener
import listeners.Image3Or8ClickListener
import listeners.Image4Or5ClickListener
import listeners.Image6Or7ClickListener
import listeners.Image9Or1ClickListener
import app.viewmodel.GameViewModel

class GameFragment : Fragment() {

    /**
     * Created once per fragment instance in onCreate rather than once per view, so onCreateView
     * hands back the same root each time; every method here reaches the views through it.
     */
    lateinit var binding: FragmentGameBinding

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Checked against a limit of 3 in restartAfterLimit, which sets it back to 0 at the end of its
     * delayed reset; nothing in this class increments it.
     */
    var attempts = 0

    // Fragment-scoped view model created with the activity's default factory
    val viewModel by viewModels<GameViewModel> { requireActivity().defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here, before onCreateView, means binding is ready as soon as the view is
        // requested; with no parent given, the container supplies layout params later.
        binding = FragmentGameBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Only the first row is bound at start. The same listener class takes different
            // integers for different images, for example Image3Or8ClickListener gets 0 here for
            // image3 and 1 for image8 in bindSecondaryButtons.
            image3.setOnClickListener(Image3Or8ClickListener(this@GameFragment, 0))
            image6.setOnClickListener(Image6Or7ClickListener(this@GameFragment, 0))
            image9.setOnClickListener(Image9Or1ClickListener(this@GameFragment, 0))
            button.setOnClickListener(ButtonOrImage2ClickListener(0, this@GameFragment))

        }

        // whenStarted runs the collection only while the view lifecycle is at least STARTED and
        // pauses it when stopped; the view lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted { viewModel.winCounter.collect {
                binding.tvWins.text = "$it"
            }  }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                // flatMapLatest drops the isEven flow of an older count as soon as a new count
                // arrives, so only the latest count decides the image. A true value shows the coin
                // on image6; a false value reaches the else branch, where it == false sets
                // isEnabled to true, so this collector never disables the image.
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image6.setImageResource(R.drawable.coin)
                    } else binding.image6.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image9.setImageResource(R.drawable.coin)
                    } else binding.image9.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image3.setImageResource(R.drawable.coin)
                    } else binding.image3.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image5.setImageResource(R.drawable.coin)
                    } else binding.image5.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image2.setImageResource(R.drawable.coin)
                    } else binding.image2.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image8.setImageResource(R.drawable.coin)
                    } else binding.image8.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image7.setImageResource(R.drawable.coin)
                    } else binding.image7.isEnabled = it == false
                }
            }

        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                // Same pipeline as the image collectors above, but the values go to
                // PlaneImageUpdater, whose true path plays a round on image1.
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }
                    .collect(PlaneImageUpdater(this@GameFragment))
            }

        }
        // Each entry is launched in its own coroutine below, so a collector that never completes
        // does not hold up the next one; slot 7 collects viewModel.slot7State directly instead of
        // going through a launcher class.
        for (launcher in listOf<suspend () -> Unit>(
            GameFragmentImageLauncherSlot1(this)::invokeSuspend,
            GameFragmentImageLauncherSlot2(this)::invokeSuspend,
            GameFragmentImageLauncherSlot3(this)::invokeSuspend,
            GameFragmentImageLauncherSlot4(this)::invokeSuspend,
            GameFragmentImageLauncherSlot5(this)::invokeSuspend,
            GameFragmentImageLauncherSlot6(this)::invokeSuspend,
            { viewModel.slot7State.collect(PlaneImageUpdaterSlot7(this)) },
            GameFragmentImageLauncherSlot8(this)::invokeSuspend,
            GameFragmentImageLauncherSlot9(this)::invokeSuspend,
            GameFragmentStatusLauncher(this)::invokeSuspend
        )) {
            viewLifecycleOwner.lifecycleScope.launch { whenStarted { launcher() } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.winCounter.flatMapLatest { count -> viewModel.isEven(count) }.collect {
                    if (it == true) {
                        binding.image4.setImageResource(R.drawable.coin)
                    } else binding.image4.isEnabled = it == false
                }
            }

        }

    }

    /**
     * True runs playRound and shows the drawable it returns; false shows the plane. Because a win
     * increments winCounter, the upstream flow emits again and this collector can run once more.
     */
    private class PlaneImageUpdater(val fragment: GameFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val image = if (value) fragment.playRound() else R.drawable.plane
            fragment.binding.image1.setImageResource(image)
        }
    }

    /**
     * Two outcomes with equal odds: (0..1).random() returning 0 is a win that increments the
     * counter and returns the coin drawable, while 1 shows "Try again" and returns the pilot
     * drawable.
     */
    fun playRound(): Int {
        return if ((0..1).random() == 0) {
            // The increment runs on Dispatchers.Default in viewModelScope, so it is not tied to
            // the view and may finish after the coin has already been returned; the visible count
            // then changes through the winCounter collectors.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.incrementWinCounter()
            }
            Toast.makeText(requireContext(), "You win!", Toast.LENGTH_SHORT).show()
            R.drawable.coin
        } else {
            Toast.makeText(requireContext(), "Try again", Toast.LENGTH_SHORT).show()
            R.drawable.pilot
        }
    }

    /**
     * Removes the listeners from all nine images but leaves the button's listener in place.
     */
    fun clearClickListeners() {
        with(binding) {
            image3.setOnClickListener(null)
            image6.setOnClickListener(null)
            image9.setOnClickListener(null)
            image4.setOnClickListener(null)
            image2.setOnClickListener(null)
            image8.setOnClickListener(null)
            image7.setOnClickListener(null)
            image1.setOnClickListener(null)
            image5.setOnClickListener(null)
        }
    }

    fun restartAfterLimit() {

        // Below 3 attempts this does nothing. At 3 or more, listeners on the images are removed at
        // once, and the board is reset 500 ms later on the looper of the calling thread.
        if (attempts >= 3) {
            clearClickListeners()
            Handler().postDelayed(
                {
                    with(binding) {
                        image3.setImageResource(R.drawable.plane)
                        image6.setImageResource(R.drawable.plane)
                        image9.setImageResource(R.drawable.plane)
                        image4.setImageResource(R.drawable.plane)
                        image2.setImageResource(R.drawable.plane)
                        image8.setImageResource(R.drawable.plane)
                        image7.setImageResource(R.drawable.plane)
                        image1.setImageResource(R.drawable.plane)
                        image5.setImageResource(R.drawable.plane)
                        // Unlike onViewCreated, the reset rebinds every image: the first row and
                        // the button here, and the other six through the two bind methods below.
                        image3.setOnClickListener(Image3Or8ClickListener(this@GameFragment, 0))
                        image6.setOnClickListener(Image6Or7ClickListener(this@GameFragment, 0))
                        image9.setOnClickListener(Image9Or1ClickListener(this@GameFragment, 0))
                        button.setOnClickListener(ButtonOrImage2ClickListener(0, this@GameFragment))
                    }
                    bindSecondaryButtons()
                    bindTertiaryButtons()
                    // Because attempts is reset only inside the delayed block, further calls
                    // during the 500 ms still see the old count and post another reset.
                    attempts = 0
                }, 500L
            )
        }
    }

    /**
     * image4, image2 and image8 reuse the listener classes of the first row, with image2 sharing
     * the button's class under index 1.
     */
    fun bindSecondaryButtons() {
        with(binding) {
            image4.setOnClickListener(Image4Or5ClickListener(0, this@GameFragment))
            image2.setOnClickListener(ButtonOrImage2ClickListener(1, this@GameFragment))
            image8.setOnClickListener(Image3Or8ClickListener(this@GameFragment, 1))
        }
    }

    /**
     * Binds the last three images, each with a first-row listener class under index 1, except
     * image5, which takes Image4Or5ClickListener under index 1.
     */
    fun bindTertiaryButtons() {
        with(binding) {
            image7.setOnClickListener(Image6Or7ClickListener(this@GameFragment, 1))
            image1.setOnClickListener(Image9Or1ClickListener(this@GameFragment, 1))
            image5.setOnClickListener(Image4Or5ClickListener(1, this@GameFragment))
        }
    }


}
