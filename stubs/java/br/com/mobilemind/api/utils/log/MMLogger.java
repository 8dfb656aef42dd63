// Stand-in for the mobilemind utils library (not served): logs to logcat and to added loggers.
package br.com.mobilemind.api.utils.log;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class MMLogger {
  private static final List<Handler> loggers = new CopyOnWriteArrayList<>();

  private MMLogger() {}

  public static void addLogger(Handler logger) {
    if (!loggers.contains(logger)) {
      loggers.add(logger);
    }
  }

  public static void log(Level level, Class<?> source, String message) {
    Log.println(level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.INFO, source.getSimpleName(), message);
    LogRecord record = new LogRecord(level, message);
    record.setLoggerName(source.getSimpleName());
    for (Handler logger : loggers) {
      logger.publish(record);
    }
  }
}
