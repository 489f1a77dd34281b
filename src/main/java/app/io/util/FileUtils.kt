package app.io.util

import java.io.File

/**
 * Only adds static path helpers; it inherits the rest from e_2.
 */
open class FileUtils {

    companion object {

        /**
         * Returns the extension of this file's name, or an empty string if it has none.
         */
        @JvmStatic
        fun File.getFileExtension(): String = this.name.substringAfterLast('.', "")

        /**
         * Returns the given [childPath] resolved against this file.
         *
         * A child path that has a root of its own (a leading separator, a UNC prefix or a drive
         * prefix ending in ':') is returned unchanged; any other child path is appended to this
         * file's path, with a separator added when this path does not already end with one.
         */
        @JvmStatic
        fun File.resolvePath(childPath: String): File {
            var child = File(childPath)

            val childPathString = child.path
            val separatorChar = File.separatorChar

            // Only the first separator matters: at 0 the child is rooted, and right after ':' it
            // carries a drive prefix.
            val parentSeparator: Int = childPathString.indexOf(separatorChar)

            return when {
                // A path starting with two separators is treated as UNC and returned as is; both
                // branches of the check return child.
                parentSeparator == 0 -> return if (childPathString.length > 1 && childPathString[1] == separatorChar) { // UNC Path
                    val driveNameStartIndex = childPathString.indexOf(separatorChar, 2)
                    val dirRootEndIndex = if (driveNameStartIndex >= 0) {
                        childPathString.indexOf(separatorChar, driveNameStartIndex + 1).let { if (it >= 0) it + 1 else childPathString.length }
                    } else childPathString.length

                    if (dirRootEndIndex > 0) child else return child
                } else {
                    child
                }
                parentSeparator > 0 && childPathString[parentSeparator - 1] == ':' -> return child // drive prefix such as "C:\"
                // A bare drive such as "C:" has no separator and is returned as is.
                parentSeparator == -1 && childPathString.endsWith(':') -> return child // drive prefix only, such as "C:"
                else -> {
                    // consult parent directory and create a merged path
                    val parentFileString = this.toString()
                    // With an empty parent, or one ending in a separator, the child is joined
                    // directly; "a" and "b" give "a/b" on a '/' platform.
                    if (parentFileString.isEmpty() || parentFileString.endsWith(separatorChar)) {
                        child = File("$parentFileString$child")
                    } else {
                        child = File("$parentFileString$separatorChar$child")
                    }
                    child
                }
            }
        }
    }
}
