// Stand-in: the half-renamed app.activityresult.ActivityResultCallback, androidx.activity's
// ActivityResultCallback (activity) for results of any type.
package app.activityresult;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
