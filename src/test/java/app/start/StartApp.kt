/*
 * Runs as a plain program rather than a test: it starts the app once under Robolectric on SDK 35
 * through AppDriver and prints the activity the app settles on, with its texts. main runs this
 * class through JUnitCore.
 */
package app.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.system.exitProcess

/**
 * The README's start command: boots the app under Robolectric as a phone would (the application
 * from the manifest, then the launcher intent), lets it settle, and prints the screen it ends on
 * with the texts it shows. Run through [main]; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartApp {

    @Test
    fun start() {
        val driver = AppDriver().launch()
        // current is null when no activity is in front, and "none" is printed then.
        println("Current activity: " + (driver.current?.javaClass?.name ?: "none"))
        println("Texts on screen:")
        driver.texts().forEach { println("  $it") }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            // Each failure's stack trace is printed before the exit code is chosen: 0 when every
            // test passed, otherwise 1.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
