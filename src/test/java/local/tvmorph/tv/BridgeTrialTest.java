/*
 * Checks the week-long trial's bookkeeping under Robolectric, steering time by editing the stored
 * start and last-seen values directly.
 */
package local.tvmorph.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeTrialTest {
  /**
   * One week in milliseconds: 7 × 24 × 3600 × 1000.
   */
  private static final long WEEK = 604800000L;
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Tests write the start and last keys here to fake elapsed time.
   */
  private final SharedPreferences p = context.getSharedPreferences("morph-bridge-trial-week-v2", 0);

  private long remaining() throws Exception {
    return BridgeTrial.status(context, false).getLong("remainingMs");
  }

  @Test
  public void statusKeepsTheWeekAndSeesRollback() throws Exception {
    assertEquals(WEEK, remaining());
    assertEquals(0, BridgeTrial.status(context, false).getLong("startedAt"));
    // A status call with false only reads, so nothing is stored yet.
    assertTrue(p.getAll().isEmpty());
    long now = System.currentTimeMillis();
    p.edit().putLong("start", now - WEEK).apply();
    assertTrue(BridgeTrial.status(context, true).getBoolean("expired"));
    // A last-seen time 240000 ms ahead counts as 4 minutes used.
    p.edit().putLong("start", now).putLong("last", now + 240000).apply();
    assertEquals(WEEK - 240000, remaining());
    // Ten minutes ahead is expected to use up the whole week.
    p.edit().putLong("last", now + 600000).apply();
    assertEquals(0, remaining());
    // Moving last back to now still leaves nothing remaining.
    p.edit().putLong("last", now).apply();
    assertEquals(0, remaining());
  }

  @Test
  public void launchStartsTheTrial() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    long start = p.getLong("start", 0);
    // A fresh launch shows the full week and an end exactly one week after the stored start.
    assertEquals("{\"startedAt\":" + start + ",\"endsAt\":" + (start + WEEK) + ",\"remainingMs\":" + WEEK + ",\"expired\":false}",
        ((TextView) shadowOf(activity).getContentView()).getText().toString());
  }
}
