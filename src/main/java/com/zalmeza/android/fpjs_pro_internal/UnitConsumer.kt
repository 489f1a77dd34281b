/*
 * Accepts a ResultEvent, ignores it and returns Unit.
 */
package com.zalmeza.android.fpjs_pro_internal

import event.ResultEvent

internal class UnitConsumer : Function1<ResultEvent, Unit> {
    override fun invoke(p1: ResultEvent) {
    }
}
