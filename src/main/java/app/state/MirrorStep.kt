/*
 * Steps of the mirror flow, ordered by ordinal from DEFAULT through STEP3.
 */
package app.state

enum class MirrorStep {
    DEFAULT,
    STEP1,
    STEP2,
    STEP3
}
