package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity (appcompat is not on Maven Central): the
 * screens use nothing beyond what android.app.Activity already has.
 */
public class AppCompatActivity extends Activity {
}
