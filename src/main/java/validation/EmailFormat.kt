package validation

import android.util.Patterns

/** True when the text is an email address in form (name@domain.tld); it says nothing of the domain. */
fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
