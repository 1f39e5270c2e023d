package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.server.auditor.ssh.client.R

/**
 * One page per slide, each a Lottie animation given by its raw resource id. Slides in
 * [shownSlides] have played already and are bound at their last frame.
 */
class WelcomeSliderAdapter(
    private val slides: List<Int>,
    private val shownSlides: HashSet<Int>
) : RecyclerView.Adapter<WelcomeSliderAdapter.SlideViewHolder>() {

    class SlideViewHolder(val animation: LottieAnimationView) : RecyclerView.ViewHolder(animation)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.welcome_slide, parent, false)
        return SlideViewHolder(view.findViewById(R.id.animated_image))
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        holder.animation.setAnimation(slides[position])
        holder.animation.progress = if (position in shownSlides) 1f else 0f
    }

    override fun getItemCount(): Int = slides.size
}
