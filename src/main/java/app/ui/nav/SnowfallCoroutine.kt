package app.ui.nav

import android.widget.ImageView
import android.widget.LinearLayout
import app.debug.Snowflake
import app.debug.SnowflakeRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

/**
 * Each pass re-checks the month and debug flag, then spawns at most one snowflake and waits 500
 * ms, so the loop stops as soon as either check fails.
 */
suspend fun NavigationDrawerActivity.snowfall() {
    while (true) {
        // Stays false outside January, February and December, and inside them follows
        // accountStore.isDebugMode.
        var isAllowed = false
        val month = Calendar.getInstance(TimeZone.getDefault())[Calendar.MONTH]
        // Snow is only shown in the winter months
        if (month == Calendar.JANUARY || month == Calendar.FEBRUARY || month == Calendar.DECEMBER)
            isAllowed = accountStore.isDebugMode
        if (!isAllowed) return

        val snowflake = Snowflake()
        // The snowflake is added before its fields are set, so the catch below can take it out
        // again if any assignment throws.
        val list = listeners as MutableList<Snowflake>
        list.add(snowflake)
        val layout = contentLayout
        val attached = try {
            snowflake.activity = this
            snowflake.context = applicationContext
            snowflake.layout = layout
            true
        } catch (e: Exception) {
            list.remove(snowflake)
            false
        }

        if (attached) {
            // A zero width or height means the layout has no size yet, so this pass drops the
            // snowflake and tries again after the delay.
            if (snowflake.layout.height > 0 && snowflake.layout.width > 0) {
                snowflake.list = list
                // The size ranges from 50 to 149 pixels. With a height of 1000 and a size of 100,
                // topStart is 1100.
                val snowflakeSize = (Random().nextInt(100) + 50)
                val topStart = snowflake.layout.height + snowflakeSize
                val right = snowflake.layout.width - snowflakeSize
                val left = Random().nextInt(right)
                // With topStart 1100, the duration ranges from 13200 to 17596.
                val duration = Random().nextInt(topStart) * 4 + topStart * 12
                // This gives values from 2 × topStart + 1 up to 3 × topStart, which is 2201 to
                // 3300 for 1100.
                val topSpeed = topStart * 3 - Random().nextInt(topStart)
                val operator =
                    if (Random().nextInt(2) == 0) topStart
                    else topStart * -1
                // Opacity ranges from 55 to 254.
                val opacity = Random().nextInt(200) + 55
                val layoutParams = LinearLayout.LayoutParams(snowflakeSize, snowflakeSize)
                snowflake.speed = topSpeed
                val context = snowflake.context
                snowflake.image = ImageView(context)

                // All of the values worked out above go to the runnable, which runs on the UI
                // thread.
                snowflake.activity.runOnUiThread(
                    SnowflakeRunnable(
                        snowflake, layoutParams, snowflakeSize, left, opacity, topStart,
                        topSpeed, operator, duration, list
                    )
                )
            } else {
                list.remove(snowflake)
            }
        }

        try {
            delay(500)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}

/**
 * The drawer's snowfall job as a coroutine block: runs [snowfall] for the activity.
 */
class SnowfallCoroutine(
    private val activity: NavigationDrawerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend NavigationDrawerActivity.() -> Unit = { snowfall() }
        // Starts the block with the activity as receiver. It returns COROUTINE_SUSPENDED when the
        // block suspends, otherwise its result.
        return block.startCoroutineUninterceptedOrReturn(activity, continuation)
    }
}
