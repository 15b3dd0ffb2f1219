/*
 * Fills the shared settings map through chained with* calls and guards reads behind a ready flag.
 * When the object is first used, its init stores a false ready flag and its Handler. configure()
 * sets the flag to true. getConfiguration checks the flag before every read, so callers must end
 * their with* chain with configure() before reading anything. getConfigs returns the raw map and
 * skips that check.
 */
package com.dorrorel.configuration

import android.app.Application
import android.os.Handler

import java.util.HashMap

object Configurator{
    /**
     * Created with no explicit Looper, so it binds to the Looper of whichever thread first touches
     * this object.
     */
    private val mHandler = Handler()

    init{
        putConfig(ConfigKeys.CONFIG_READY,false)
        putConfig(ConfigKeys.HANDLER,mHandler)
    }

    fun configure(){
        putConfig(ConfigKeys.CONFIG_READY,true)
    }

    fun withConfiguration(key:Any, value:Any):Configurator{
        com.dorrorel.configuration.putConfig(key,value)
        return this
    }

    fun withApplication(app:Application):Configurator{
        putConfig(ConfigKeys.APPLICATION,app)
        putConfig(ConfigKeys.APPLICATION_CONTEXT,app.applicationContext)
        return this
    }

    fun withDevelop(isDevelop:Boolean):Configurator{
        putConfig(ConfigKeys.DEVELOP,isDevelop)
        return this
    }

    fun withHost(host:String):Configurator{
        putConfig(ConfigKeys.HOST,host)
        return this
    }

    fun withTag(tag:String):Configurator{
        putConfig(ConfigKeys.TAG,tag)
        return this
    }

    fun withVersionName(versionName:String):Configurator{
        putConfig(ConfigKeys.VERSION_NAME,versionName)
        return this
    }

    fun withVersionCode(versionCode:Int):Configurator{
        putConfig(ConfigKeys.VERSION_CODE,versionCode)
        return this
    }
    fun withUserAgent(userAgent:String):Configurator{
        putConfig(ConfigKeys.USER_AGENT,userAgent)
        return this
    }
    fun getConfigs():HashMap<Any,Any> = com.dorrorel.configuration.getConfigs()

    fun <T> getConfiguration(key:Any):T{
        checkConfiguration()
        return com.dorrorel.configuration.getConfiguration<T>(key)
    }
    private fun checkConfiguration(){
        // The cast cannot meet a missing key, because init always stores CONFIG_READY before any
        // method here can run.
        val isReady:Boolean = com.dorrorel.configuration.getConfiguration<Boolean>(ConfigKeys.CONFIG_READY)
        if(!isReady){
            throw RuntimeException("Configuration is not ready,call configure.")
        }
    }

    val instance:Configurator
        get() = this
}
