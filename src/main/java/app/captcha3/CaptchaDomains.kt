package app.captcha3

import app.model3.RecaptchaDomain

object CaptchaDomains {
    /**
     * Mutable so the list can be replaced at runtime. Each entry pairs a domain with a "sha256/"
     * pin string, a siteKey and a pinCAPTCHA host; order is kept.
     */
    var domain: List<RecaptchaDomain> = listOf(
        RecaptchaDomain(
            pin = "sha256/KvFHHj0+p9AlSeiqTwH/BZzIcNAH5xrvlk7Lbz6hbQg=",
            domain = "www.captcha-institutional.example/static/js/captcha/app/2.14.278/index.html",
            siteKey = "CAPTCHA",
            pinBNC = "",
            pinCAPTCHA = "static.captcha-cdn.example"
        ),
        RecaptchaDomain(
            pin = "sha256/dk6WVJr/QjnPCf18UlLAKf+HopALuXvCmLtoW1DGgLo=",
            domain = "public-bucket.example/static/js/captcha/app/2.14.278/index.html?staticHost=https://static-bucket.example",
            siteKey = "CAPTCHA",
            pinBNC = "",
            pinCAPTCHA = "public-bucket.example"
        ),
        RecaptchaDomain(
            pin = "sha256/+vJfmPyCis3CQNfrrhylI4rX2cwupA8d3db6PvAyhnk=",
            domain = "www.captcha-host.example",
            siteKey = "BNC",
            pinBNC = "",
            pinCAPTCHA = "static.captcha-cdn.example"
        )
    )
}
