package eu.calbelia.webapp.api.service

import java.util.Locale

/**
 * The forms whose CSRF token the server hands out. Each id is the name of the form the token is
 * sent with (form[_token], file_factory[_token], search[_token], upload[_token]).
 */
enum class CsrfTokenId {
    FORM,
    FILE_FACTORY,
    SEARCH,
    UPLOAD;

    /**
     * Retrofit sends the field as toString(), e.g. FILE_FACTORY becomes "file_factory".
     */
    override fun toString(): String = name.lowercase(Locale.ROOT)
}
