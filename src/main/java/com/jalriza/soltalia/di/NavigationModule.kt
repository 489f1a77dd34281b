/*
 * Registers one NavigationRouter singleton in Koin, also bound as NavigationController and
 * NavigationDispatcher, so all three resolve to that instance.
 */
package com.jalriza.soltalia.di

import navigation.NavigationController
import navigation.NavigationDispatcher
import navigation.NavigationRouter
import org.koin.dsl.binds
import org.koin.dsl.module

val navigationModule = module {

    single { NavigationRouter() } binds arrayOf(NavigationController::class, NavigationDispatcher::class)

}
