package com.dorrorel.lib.rx

/**
 * How BasePresenter.produce hands a request's result to the view.
 */
enum class Strategy {
    DELIVER_ONLY_ONCE,
    DELIVER_LATEST_EACH_ATTACH,
    DELIVER_ALL_EACH_ATTACH
}
