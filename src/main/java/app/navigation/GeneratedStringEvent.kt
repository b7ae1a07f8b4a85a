package app.navigation

/** An instruction the guidance engine has built and that is to be spoken. */
class GeneratedStringEvent(val generatedString: String?)
