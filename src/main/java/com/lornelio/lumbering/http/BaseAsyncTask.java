package com.lornelio.lumbering.http;

import android.os.AsyncTask;

/**
 * The root of the app's background tasks.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
