/**
 * Entry point that runs logMemoryUsage once to show its output by hand.
 */
fun main() {
    utils.logMemoryUsage()
}
