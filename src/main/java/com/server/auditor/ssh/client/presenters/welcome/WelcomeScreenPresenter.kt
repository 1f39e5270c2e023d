package com.server.auditor.ssh.client.presenters.welcome

import com.server.auditor.ssh.client.R
import moxy.MvpPresenter
import views.WelcomeView

/** Drives the welcome carousel: which slide shows, its animation, and where the buttons lead. */
class WelcomeScreenPresenter : MvpPresenter<WelcomeView>() {

    private val slides = listOf(R.raw.welcome_slide_1, R.raw.welcome_slide_2, R.raw.welcome_slide_3)
    private var currentSlide = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initViews()
        viewState.initWelcomeSlider(slides)
        viewState.preSelectedSlide(currentSlide)
    }

    fun onPageSelected(position: Int) {
        currentSlide = position
        viewState.playSlideAnimation(position)
    }

    fun onNextClick() {
        if (currentSlide < slides.lastIndex) {
            viewState.selectSlide(currentSlide + 1)
        } else {
            viewState.changeImNewButtonToNext()
            viewState.showPickYourSetupScreen()
        }
    }

    /** A swipe that ends on another slide arrives through [onPageSelected]; nothing else to do. */
    fun onCarouselTouchEnd() = Unit

    fun onLoginClick() {
        viewState.showLoginScreen()
    }

    fun onSignUpClick() {
        viewState.showSignUpScreen()
    }

    fun onBackPressed() {
        viewState.finishNotInitiated()
    }
}
