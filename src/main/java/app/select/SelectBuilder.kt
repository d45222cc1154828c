/*
 * Declares the clause-registration calls available inside a select block: clauses with zero, one
 * or two type parameters, plus a timeout branch.
 */
package app.select

/**
 * Builder for the [select] function.
 */
public interface SelectBuilder<in R> {
    public fun invoke(clause: Clause0, block: suspend () -> R)
    public fun <Q> invoke(clause: Clause1<Q>, block: suspend (Q) -> R)
    public fun <P, Q> invoke(clause: Clause2<P, Q>, param: P, block: suspend (Q) -> R)
    /**
     * Lets a Clause2 whose parameter type is nullable be registered without a parameter, by
     * passing null.
     */
    public operator fun <P, Q> invoke(clause: Clause2<P?, Q>, block: suspend (Q) -> R) =
            invoke(clause, null, block)
    public fun onTimeout(timeMillis: Long, block: suspend () -> R)
}
