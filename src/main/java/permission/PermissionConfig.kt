package permission

/**
 * An API key's permissions as the server sends them: permission name to its value (a Boolean or
 * the string "true"/"false").
 */
typealias PermissionConfig = Map<String, Any?>
