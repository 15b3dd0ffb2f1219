/*
 * Declares no members, so implementing classes gain only this type.
 */
package com.dorrorel.comp.club.home

interface ClubInteractor
