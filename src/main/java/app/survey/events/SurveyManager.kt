package app.survey.events

/** Holds the surveys the app may show; refresh brings them up to date (ActionTask runs it after a short wait). */
interface SurveyManager {
    fun refresh()
}
