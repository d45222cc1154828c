package app.state2

/**
 * Base for singleton states; equality-relevant hash and text come from the class name.
 */
sealed class SealedState() {
    /**
     * Hash comes from the simple class name, so each object hashes the same on every run; equals
     * stays identity-based.
     */
    override fun hashCode(): Int = toString().hashCode()
    override fun toString(): String {
        return this::class.simpleName!!
    }

    object Loading : SealedState()
    object Empty : SealedState()
}
