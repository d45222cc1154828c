/*
 * Enumerates the shared data blocks that DataCenter.getShareBlock can load. Each entry is mapped
 * at runtime to a block class name through a provider class named after the entry's name.
 */
package app.datablock

import solmenex.BlockNameProvider

enum class SolmeNex {
    FutureMarketDataBlock,
    FutureOpenedDataBlock,
    FuturePortfolioDataBlock,
    FutureIndexDataBlock,
    ;

    /**
     * Resolves the qualified class name of this block through its generated name provider.
     */
    fun clazzPath(): String{
        try {
            return (Class.forName("${BlockNameProvider.packagePath()}.${BlockNameProvider::class.java.simpleName}${name}")
                .newInstance() as? BlockNameProvider)?.provideBlockQualifiedName().apply {
                if (this == null || this.isEmpty()) {
                    throw RuntimeException("${"Shared Data Block Provider Can't find:"}${name}")
                }
            }!!
        }catch (e:Exception) {
            // Every failure is rethrown as this single RuntimeException: a missing provider class,
            // an instantiation error or cast, or a null or empty name. The original exception is
            // not attached as the cause.
            throw RuntimeException(
                "${"Shared Data Block Provider Can't find:"}${name}, \n                Please check this data block ${name} added @SharedDatablock annotation,\n                and kapt(Dep.acmeTelbenorCompiler) is added to the module where this block is located. ")
        }
    }
}
