package com.dorrorel.basic.hooks

/**
 * Hook registered for a load-more list class; the list calls it (with no data) each time it
 * starts loading the next page.
 */
interface IRecyclerViewLoadMoreHook : IHook<Unit, Any?>
