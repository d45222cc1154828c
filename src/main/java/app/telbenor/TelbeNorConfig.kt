/*
 * tagCapacity sets only the initial capacity of each BaseDataBlock's tag list.
 */
package app.telbenor

data class TelbeNorConfig(var tagCapacity: Int = 5)
