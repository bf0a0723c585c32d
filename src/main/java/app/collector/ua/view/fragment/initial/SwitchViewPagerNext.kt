package app.collector.ua.view.fragment.initial

/**
 * Implemented by the host activity; the onboarding pages call it to move the flow on.
 */
interface SwitchViewPagerNext {
    fun onSwitchNext(actionType: ActionType)
}
