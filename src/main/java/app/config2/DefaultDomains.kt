/*
 * Built-in list of host names, each paired with its sha256-prefixed skpi value in the Domain
 * shape.
 */
package app.config2

val defaultDomains: List<Domain> =
    listOf(
        Domain(
            name = "*.config-mirror.example",
            skpi = "sha256/cLKbdSbuvTX6syltfrAItsAbOj+am1ZBwhtSgPv2a58="
        ),
        Domain(
            name = "www.trade-portal.example",
            skpi = "sha256/pmXXsnIwGC5N6p8JDG3z5KlghvkDo2iX/7huOK2pIOM="
        )
    )
