/*
 * Declares an interface with no members, so it binds no requests.
 */
package com.dorrorel.comp.newcommunity.publish.service

interface ImageTextDetailService
