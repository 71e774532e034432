/*
 * Checks under Robolectric that an app signed with an unexpected certificate makes the signature
 * check queue a main-looper task due two to six seconds later.
 */
package com.lanvovel.wxj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
  @Test
  public void foreignCertificateSchedulesExitIn2To6Seconds() {
    Context context = RuntimeEnvironment.getApplication();
    // Replaces the app's own signatures with an arbitrary certificate the checker should reject.
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
        new Signature[] {new Signature("0102")};
    SignatureChecker.checkSignature(context);
    // The scheduled time is an uptime instant, so subtracting current uptime gives the queued
    // delay.
    long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(delay >= 2000 && delay <= 6000);
  }
}
