/*
 * Keeps one process-wide list of AsyncTasks so they can all be cancelled at once. addAsyncTask
 * registers a task, and cancelAll calls cancel(true) on each task, then empties the list. Finished
 * tasks stay listed until then.
 */
package com.lorritor.net;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

public class AsyncTaskManager {

    private ArrayList<AsyncTask> taskList = new ArrayList<>();
    private static AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private AsyncTaskManager() {
    }

    public static AsyncTaskManager getInstance() {
        return asyncTaskManager;
    }

    public void addAsyncTask(AsyncTask asyncTask) {
        taskList.add(asyncTask);
        Log.d("addAsyncTask", asyncTask.toString());
    }

    public void cancelAll() {
        for (AsyncTask asyncTask : taskList) {
            Log.d("cancelAll", asyncTask.toString());
            asyncTask.cancel(true);
        }
        taskList.clear();
    }

}
