package text

/** The colour string without its leading "#", e.g. "#FF0000" -> "FF0000". */
fun removeHash(color: String): String = color.removePrefix("#")
