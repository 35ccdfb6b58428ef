/*
 * Logs the JVM's current heap and non-heap memory usage, one line per figure, read through a
 * memory MXBean proxy on the platform MBean server.
 */
package utils

import java.lang.management.ManagementFactory
import java.lang.management.MemoryMXBean

import javax.management.ObjectName

import log.Logger

fun logMemoryUsage() {
    val mbsc = ManagementFactory.getPlatformMBeanServer()
    val name = ObjectName.getInstance(ManagementFactory.MEMORY_MXBEAN_NAME)
    // Each property read on this proxy goes through the MBean server.
    val memoryMXBean = ManagementFactory.newPlatformMXBeanProxy(mbsc, name.toString(), MemoryMXBean::class.java)
    val heapMemoryUsage = memoryMXBean.heapMemoryUsage
    Logger.always("Heap Memory Usage:", false)
    // Integer division by 1024 * 1024 truncates to whole mebibytes, so 1,572,864 bytes logs as 1
    // MB.
    Logger.always("  Used Memory: ${heapMemoryUsage.used / (1024 * 1024)} MB", false)
    Logger.always("  Committed Memory: ${heapMemoryUsage.committed / (1024 * 1024)} MB", false)
    Logger.always("  Max Memory: ${heapMemoryUsage.max / (1024 * 1024)} MB", false)

    // This is read separately from the heap figures, so the two groups can reflect different
    // moments.
    val nonHeapMemoryUsage = memoryMXBean.nonHeapMemoryUsage
    Logger.always("Non-Heap Memory Usage:", false)
    Logger.always("  Used Memory: ${nonHeapMemoryUsage.used / (1024 * 1024)} MB", false)
    Logger.always("  Committed Memory: ${nonHeapMemoryUsage.committed / (1024 * 1024)} MB", false)
    // max is -1 when no limit is defined, as by default for non-heap memory: that logs as undefined.
    Logger.always("  Max Memory: ${if (nonHeapMemoryUsage.max == -1L) "undefined" else "${nonHeapMemoryUsage.max / (1024 * 1024)} MB"}", false)
}
