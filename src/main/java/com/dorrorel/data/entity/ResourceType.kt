/*
 * Pairs each resource category with an integer code, numbered 0 through 4.
 */
package com.dorrorel.data.entity

enum class ResourceType(var type: Int) {
    RT_NULL(0),
    RT_AD(1),
    RT_OPERATE(2),
    RT_RECOMMEND(3),
    RT_TOP(4)
}
