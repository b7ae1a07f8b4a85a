package tasks

/** Play services' asynchronous task, under the name the view helpers use. */
typealias Task<T> = com.google.android.gms.tasks.Task<T>
