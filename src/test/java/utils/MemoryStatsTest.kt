/*
 * Captures what logMemoryUsage prints and compares it with expected text built from the same
 * memory bean.
 */
package utils

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.management.ManagementFactory
import kotlin.test.Test
import kotlin.test.assertEquals

class MemoryStatsTest {
    @Test
    fun logsHeapAndNonHeapUsageInWholeMegabytes() {
        val stdout = System.out
        val out = ByteArrayOutputStream()
        System.setOut(PrintStream(out))
        try {
            logMemoryUsage()
        } finally {
            // Restoring in finally keeps later output on the real stream even if logging throws.
            System.setOut(stdout)
        }
        val memory = ManagementFactory.getMemoryMXBean()
        val nonHeapMax = memory.nonHeapMemoryUsage.max
        // Used and committed sizes can shift between calls, so only the max figures are compared
        // exactly.
        val report = out.toString().replace(Regex("(Used|Committed) Memory: \\d+ MB"), "$1 Memory: N MB")
        assertEquals("""Heap Memory Usage:
  Used Memory: N MB
  Committed Memory: N MB
  Max Memory: ${memory.heapMemoryUsage.max / (1024 * 1024)} MB
Non-Heap Memory Usage:
  Used Memory: N MB
  Committed Memory: N MB
  Max Memory: ${if (nonHeapMax == -1L) "undefined" else "${nonHeapMax / (1024 * 1024)} MB"}
""", report)
    }
}
