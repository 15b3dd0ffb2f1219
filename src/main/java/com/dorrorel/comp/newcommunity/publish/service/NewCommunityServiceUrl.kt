/*
 * BASE_URL is BASE_HOST plus /smart-community; both are full URLs, so annotations built from them
 * override the Retrofit base URL.
 */
package com.dorrorel.comp.newcommunity.publish.service

const val BASE_HOST = "https://m-api.autoforum.example"
const val BASE_URL = BASE_HOST + "/smart-community"
