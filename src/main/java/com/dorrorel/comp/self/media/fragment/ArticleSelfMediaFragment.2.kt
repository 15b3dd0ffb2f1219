package com.dorrorel.comp.self.media.fragment

/**
 * Factory taking no arguments; each call returns a new fragment.
 */
fun articleSelfMediaNewinstance(): ArticleSelfMediaFragment =
    ArticleSelfMediaFragment()
