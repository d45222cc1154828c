package app.captcha3

import app.model3.RecaptchaDomain

object CaptchaDomains {
    /**
     * Mutable so the list can be replaced at runtime. Each entry pairs a domain with a "sha256/"
     * pin string (key), a scene and the host to ping; order is kept. RecaptchaDomainStore falls
     * back to this list until the config call has saved one.
     */
    var domain: List<RecaptchaDomain> = listOf(
        RecaptchaDomain(
            key = "sha256/KvFHHj0+p9AlSeiqTwH/BZzIcNAH5xrvlk7Lbz6hbQg=",
            domain = "www.captcha-institutional.example/static/js/captcha/app/2.14.278/index.html",
            scene = "CAPTCHA",
            turl = "",
            ping = "static.captcha-cdn.example"
        ),
        RecaptchaDomain(
            key = "sha256/dk6WVJr/QjnPCf18UlLAKf+HopALuXvCmLtoW1DGgLo=",
            domain = "public-bucket.example/static/js/captcha/app/2.14.278/index.html?staticHost=https://static-bucket.example",
            scene = "CAPTCHA",
            turl = "",
            ping = "public-bucket.example"
        ),
        RecaptchaDomain(
            key = "sha256/+vJfmPyCis3CQNfrrhylI4rX2cwupA8d3db6PvAyhnk=",
            domain = "www.captcha-host.example",
            scene = "BNC",
            turl = "",
            ping = "static.captcha-cdn.example"
        )
    )
}
