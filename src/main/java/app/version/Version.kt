package app.version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {

    object VersionReader {

        fun read(stream: InputStream): Version {
            val data = DataInputStream(stream)

            // The stream holds an int count followed by that many ints; a count of zero or below
            // gives an empty version.
            val size = data.readInt()
            val numbers = (1..size).map { data.readInt() }

            return Version(*numbers.toIntArray())
        }

    }

    companion object {
        /**
         * Version 1.0.7, built from its three numbers.
         */
        val CURRENT = Version(1, 0, 7)

        init {
            // an empty version is built once when the class loads and is not kept
            Version()
        }
    }
}
