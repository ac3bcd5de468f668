// Stand-in for the Firebase entry object (com.google.firebase.Firebase) that the Kotlin
// extensions hang on.
package com.google.firebase

object Firebase
