package net.tsz.afinal.http;

/**
 * Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack: the steps of a request, reported on the
 * main thread. Each step does nothing unless overridden.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
