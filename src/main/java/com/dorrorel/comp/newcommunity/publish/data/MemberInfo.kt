package com.dorrorel.comp.newcommunity.publish.data

/**
 * Response of the member-info request. The screens only use its arrival as a signal, so it carries
 * no fields of its own.
 */
class MemberInfo
