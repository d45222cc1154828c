package result

/**
 * A finished piece of work that produced value (ImageCompressTask hands back the compressed file
 * this way).
 */
class Success<T>(val value: T)
