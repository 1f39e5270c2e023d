/*
 * Exercises the welcome flow that MainActivity opens at launch: the three-slide carousel, its Next
 * and Log in buttons, back handling and each slide's Lottie animation. launch sets up the activity
 * and drains the main looper; nav and pager read the nav controller and the ViewPager2 from that
 * activity. The click helper then advances the clock a full second. The two animation tests make
 * Lottie load compositions synchronously and pause the Choreographer, so frames advance only when
 * the looper clock does, which lets them check isAnimating and progress at chosen moments.
 */
package com.server.auditor.ssh.client.onboarding

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.core.view.get
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.navigation.MainActivity
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { looper.idle() }

    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.welcome_carousel_pager)

    private fun MainActivity.click(id: Int) {
        findViewById<Button>(id).performClick()
        // idleFor advances the clock a second, so work posted with a delay of up to a second, such
        // as page moves and navigation, has run before the next assertion.
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun launcherOpensWelcomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, launch?.component?.className)
        val activity = launch()
        assertEquals(R.id.welcomeScreen, activity.nav().currentDestination?.id)
        // The launch intent must name MainActivity, and the carousel must have three slides.
        assertEquals(3, activity.pager().adapter?.itemCount)
        assertTrue(activity.findViewById<Button>(R.id.login_button).isShown)
    }

    @Test
    fun nextWalksSlidesAndLeadsOnLoginOpensLoginBackFinishes() {
        val activity = launch()
        // Next moves from slide 0 to 1 and then to 2; the third press, on the last slide, leaves
        // the carousel for pickYourSetup.
        for (slide in 1..2) {
            activity.click(R.id.next_button)
            assertEquals(slide, activity.pager().currentItem)
        }
        activity.click(R.id.next_button)
        assertEquals(R.id.pickYourSetup, activity.nav().currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        looper.idle()
        // Back from pickYourSetup returns to the welcome screen, whose sign-up button reads Next.
        assertEquals("Next", activity.findViewById<Button>(R.id.sign_up_button).text.toString())

        activity.click(R.id.login_button)
        val login = activity.nav().currentBackStackEntry!!
        assertEquals(R.id.login, login.destination.id)
        // Log in from the welcome screen passes isSso true, unlike the Log in link on sign-up,
        // which passes false.
        assertTrue(login.arguments!!.getBoolean("isSso"))

        // The first back leaves login; the second leaves the welcome screen and finishes the
        // activity with result code 12.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); looper.idle() }
        assertEquals(12, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun slideAnimationPlaysOnlyOnFirstVisit() {
        LottieTask.EXECUTOR = Executor { it.run() } // compositions load at once
        val activity = launch()
        // The pager's first child is its internal RecyclerView, and each bound holder's item view
        // is that slide's LottieAnimationView; the !! fails for a page that has not been laid out.
        fun animation(slide: Int) = ((activity.pager()[0] as RecyclerView)
            .findViewHolderForAdapterPosition(slide)!!.itemView as LottieAnimationView)
        ShadowChoreographer.setPaused(true) // from here one frame runs each time the clock advances
        // Robolectric's window starts hidden, and Lottie plays only once it shows.
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(animation(0).isAnimating)

        activity.pager().setCurrentItem(1, false)
        repeat(2) { looper.idleFor(Duration.ofSeconds(1)) } // slide 0's animation runs to its end
        activity.pager().setCurrentItem(0, false)
        looper.idleFor(Duration.ofMillis(100))
        // Back on slide 0 the animation does not start again and rests at progress 1, its end.
        assertFalse(animation(0).isAnimating)
        assertEquals(1f, animation(0).progress)
    }

    @Test
    fun slideSelectedBeforeLayoutPlaysOnLaterVisit() {
        LottieTask.EXECUTOR = Executor { it.run() } // compositions load at once
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle()
        first.get().pager().setCurrentItem(1, false)
        looper.idle()
        val state = Bundle()
        // pause, saveInstanceState and stop capture the state the system would keep; finishing and
        // destroying the first activity then plays the part of the dying process.
        first.pause().saveInstanceState(state).stop()
        first.get().finish()
        first.destroy()
        // Restored after the process died: a new presenter pre-selects slide 0 before any page of
        // the restored pager is laid out.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        looper.idle()
        fun animation(slide: Int) = ((activity.pager()[0] as RecyclerView)
            .findViewHolderForAdapterPosition(slide)!!.itemView as LottieAnimationView)
        ShadowChoreographer.setPaused(true)
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        activity.pager().setCurrentItem(1, false)
        looper.idleFor(Duration.ofMillis(100))
        // Slide 0 was selected before it was laid out, so it never played; returning to it after
        // slide 1 must start its animation.
        activity.pager().setCurrentItem(0, false)
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(animation(0).isAnimating)
    }
}
