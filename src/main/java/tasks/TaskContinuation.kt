package tasks

/** Play services' task continuation, under the name the view helpers use. */
typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
