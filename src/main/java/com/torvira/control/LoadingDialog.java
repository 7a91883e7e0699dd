package com.torvira.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torvira.comm.bean.WSError;

/**
 * A background task that shows a progress dialog with loadingMsg while it runs. When it ends
 * the dialog closes and doStuffWithResult gets the result, null included; the callers tip on
 * null themselves. A WSError that the task reports as progress shows the failMsg tip.
 * Cancelling the dialog cancels the task.
 */
public abstract class LoadingDialog<P, R> extends AsyncTask<P, WSError, R> {
	protected Activity activity;
	private int loadingMsg;
	private int failMsg;
	private ProgressDialog progressDialog;

	public LoadingDialog(Activity activity, int loadingMsg, int failMsg) {
		this.activity = activity;
		this.loadingMsg = loadingMsg;
		this.failMsg = failMsg;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "",
				activity.getString(loadingMsg), true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						LoadingDialog.this.cancel(true);
					}
				});
	}

	@Override
	public abstract R doInBackground(P... params);

	@Override
	protected void onPostExecute(R result) {
		progressDialog.dismiss();
		doStuffWithResult(result);
	}

	@Override
	protected void onProgressUpdate(WSError... errors) {
		Toast.makeText(activity, failMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCancelled() {
		progressDialog.dismiss();
	}

	public abstract void doStuffWithResult(R result);
}
