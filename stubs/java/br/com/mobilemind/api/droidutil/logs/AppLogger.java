// Stand-in for the mobilemind droidutil library (not served): keeps the app's log lines.
package br.com.mobilemind.api.droidutil.logs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class AppLogger extends Handler {
  private static final AppLogger instance = new AppLogger();
  private final List<String> lines = new ArrayList<>();

  public static AppLogger getInstance() {
    return instance;
  }

  @Override
  public synchronized void publish(LogRecord record) {
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(record.getMillis()));
    lines.add(time + " " + record.getLevel() + " " + record.getLoggerName() + ": " + record.getMessage());
  }

  public synchronized String getLog() {
    return String.join("\n", lines);
  }

  @Override
  public void flush() {}

  @Override
  public void close() {}
}
