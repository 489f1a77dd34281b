/*
 * A one-constant ProfileAttribute enum whose SELECT entry shows the select string and carries an
 * empty value.
 */
package soltalia.android.ui.data.profile.attributes

import com.openrelationship.main.R

enum class DefaultAttributeEnum: ProfileAttribute {
    SELECT {
        override val stringRes: Int
            get() = R.string.select

        override val value: String
            get() = ""
    };

    abstract val value: String
}
