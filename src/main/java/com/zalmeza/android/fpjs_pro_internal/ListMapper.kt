package com.zalmeza.android.fpjs_pro_internal

class ListMapper(private val mapper: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(list: Any?): Any? {
        // Throws ClassCastException when given null or a non-List. Element order is kept.
        return (list as List<*>).map(mapper::invoke)
    }
}
