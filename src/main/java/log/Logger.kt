/*
 * Prints a message to standard output, optionally prefixed with the current local time.
 */
package log

import java.time.LocalTime

object Logger {
    fun always(message: String, withTime: Boolean) {
        println(if (withTime) "${LocalTime.now()} $message" else message)
    }
}
