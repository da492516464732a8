package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brilabex.R

/**
 * View binding of R.layout.fragment_game.
 */
class FragmentGameBinding private constructor(val root: View) {
    val image1: ImageView = root.requireViewById(R.id.image1)
    val image2: ImageView = root.requireViewById(R.id.image2)
    val image3: ImageView = root.requireViewById(R.id.image3)
    val image4: ImageView = root.requireViewById(R.id.image4)
    val image5: ImageView = root.requireViewById(R.id.image5)
    val image6: ImageView = root.requireViewById(R.id.image6)
    val image7: ImageView = root.requireViewById(R.id.image7)
    val image8: ImageView = root.requireViewById(R.id.image8)
    val image9: ImageView = root.requireViewById(R.id.image9)
    val button: Button = root.requireViewById(R.id.button)
    val tvWins: TextView = root.requireViewById(R.id.tvWins)
    val statusText: TextView = root.requireViewById(R.id.statusText)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            FragmentGameBinding(inflater.inflate(R.layout.fragment_game, null, false))
    }
}
