/*
 * Reads the app's first signing certificate through PackageManager, compares the String hashCode
 * of its character form with a fixed number, and on a mismatch schedules process exit on the main
 * thread.
 */
package com.lanvovel.wxj;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    // Exits the app after a random delay of 2-6 seconds if the signing certificate's hash does not match the expected one.
    public static void checkSignature(Context context){
        Signature sign[] = null;
        // Any exception during lookup leaves sign null, so a failed lookup schedules no exit.
        try {
            sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        }catch (Exception e){
            sign = null;
        }
        if(null!=sign){
            if(null!=sign[0]){
                String sign_string = sign[0].toCharsString();
                String hash = "1064545897";
                // The hash string is parsed to an Integer and unboxed, so this compares two ints.
                if((null!=sign_string)&&(sign_string.hashCode()!=Integer.valueOf(hash))){
                    // Binding to the main looper makes the exit run on the main thread whatever
                    // thread called this.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // nextInt(5) yields 0 to 4, so time is 2 to 6 and the delay 2000 to 6000 ms.
                    int time = new Random().nextInt(5) + 2;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, time*1000);
                }
            }
        }
    }
}
