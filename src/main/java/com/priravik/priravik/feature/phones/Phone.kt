package com.priravik.priravik.feature.phones

import com.priravik.priravik.struct.PhoneFormat

/**
 * Checks a phone number against the phone formats of the known countries. A format's full
 * number is its prefix followed by one digit per '#' of its mask.
 */
class Phone(private val formats: List<PhoneFormat>) {

    enum class Result { Matches, MatchesPartially, DoesNotMatch }

    /**
     * Only digits count, so "+7 (900)" and "7900" are the same. Digits that are the start of a
     * prefix, or shorter than a matching format, match partially.
     */
    fun check(phone: String): Result {
        val digits = phone.filter { it.isDigit() }
        val lengths = formats.filter { !it.prefix.isNullOrEmpty() && (digits.startsWith(it.prefix) || it.prefix.startsWith(digits)) }
            .map { it.prefix!!.length + (it.mask?.count { c -> c == '#' } ?: 0) }
        return when {
            lengths.contains(digits.length) -> Result.Matches
            lengths.any { it > digits.length } -> Result.MatchesPartially
            else -> Result.DoesNotMatch
        }
    }

    /** The longest prefix that starts the number's digits, or null. */
    fun findPrefix(phone: String): String? {
        val digits = phone.filter { it.isDigit() }
        return formats.mapNotNull { it.prefix }.filter { it.isNotEmpty() && digits.startsWith(it) }.maxByOrNull { it.length }
    }
}
