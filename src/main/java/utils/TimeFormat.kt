package utils

/** Seconds as minutes and seconds, "mm:ss". */
fun Int.formatAsMmSs(): String = String.format(java.util.Locale.ENGLISH, "%02d:%02d", this / 60, this % 60)
