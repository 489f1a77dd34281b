package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle

// Static methods for accessing & validating Nav Arguments
object NavArgumentChecker {
    @JvmStatic
    fun hasArgument(bundle: Bundle, parameterName: String, clazz: Class<*>, key: String): Boolean {
        // Sets the class loader before the key lookup, so stored custom classes can be read back.
        bundle.classLoader = clazz.classLoader
        return bundle.containsKey(key)
    }
}
