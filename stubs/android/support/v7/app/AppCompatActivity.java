// Stand-in for the support library's AppCompatActivity (appcompat-v7 cannot be had whole from
// the registry): launcherscreen calls only what Activity already has.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
