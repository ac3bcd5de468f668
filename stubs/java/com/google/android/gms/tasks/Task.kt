// Stand-in for Google Play services tasks (com.google.android.gms.tasks): an already finished
// task whose listeners run on the main looper.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T>(val result: T) {
    val isSuccessful = true
    val isComplete = true

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
    }

    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>) = addOnCompleteListener(listener)
}
