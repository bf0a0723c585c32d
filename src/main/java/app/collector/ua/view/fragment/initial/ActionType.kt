/*
 * Tells the host which onboarding step finished, so it can move on.
 */
package app.collector.ua.view.fragment.initial

enum class ActionType {
    PERMISSIONS, SUCCESS
}
