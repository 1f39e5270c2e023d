/*
 * Shows the onboarding welcome carousel with login, sign-up and next buttons, and hands every user
 * action to a Moxy presenter that drives the screen back through the WelcomeView callbacks. Each
 * callback runs its work through launchInLifecycle or launchInViewLifecycle rather than touching
 * views directly. View access goes through binding, which exists only between onCreateView and
 * onDestroyView. The shownSlides set is shared with the slider adapter, so a slide whose animation
 * has been started shows its final frame on later visits. Page changes, carousel touch ends and
 * back presses all flow back to the presenter.
 */
package com.server.auditor.ssh.client.onboarding

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import views.WelcomeView
import gestures.TouchListener
import dialogs.ProgressDialog
import com.airbnb.lottie.LottieAnimationView
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.presenters.welcome.WelcomeScreenPresenter
import databinding.WelcomeScreenBinding
import adapters.WelcomeSliderAdapter
import extensions.launchInLifecycle
import extensions.launchInViewLifecycle
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import directions.WelcomeScreenDirections

class WelcomeScreen : MvpAppCompatFragment(), WelcomeView {

    private val presenter: WelcomeScreenPresenter by moxyPresenter { WelcomeScreenPresenter() }
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: WelcomeScreenBinding? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onAttach and removed in onDetach.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Lazy because requireContext needs an attached fragment; it is first built when the carousel
     * is configured.
     */
    private val touchListener: WelcomeCarouselTouchListener by lazy {
        WelcomeCarouselTouchListener(screen = this, context = requireContext())
    }

    /**
     * Positions of slides whose Lottie animation has been started; the same set object goes to
     * WelcomeSliderAdapter, and as a fragment field it outlives view recreation.
     */
    private val shownSlides: HashSet<Int> = HashSet()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so while enabled every back press goes
        // to the presenter instead of the default handling.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this@WelcomeScreen
        ) {
            presenter.onBackPressed()
        }
        onBackPressedCallback.isEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WelcomeScreenBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the views; any callback touching requireBinding after this throws.
        binding = null
    }

    override fun onDetach() {
        onBackPressedCallback.remove()
        super.onDetach()
    }

    override fun initViews() {
        launchInLifecycle {
            progressDialog = ProgressDialog(getString(R.string.progressdialog_login))
            setupViews()
        }
    }

    override fun showSignUpScreen() {
        launchInViewLifecycle {
            findNavController().navigate(WelcomeScreenDirections.actionWelcomeScreenToRegistration())
        }
    }

    override fun updateLoginButtonVisibility(visible: Boolean) {
        launchInViewLifecycle {
            requireBinding().loginButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showLoginScreen() {
        launchInLifecycle {
            findNavController().navigate(WelcomeScreenDirections.actionWelcomeScreenToLogin(true))
        }
    }

    override fun finishNotInitiated() {
        launchInLifecycle {
            activity?.setResult(12)
            activity?.finish()
        }
    }

    override fun selectSlide(position: Int) {
        launchInViewLifecycle {
            // Scrolls over 500 ms through the fake-drag animation below rather than
            // setCurrentItem.
            requireBinding().welcomeCarouselPager.animateToPage(position, 500L)
        }
    }

    override fun playSlideAnimation(slide: Int) {
        launchInViewLifecycle {
            // The block reruns each time the view lifecycle returns to STARTED, so the slide's
            // animation state is reapplied after the screen comes back.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ViewPager2 keeps its pages in an internal RecyclerView as its first child.
                val recyclerView = requireBinding().welcomeCarouselPager[0] as RecyclerView
                // Null if the slide is not currently laid out, in which case nothing is played
                // and the slide is not recorded, so it plays on a later visit.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(slide)
                val animation = viewHolder?.itemView?.findViewById<LottieAnimationView>(R.id.animated_image)

                // First visit plays the animation; later visits jump straight to the end with
                // progress 1f.
                if (slide !in shownSlides) {
                    animation?.playAnimation()
                    if (animation != null) shownSlides.add(slide)
                } else {
                    //To make sure the last frame is displayed
                    animation?.progress = 1f
                }
            }
        }
    }

    override fun initWelcomeSlider(slides: List<Int>) {
        launchInViewLifecycle {
            val sliderAdapter = WelcomeSliderAdapter(slides, shownSlides)
            configureCarousel(requireBinding().welcomeCarouselPager, sliderAdapter)
        }
    }

    override fun preSelectedSlide(position: Int) {
        launchInViewLifecycle {
            // smoothScroll false jumps straight to the page without animating.
            requireBinding().welcomeCarouselPager.setCurrentItem(position, false)
        }
    }

    override fun showPickYourSetupScreen() {
        launchInViewLifecycle {
            findNavController().navigate(WelcomeScreenDirections.actionWelcomeScreenToPickYourSetup())
        }
    }

    override fun changeImNewButtonToNext() {
        launchInViewLifecycle {
            requireBinding().signUpButton.text = getString(R.string.next)
        }
    }

    private fun requireBinding(): WelcomeScreenBinding = binding ?: throw IllegalStateException()

    private fun setupViews() {
        bindLoginButton()
        bindSignUpButton()
        bindNextButton()
    }

    private fun bindLoginButton() {
        requireBinding().loginButton.setOnClickListener {
            presenter.onLoginClick()
        }
    }

    private fun bindSignUpButton() {
        requireBinding().signUpButton.setOnClickListener {
            presenter.onSignUpClick()
        }
    }

    private fun bindNextButton() {
        requireBinding().nextButton.setOnClickListener {
            presenter.onNextClick()
        }
    }

    private fun configureCarousel(viewPager: ViewPager2, adapter: WelcomeSliderAdapter) {
        viewPager.adapter = adapter

        // Keeps up to three pages on each side laid out, so findViewHolderForAdapterPosition can
        // find nearby slides; disabling clipping lets them draw outside the page bounds.
        viewPager.offscreenPageLimit = 3
        viewPager.clipChildren = false
        viewPager.clipToPadding = false

        val recyclerViewContainer = viewPager.getChildAt(0)
        // Attached to the internal RecyclerView because it, not the pager, receives the touch
        // events.
        recyclerViewContainer?.setOnTouchListener(touchListener)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Also fires for programmatic page changes such as animateToPage and
                // setCurrentItem.
                presenter.onPageSelected(position)
            }
        })
    }

    /**
     * Scrolls by fake dragging one pixel delta per animation frame. Example: currentItem 1, index
     * 3, width 1080 gives moveBy 2 and values 0 to 2160; the drags sum to -2160, two page widths,
     * and a negative moveBy drags the other way.
     */
    fun ViewPager2.animateToPage(
        index: Int,
        duration: Long,
        animInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pageSize: Int = width
    ) {
        val moveBy = index - currentItem
        val animator = ValueAnimator.ofInt(0, pageSize * moveBy)
        var previousValue = 0
        animator.addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Negated because dragging content left advances to higher page indices; only the
            // change since the last frame is applied.
            fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        // fakeDragBy only has an effect while a fake drag is in progress
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.interpolator = animInterpolator
        animator.duration = duration
        animator.start()
    }

    companion object {
        internal var pendingTag: String? = null
    }

    /**
     * Extends the base touch handling so that, after it runs, the presenter learns the user has
     * stopped touching the carousel.
     */
    private class WelcomeCarouselTouchListener(
        private val screen: WelcomeScreen,
        context: Context
    ) : TouchListener(context) {

        override fun onTouchEnd() {
            super.onTouchEnd()
            screen.presenter.onCarouselTouchEnd()
        }
    }
}
