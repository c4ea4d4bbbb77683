/*
 * Shows the trial status as text in a bare TextView; passing true makes launching the activity
 * start the trial.
 */
package local.tvmorph.tv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public final class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView view = new TextView(this);
    view.setText(BridgeTrial.status(this, true).toString());
    setContentView(view);
  }
}
