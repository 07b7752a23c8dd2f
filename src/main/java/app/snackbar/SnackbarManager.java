/*
 * Coordinates snackbar timeouts on the main thread through one shared manager. Each bar is tracked
 * by a SnackbarRecord that holds a weak reference to its callback. scheduleTimeout posts a delayed
 * message keyed by the record; when it fires, handleTimeout dismisses the record if it is still
 * current or next. pauseTimeout and restoreTimeout drop and repost that message for the current
 * bar, and showNext promotes the queued record and tells its callback to show.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.lang.ref.WeakReference;

public class SnackbarManager {

    public static SnackbarManager instance;

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public final Object lock;
    public final Handler handler;

    public SnackbarRecord currentRecord;
    public SnackbarRecord nextRecord;

    public SnackbarManager() {
        lock = new Object();
        // Bound to the main looper, so timeouts run on the UI thread whichever thread scheduled
        // them.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_TIMEOUT:
                        return handleTimeout((SnackbarRecord) message.obj);
                    default:
                        return false;
                }
            }
        });
    }

    public interface SnackbarCallback {
        void onDismiss(int event);

        void onShow();
    }

    public static class SnackbarRecord {
        /**
         * Held weakly so that a bar nobody else references can be collected; each use checks get()
         * for null.
         */
        public final WeakReference<SnackbarCallback> callback;
        public int duration;
        public boolean paused;

        public SnackbarRecord(int duration, SnackbarCallback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }

    private boolean handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            // A record that is neither current nor next has been replaced, so its late timeout is
            // ignored; the message counts as handled either way.
            if (currentRecord == record || nextRecord == record) {
                dismiss(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
            return true;
        }
    }

    private static final int MSG_TIMEOUT = 0;

    public final boolean dismiss(SnackbarRecord record, int event) {
        // Does nothing and returns false if the callback has been collected. The current and next
        // records stay as they are in both cases.
        final SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            // Make sure we remove any timeouts for the SnackbarRecord
            handler.removeCallbacksAndMessages (record);
            callback.onDismiss (event);
            return true;
        }
        return false;
    }

    public void pauseTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            // Pausing twice does nothing. On restore the full duration is scheduled again, not the
            // time that was left.
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                // Make sure we remove any timeouts for the SnackbarRecord
                handler.removeCallbacksAndMessages (currentRecord);
            }
        }
    }

    public void restoreTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                scheduleTimeout (currentRecord);
            }
        }
    }

    public final boolean isCurrent(SnackbarCallback callback) {
        // Compares by identity, and a collected callback never matches.
        return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
    }

    public final boolean isNext(SnackbarCallback callback) {
        return nextRecord != null && callback != null && nextRecord.callback.get() == callback;
    }


    public final void scheduleTimeout(SnackbarRecord record){
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            // If we're set to indefinite, we don't want to set a timeout
            return;
        }

        // For example, LENGTH_SHORT gives 1500 ms, a custom 4000 gives 4000 ms, and any other
        // non-positive value, such as LENGTH_LONG, gives 2750 ms.
        int duration = 2750;
        if (record.duration > 0) {
            duration = record.duration;
        } else if (record.duration == BaseTransientBottomBar.LENGTH_SHORT){
            duration = 1500;
        }
        // Make sure we remove any previous callbacks associated with the record
        handler.removeCallbacksAndMessages (record);
        // Older timeouts for the record were removed just before, so rescheduling restarts the
        // countdown instead of adding a second one.
        handler.sendMessageDelayed (Message.obtain(handler, MSG_TIMEOUT, record), duration);
    }

    public final void showNext() {
        // Set the current snackbar to the next snackbar
        if (nextRecord != null) {
            // The queue holds one record, so promoting it leaves next empty.
            currentRecord = nextRecord;
            nextRecord = null;

            final SnackbarCallback callback = currentRecord.callback.get();
            if (callback != null) {
                // showNext schedules no timeout itself.
                callback.onShow();
            } else {
                // The callback doesn't exist any more, clear out the snackbar
                currentRecord = null;
            }
        }
    }
}
