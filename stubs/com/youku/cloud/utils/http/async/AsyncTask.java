// Stand-in for the Youku cloud SDK's AsyncTask type (com.youku, not served); the app only declares
// a field of this type.
package com.youku.cloud.utils.http.async;

public abstract class AsyncTask<Params, Progress, Result> {
}
