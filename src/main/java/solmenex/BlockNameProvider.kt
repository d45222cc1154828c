/*
 * Implementers supply a fully qualified block name; the companion returns the fixed shared-block
 * package.
 */
package solmenex

interface BlockNameProvider {
    companion object {
        /**
         * Package that holds the shared blocks.
         */
        fun packagePath(): String { return "com.binance.telbenor.solmenex" }
    }

    fun provideBlockQualifiedName(): String
}
