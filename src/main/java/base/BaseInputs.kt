package base

/** Inputs of the use cases. */
class BaseInputs {
    open class Input
}

open class UriInput(var uri: String = "") : BaseInputs.Input() {
    /**
     * url is an alias of uri; setting either one changes both.
     */
    var url: String
        get() = uri
        set(value) { uri = value }
}

open class NoInput : BaseInputs.Input()

/** Emitted when a use case has done its work and has nothing else to return. */
class SignalEvent
