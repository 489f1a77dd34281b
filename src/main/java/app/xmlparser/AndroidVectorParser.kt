/*
 * Reads float attributes from a TypedArray while parsing vector XML. It uses the default when the
 * parser's current tag lacks the attribute, and it ORs each array's changing-configuration flags
 * into the accumulated config mask.
 */
package app.xmlparser

import android.content.res.TypedArray
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils as XmlAttributes

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {

    fun TypedArray.readFloatAttribute(
        name: String,
        index: Int,
        default: Float
    ): Float {
        val value = if (XmlAttributes.hasAttribute(xmlParser, name)) {
            getFloat(index, default)
        } else {
            default
        }
        addConfigChanges(this.changingConfigurations)
        return value
    }

    fun addConfigChanges(
        config: Int
    ) {
        this.config = this.config or config
    }
}
