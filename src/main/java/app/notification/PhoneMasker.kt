package app.notification

/**
 * Phone masking processor
 */
object PhoneMasker {

    /**
     * Checks is string matches masks and return clipped and masked string if yes
     *
     * @param string Input string
     * @param masks List of masks
     * @return Pair. Clipped and masked string, true applied mask; original string, false if mask
     * is not applied
     */
    fun applyMask(string: String, masks: List<String>): Pair<String, Boolean> {
        // Every mask is tried from shortest to longest. The first mask with at least as many '#'
        // as input characters wins.
        return if (string.isBlank() || masks.isEmpty()) {
            string to false
        } else {
            var clippedString = string
            var maskApplied = false
            // Only whitespace is removed. Other characters fill placeholders as they are, digits
            // or not.
            val digitsList = string.toCharArray().filter { !it.isWhitespace() }

            val maskArray = masks
                .sortedWith { p1: String, p2: String -> p1.length.compareTo(p2.length) }

            run breaking@{
                maskArray.forEach { mask ->
                    val digitCount = digitsList.size
                    val maskRegex = Regex("[#]")
                    val maskCount = mask.filter { maskRegex.matches(it.toString()) }.length

                    if (digitCount <= maskCount) {
                        var tempMask = mask
                        digitsList.forEach {
                            // Fills placeholders left to right. Unused '#' are then removed.
                            // Example: "12345" with "+# (###) ###" gives "+1 (234) 5".
                            tempMask = tempMask.replaceFirst(Regex("[#]"), it.toString())
                            maskApplied = true
                        }
                        clippedString = tempMask.replace("#", "").trim()

                        return clippedString to maskApplied
                    }
                }
            }
            // Reached when input is longer than every mask's placeholder count.
            string to false
        }
    }
}
