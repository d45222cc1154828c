// Stand-in for the Firebase entry object (firebase-common-ktx), which no registry serves.
package com.google.firebase.ktx

object Firebase
