/*
 * Accepts an address if it has an @ and its domain is not on the init blacklist.
 */
package app.util

class EmailValidator {

    companion object {

        private val domainBlacklist = arrayListOf<String>()

        fun init(list: List<String>?) {
            // A null list keeps the current blacklist unchanged.
            list?.let{
                domainBlacklist.clear()
                domainBlacklist.addAll(list)
            }
        }

        fun isValidEmail(mail: String): Boolean {
            if (mail.indexOf("@") == -1) {
                return false
            }

            // The domain is everything after the first @, compared exactly and case-sensitively.
            val domain = mail.substringAfter("@")

            return !domainBlacklist.contains(domain)

        }
    }

}
