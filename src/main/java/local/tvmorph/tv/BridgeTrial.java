package local.tvmorph.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.json.JSONObject;

public final class BridgeTrial {
  /**
   * Seven days, 604,800,000 ms.
   */
  public static final long TRIAL_MS = 7L * 24L * 60L * 60L * 1000L;
  private BridgeTrial() {}
  public static synchronized JSONObject status(Context context, boolean start) {
    SharedPreferences p = context.getSharedPreferences("morph-bridge-trial-week-v2", Context.MODE_PRIVATE);
    long wall = System.currentTimeMillis();
    long uptime = SystemClock.elapsedRealtime();
    long started = p.getLong("start", 0);
    // Defaults match the current readings, so a first call sees no uptime delta and no rollback.
    long lastWall = p.getLong("last", wall);
    long lastUptime = p.getLong("uptime", uptime);
    if (started == 0 && start) started = wall;
    // Advance the last known time by elapsed uptime so that turning the wall clock back does not extend the trial.
    long uptimeDelta = uptime >= lastUptime ? uptime - lastUptime : 0;
    long effective = Math.max(wall, lastWall + uptimeDelta);
    // A wall clock more than five minutes behind the last stored time marks the trial as tampered for good.
    boolean rollback = p.getBoolean("rollback", false) || (wall + 300000L < lastWall);
    // Nothing is stored before the trial starts, so a rollback seen then is not kept.
    if (started > 0) p.edit().putLong("start", started).putLong("last", effective).putLong("uptime", uptime).putBoolean("rollback", rollback).apply();
    // Before start the full week is reported; a rollback forces zero.
    long remaining = started == 0 ? TRIAL_MS : (rollback ? 0 : Math.max(0, TRIAL_MS - (effective - started)));
    JSONObject out = new JSONObject();
    try {
      out.put("startedAt", started)
          .put("endsAt", started == 0 ? 0 : started + TRIAL_MS)
          .put("remainingMs", remaining)
          .put("expired", remaining == 0);
    } catch (Exception ignored) {}
    return out;
  }
}
