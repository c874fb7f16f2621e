package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * The start: launches UnityPlayerActivity under Robolectric (the manifest's LongApplication first),
 * then does the part of the game's Unity scripts: each call of -Dcalls="Name arg arg;Name ..." calls
 * that static method of LongAdSDK. "Yes" and "No" press the buttons of the dialog on screen. After
 * each call it prints what came back, the activities started and the log of the code and stand-ins.
 * The activity is closed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private int printed;

    @Test
    public void run() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        print(controller.get());
        for (String line : System.getProperty("calls", "").split(";")) {
            if (line.isBlank()) {
                continue;
            }
            Object result;
            try {
                result = call(line);
            } catch (Exception e) {
                result = e;
            }
            System.out.println("> " + line.trim() + " returned " + result);
            print(controller.get());
        }
        System.out.println("> close");
        controller.pause().stop().destroy();
        print(controller.get());
    }

    private void print(UnityPlayerActivity activity) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            System.out.println("  " + logs.get(printed).tag + ": " + logs.get(printed).msg);
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            System.out.println("  started " + started.intent.toUri(0) + " extras " + started.intent.getExtras()
                    + " for request " + started.requestCode);
        }
        if (activity.isFinishing()) {
            System.out.println("  activity is finishing");
        }
    }

    /**
     * Calls one line as the game's scripts would, waits for the threads it started, then runs what
     * it posted to the main looper.
     */
    static Object call(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Object result = null;
        if (words[0].equals("Yes") || words[0].equals("No")) {
            ShadowAlertDialog.getLatestAlertDialog()
                    .getButton(words[0].equals("Yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                    .performClick();
        } else {
            Method method = find(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                args[i] = type == int.class ? (Object) Integer.valueOf(words[i + 1])
                        : type == float.class ? (Object) Float.valueOf(words[i + 1]) : words[i + 1];
            }
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static Method find(String name, int arguments) {
        for (Method method : LongAdSDK.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments) {
                return method;
            }
        }
        throw new IllegalArgumentException("LongAdSDK has no " + name + " with " + arguments + " arguments");
    }
}
