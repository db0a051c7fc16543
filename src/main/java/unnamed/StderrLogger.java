/*
 * Minimal logging to standard error: logError prints the message, a header line and the stack
 * trace, and logInfo prefixes the message with SLF4J:.
 */
package unnamed;

import java.io.PrintStream;

public final class StderrLogger {
    public static final void logError(String message, Throwable exception) {
        PrintStream stderr = System.err;
        stderr.println(message);
        stderr.println("Reported exception:");
        exception.printStackTrace();
    }

    public static final void logInfo(String message) {
        PrintStream stderr = System.err;
        stderr.println("SLF4J: " + message);
    }
}
