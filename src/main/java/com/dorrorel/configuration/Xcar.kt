/*
 * Provides top-level shortcuts over Configurator. sInit stores the Application and starts the
 * with* chain. The typed getters read fixed keys through Configurator.getConfiguration, so each of
 * them throws until configure() has been called.
 */
package com.dorrorel.configuration

import android.app.Application
import android.content.Context
import android.os.Handler

/**
 * Only stores the application and its context; the caller still has to call configure() on the
 * returned chain before any getter works.
 */
fun sInit(app:Application):Configurator = Configurator.withApplication(app)

fun sGetConfigurator():Configurator = Configurator.instance

fun sWithConfiguration(key:Any, value:Any):Configurator = sGetConfigurator().withConfiguration(key,value)

fun <T> sGetConfiguration(key:Any):T = sGetConfigurator().getConfiguration(key)

fun sGetApplicationContext():Context = sGetConfiguration<Context>(ConfigKeys.APPLICATION_CONTEXT)

fun sGetApplication():Application = sGetConfiguration<Application>(ConfigKeys.APPLICATION)

fun sGetHandler():Handler = sGetConfiguration<Handler>(ConfigKeys.HANDLER)

fun sIsDevelop():Boolean = sGetConfiguration<Boolean>(ConfigKeys.DEVELOP)

fun sHost():String = sGetConfiguration<String>(ConfigKeys.HOST)

fun sTag():String = sGetConfiguration<String>(ConfigKeys.TAG)

fun sVersionName():String = sGetConfiguration<String>(ConfigKeys.VERSION_NAME)

fun sVersionCode():Int = sGetConfiguration<Int>(ConfigKeys.VERSION_CODE)

fun sUserAgent():String = sGetConfiguration<String>(ConfigKeys.USER_AGENT)
