package views

import moxy.MvpView

/** The welcome carousel: its slides, buttons and where it leads. */
interface WelcomeView : MvpView {
    fun initViews()
    fun showSignUpScreen()
    fun updateLoginButtonVisibility(visible: Boolean)
    fun showLoginScreen()
    fun finishNotInitiated()
    fun selectSlide(position: Int)
    fun playSlideAnimation(slide: Int)
    fun initWelcomeSlider(slides: List<Int>)
    fun preSelectedSlide(position: Int)
    fun showPickYourSetupScreen()
    fun changeImNewButtonToNext()
}
