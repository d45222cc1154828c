/*
 * Base of a composable validation rule. Subclasses override checkRule, and the and, or and not
 * operators build inner rules that combine the operands' checkRule results. invoke lets any rule
 * be passed where a (String?) -> Boolean is expected.
 */
package validation

open class Rule : (String?) -> Boolean {

    override fun invoke(text: String?): Boolean {
        return checkRule(text)
    }

    /**
     * A plain Rule rejects everything, including null.
     */
    open fun checkRule(text: String?): Boolean {
        return false
    }

    /**
     * this becomes both the left operand and the outer instance of the new inner rule.
     */
    infix fun and(other: Rule): AndRule {
        return AndRule(this, other)
    }

    operator fun not(): NotRule {
        return NotRule(this)
    }

    infix fun or(other: Rule): OrRule {
        return OrRule(this, other)
    }

    /**
     * Being inner, each wrapper also keeps a reference to the rule that created it, besides the
     * rules it holds.
     */
    inner open class RuleWrapper(val rule: Rule) : Rule() {
        override fun checkRule(text: String?): Boolean {
            return rule.checkRule(text)
        }
    }

    inner abstract class BinaryRule(val left: Rule, val right: Rule) : Rule() {
    }

    inner class AndRule(left: Rule, right: Rule) : BinaryRule(left, right) {
        override fun checkRule(text: String?): Boolean {
            // Short-circuits: right is not checked once left fails, so in (notEmpty and
            // email)(null) the regex is never run.
            return left.checkRule(text) && right.checkRule(text)
        }
    }

    inner class OrRule(left: Rule, right: Rule) : BinaryRule(left, right) {
        override fun checkRule(text: String?): Boolean {
            return left.checkRule(text) || right.checkRule(text)
        }
    }

    inner class NotRule(rule: Rule) : RuleWrapper(rule) {
        override fun checkRule(text: String?): Boolean {
            // Inverts the wrapped result, so !Rules.notEmpty passes for null and "".
            return !rule.checkRule(text)
        }
    }
}
