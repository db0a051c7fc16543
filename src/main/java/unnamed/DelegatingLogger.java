/*
 * An SLF4J SubstituteLogger whose every overridden call goes through getDelegate. That method
 * picks the real logger once delegate is set, a no-op logger when disabled, or else an
 * EventRecordingLogger that queues events on eventQueue. name, eventQueue and disabled are kept in
 * this class's own fields as well as passed to super. checkLogMethod caches, through reflection,
 * whether the delegate has a log(LoggingEvent) method. Equality and hashing depend on name alone.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.NOPLogger;
import org.slf4j.helpers.SubstituteLogger;

public class DelegatingLogger extends SubstituteLogger {

    /**
     * volatile, so a delegate set from another thread is seen by the next getDelegate without
     * locking.
     */
    public volatile Logger delegate;

    public final String name;
    /**
     * null means the lookup has not run yet; true or false is the cached answer.
     */
    public Boolean logMethodChecked;
    /**
     * Assigned only when the lookup succeeds; stays null when it fails.
     */
    public Method logMethod;
    /**
     * Created by getDelegate on first need and reused after that.
     */
    public EventRecordingLogger eventDelegate;
    public Queue<SubstituteLoggingEvent> eventQueue;
    public final boolean disabled;

    public DelegatingLogger(String name, Queue<SubstituteLoggingEvent> eventQueue, boolean disabled) {
        super(name, eventQueue, disabled);
        this.name = name;
        this.eventQueue = eventQueue;
        this.disabled = disabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public void debug(String msg) {
        getDelegate().debug(msg);
    }

    @Override
    public boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public void info(String msg) {
        getDelegate().info(msg);
    }

    @Override
    public boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    @Override
    public void warn(String format) {
        getDelegate().warn(format);
    }

    @Override
    public boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public void error(String format) {
        getDelegate().error(format);
    }
    @Override
    public void debug(String format, Object arg) {
        getDelegate().debug(format, arg);
    }

    @Override
    public void error(String format, Object arg) {
        getDelegate().error(format, arg);
    }

    @Override
    public void info(String format, Object arg) {
        getDelegate().info(format, arg);
    }

    @Override
    public void warn(String format, Object arg) {
        getDelegate().warn(format, arg);
    }
    @Override
    public void debug(String format, Object arg1, Object arg2) {
        getDelegate().debug(format, arg1, arg2);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        getDelegate().error(format, arg1, arg2);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        getDelegate().info(format, arg1, arg2);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        getDelegate().warn(format, arg1, arg2);
    }
    /**
     * Order: a set delegate wins. Otherwise a disabled logger discards. Otherwise events go to a
     * EventRecordingLogger on eventQueue, created on first use.
     */
    public Logger getDelegate() {
        if (delegate != null) {
            return delegate;
        }
        if (disabled) {
            return NOPLogger.NOP_LOGGER;
        }
        if (eventDelegate == null) {
            // The recorder is given this logger, so each event it queues names this logger as its
            // source.
            eventDelegate = new EventRecordingLogger(this, eventQueue);
        }
        return eventDelegate;
    }

    /**
     * Requires delegate to be set, since a null delegate throws NullPointerException. The lookup
     * for log(LoggingEvent) runs once, and later calls return the cached answer.
     */
    public boolean checkLogMethod() {
        if (logMethodChecked != null) {
            return logMethodChecked;
        }
        try {
            logMethod = delegate.getClass().getMethod("log", LoggingEvent.class);
            logMethodChecked = true;
        } catch (NoSuchMethodException e) {
            logMethodChecked = false;
        }
        return logMethodChecked;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a DelegatingLogger.
        if (o == null || DelegatingLogger.class != o.getClass()) return false;

        DelegatingLogger that = (DelegatingLogger) o;

        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the same name as equals, so equal loggers always share a hash code.
        return name.hashCode();
    }
}
